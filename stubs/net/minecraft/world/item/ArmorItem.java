// Stand-in for Minecraft 1.21.1 (not served here): only the members that mut_ats and the start call.
package net.minecraft.world.item;

import net.minecraft.core.Holder;
import net.minecraft.core.dispenser.DispenseItemBehavior;
import net.minecraft.world.entity.EquipmentSlot;

public class ArmorItem extends Item implements Equipable {
    public static final DispenseItemBehavior DISPENSE_ITEM_BEHAVIOR = new DispenseItemBehavior() {
    };
    protected final Type type;

    /**
     * The material is dropped here; the game keeps it and derives defense, toughness and the equip
     * sound from it.
     */
    public ArmorItem(Holder<ArmorMaterial> material, Type type, Properties properties) {
        super(properties);
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    @Override
    public EquipmentSlot getEquipmentSlot() {
        return type.slot;
    }

    public enum Type {
        CHESTPLATE(EquipmentSlot.CHEST, 16);

        private final EquipmentSlot slot;
        private final int durability;

        Type(EquipmentSlot slot, int durability) {
            this.slot = slot;
            this.durability = durability;
        }

        public int getDurability(int multiplier) {
            return durability * multiplier;
        }
    }
}
