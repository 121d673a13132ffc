/*
 * This defines a plain item with default properties and no added behavior.
 */
package net.mcreator.mutats.item;

import net.minecraft.world.item.Item;

public class ElytraUpgradeTemplateItem extends Item {
    public ElytraUpgradeTemplateItem() {
        super(new Item.Properties());
    }
}
