/*
 * Makes an obsidian chestplate that doubles as an elytra and stores a separate flight-durability
 * pool on the stack as an ElytraDurability component. On the server, each tenth flight tick
 * removes one point from that pool, and gliding harms the chestplate's ordinary durability only
 * when the pool is at zero. The pool maximum is read from ElytraDurabilityConfig by variant key,
 * and a full pool is attached to the stack on first use in flight. The bar follows the extra pool
 * while ordinary damage is zero, then hands over to the parent.
 */
package net.mcreator.mutats.item;

import net.mcreator.mut.item.ObsidianItem;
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

public class ObsidianChestplateGoldenElytraItem extends ObsidianItem.Chestplate
        implements IItemExtension, Equipable, IElytraDurabilityProvider {
    /**
     * Key for ElytraDurabilityConfig; DEFAULT_EXTRA_DURABILITY is used as its fallback.
     */
    private static final String VARIANT = "GoldenElytra";
    private static final int DEFAULT_EXTRA_DURABILITY = 682;

    public ObsidianChestplateGoldenElytraItem() {
        // Registers armor dispensing, so dispensers put this item onto an entity.
        DispenserBlock.registerBehavior(this, ArmorItem.DISPENSE_ITEM_BEHAVIOR);
    }

    @Override
    public int getDefaultExtraDurability() {
        // Reports the configured pool size through IElytraDurabilityProvider, the same value as
        // the private helper.
        return ElytraDurabilityConfig.getMaxExtraDurability(VARIANT, DEFAULT_EXTRA_DURABILITY);
    }

    private static int getMaxExtraDurability() {
        return ElytraDurabilityConfig.getMaxExtraDurability(VARIANT, DEFAULT_EXTRA_DURABILITY);
    }

    /**
     * If the component is missing, stores a full pool on the stack first; the stack is changed by
     * this read.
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
        // Whether flight is allowed comes from the vanilla elytra check on ordinary damage only.
        return ElytraItem.isFlyEnabled(stack);
    }

    @Override
    public boolean elytraFlightTick(ItemStack stack, LivingEntity entity, int flightTicks) {
        // Only the server spends durability; both sides return true, so flight continues.
        if (!entity.level().isClientSide) {
            // The +1 puts charges on the tenth call: flightTicks 9 yields 10 and spends a point.
            int nextFlightTick = flightTicks + 1;
            if (nextFlightTick % 10 == 0) {
                ElytraDurability extraDurability = getExtraDurability(stack);
                // The default 682 points, one per 10 ticks, cover 6820 ticks of gliding before
                // ordinary damage begins.
                if (extraDurability.durability() > 0) {
                    int newDurability = extraDurability.durability() - 1;
                    stack.set(MutAtsMod.ELYTRA_DURABILITY,
                            new ElytraDurability(newDurability, extraDurability.maxDurability()));
                } else {
                    // An empty pool shifts each charge onto ordinary damage, which may break the
                    // item.
                    stack.hurtAndBreak(1, entity, EquipmentSlot.CHEST);
                }
                // Sits under the 10-tick test, so the glide event fires at every multiple of 20.
                if (nextFlightTick % 20 == 0) {
                    entity.gameEvent(GameEvent.ELYTRA_GLIDE);
                }
            }
        }
        // Always true, so this method itself never stops gliding.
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
        // Swaps the held item into the chest slot and returns the previous chest item.
        return swapWithEquipmentSlot(this, level, player, hand);
    }

    @Override
    public boolean isBarVisible(ItemStack stack) {
        ElytraDurability extra = stack.get(MutAtsMod.ELYTRA_DURABILITY);
        // The bar appears once any extra point is used, even with zero ordinary damage; otherwise
        // the parent decides.
        if (extra != null && extra.durability() < extra.maxDurability()) return true;
        return super.isBarVisible(stack);
    }

    @Override
    public int getBarWidth(ItemStack stack) {
        ElytraDurability extra = stack.get(MutAtsMod.ELYTRA_DURABILITY);
        // Undamaged stacks scale the 13-pixel bar by the extra pool: 200 of 682 gives about 3.81,
        // which rounds to 4. Damaged stacks use the parent's width.
        if (extra != null && !stack.isDamaged()) return Math.round(13.0F * extra.durability() / extra.maxDurability());
        return super.getBarWidth(stack);
    }

    @Override
    public int getBarColor(ItemStack stack) {
        // A single color for the bar, whichever pool it shows.
        return 0xAAFF;
    }
}
