/*
 * Makes a wither chestplate that also glides like an elytra, with a second durability pool kept as
 * a data component on the stack. During flight the server takes one point from that pool every ten
 * ticks, and it only damages the stack itself once the pool is empty. The pool is created full on
 * first use, with its size read from the config under this variant's key. The durability bar shows
 * the pool while the stack is undamaged and the stack's own damage after that.
 */
package net.mcreator.mutats.item;

import net.mcreator.mut.item.WitherArmor;
import net.mcreator.mutats.MutAtsMod;
import net.mcreator.mutats.api.IElytraDurabilityProvider;
import net.mcreator.mutats.component.ElytraDurability;
import net.mcreator.mutats.util.ElytraDurabilityConfig;
import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ElytraItem;
import net.minecraft.world.item.Equipable;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.level.gameevent.GameEvent;
import net.neoforged.neoforge.common.extensions.IItemExtension;

public class WitherChestplateNetheriteElytraItem extends WitherArmor.Chestplate 
        implements IItemExtension, Equipable, IElytraDurabilityProvider {
    private static final String VARIANT = "NetheriteElytra"; // Config key for this elytra variant
    private static final int DEFAULT_EXTRA_DURABILITY = 1448; // Fallback when the config has no value

    public WitherChestplateNetheriteElytraItem() {
        super();
        // Lets a dispenser put this item onto an entity in front of it, as it does with armor.
        DispenserBlock.registerBehavior(this, ArmorItem.DISPENSE_ITEM_BEHAVIOR);
    }

    @Override
    public int getDefaultExtraDurability() {
        return ElytraDurabilityConfig.getMaxExtraDurability(VARIANT, DEFAULT_EXTRA_DURABILITY);
    }

    private static int getMaxExtraDurability() {
        return ElytraDurabilityConfig.getMaxExtraDurability(VARIANT, DEFAULT_EXTRA_DURABILITY);
    }

    /**
     * Creates the component at full size the first time a stack without it is read, so that stack
     * starts with the whole configured pool.
     */
    private ElytraDurability getExtraDurability(ItemStack stack) {
        ElytraDurability data = stack.get(MutAtsMod.ELYTRA_DURABILITY);
        if (data == null) {
            data = new ElytraDurability(getMaxExtraDurability(), getMaxExtraDurability());
            stack.set(MutAtsMod.ELYTRA_DURABILITY, data);
        }
        return data;
    }

    @Override
    public boolean canElytraFly(ItemStack stack, LivingEntity entity) {
        // Uses the vanilla elytra rule, so flight is refused once the stack is one damage point
        // from breaking.
        return ElytraItem.isFlyEnabled(stack);
    }

    @Override
    public boolean elytraFlightTick(ItemStack stack, LivingEntity entity, int flightTicks) {
        if (!entity.level().isClientSide) {
            int nextFlightTick = flightTicks + 1;
            // Counts the upcoming tick. For example, flightTicks 9 gives 10, which costs one
            // point, and 19 gives 20, which also emits the glide event.
            if (nextFlightTick % 10 == 0) {
                ElytraDurability extraDurability = getExtraDurability(stack);
                if (extraDurability.durability() > 0) {
                    int newDurability = extraDurability.durability() - 1;
                    stack.set(MutAtsMod.ELYTRA_DURABILITY, new ElytraDurability(newDurability, extraDurability.maxDurability()));
                } else {
                    // With the pool at 0, the cost falls on the chestplate's own durability.
                    stack.hurtAndBreak(1, entity, EquipmentSlot.CHEST);
                }
                if (nextFlightTick % 20 == 0) {
                    entity.gameEvent(GameEvent.ELYTRA_GLIDE);
                }
            }
        }
        // Returning true keeps the entity gliding, and stopping is left to canElytraFly.
        return true;
    }

    @Override
    public EquipmentSlot getEquipmentSlot() {
        return EquipmentSlot.CHEST;
    }

    @Override
    public Holder<SoundEvent> getEquipSound() {
        return SoundEvents.ARMOR_EQUIP_ELYTRA;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        // Swaps the held item with whatever is in the chest slot.
        return swapWithEquipmentSlot(this, level, player, hand);
    }

    @Override
    public boolean isBarVisible(ItemStack stack) {
        ElytraDurability extra = stack.get(MutAtsMod.ELYTRA_DURABILITY);
        // Shows the bar as soon as any extra durability is spent, even while the stack's own
        // damage is zero.
        if (extra != null && extra.durability() < extra.maxDurability()) {
            return true;
        }
        return super.isBarVisible(stack);
    }

    @Override
    public int getBarWidth(ItemStack stack) {
        ElytraDurability extra = stack.get(MutAtsMod.ELYTRA_DURABILITY);
        if (extra != null && !stack.isDamaged()) {
            // Once the component exists and the item itself is undamaged, the bar shows the extra
            // pool on a 13-pixel scale, e.g. 724 of 1448 gives 7.
            return Math.round(13.0F * extra.durability() / extra.maxDurability());
        }
        // After the pool runs out the stack takes damage, and the bar switches to the stack's own
        // durability.
        return super.getBarWidth(stack);
    }

    @Override
    public int getBarColor(ItemStack stack) {
        // One fixed colour is used for both the pool and the stack's own durability.
        return 0x00AAFF;
    }
}
