// Stand-in for the parent mod "mut" (not served here): only its chestplate, which mut_ats extends.
package net.mcreator.mut.item;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.Item;

public class AmethystArmor {
    public static class Chestplate extends ArmorItem {
        public Chestplate() {
            super(ArmorMaterials.IRON, ArmorItem.Type.CHESTPLATE, new Item.Properties().durability(ArmorItem.Type.CHESTPLATE.getDurability(25)));
        }
    }
}
