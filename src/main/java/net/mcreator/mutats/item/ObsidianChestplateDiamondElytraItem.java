/*
 * Makes an obsidian chestplate that also works as an elytra and keeps a separate flight-durability
 * pool on the stack as an ElytraDurability component. On the server, every tenth flight tick takes
 * one point from that pool, and damage reaches the chestplate's own durability only after the pool
 * is empty. The pool size is read from ElytraDurabilityConfig by variant key, and a stack receives
 * a full pool lazily when flight first touches it. The bar displays the extra pool until ordinary
 * damage appears, then defers to the parent class.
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

public class ObsidianChestplateDiamondElytraItem extends ObsidianItem.Chestplate
        implements IItemExtension, Equipable, IElytraDurabilityProvider {
    /**
     * Config key for this variant; DEFAULT_EXTRA_DURABILITY is the fallback sent with it.
     */
    private static final String VARIANT = "DiamondElytra";
    private static final int DEFAULT_EXTRA_DURABILITY = 1213;

    public ObsidianChestplateDiamondElytraItem() {
        // Registers the armor dispense behavior, so a dispenser fits this chestplate onto an
        // entity.
        DispenserBlock.registerBehavior(this, ArmorItem.DISPENSE_ITEM_BEHAVIOR);
    }

    @Override
    public int getDefaultExtraDurability() {
        // Returns the same configured maximum as the private helper, through
        // IElytraDurabilityProvider.
        return ElytraDurabilityConfig.getMaxExtraDurability(VARIANT, DEFAULT_EXTRA_DURABILITY);
    }

    private static int getMaxExtraDurability() {
        return ElytraDurabilityConfig.getMaxExtraDurability(VARIANT, DEFAULT_EXTRA_DURABILITY);
    }

    /**
     * When the stack has no component yet, stores one with durability equal to the configured max
     * and returns it; otherwise returns the stored one unchanged.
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
        // Flight depends only on the vanilla elytra test of the stack's ordinary damage, not on
        // the extra pool.
        return ElytraItem.isFlyEnabled(stack);
    }

    @Override
    public boolean elytraFlightTick(ItemStack stack, LivingEntity entity, int flightTicks) {
        // Only the server spends durability, while both sides return true and keep gliding.
        if (!entity.level().isClientSide) {
            // The +1 makes charges fall on the tenth call: flightTicks 9 becomes 10 and costs a
            // point.
            int nextFlightTick = flightTicks + 1;
            if (nextFlightTick % 10 == 0) {
                ElytraDurability extraDurability = getExtraDurability(stack);
                // With the default 1213 points spent one per 10 ticks, the pool covers 12130 ticks
                // of flight.
                if (extraDurability.durability() > 0) {
                    int newDurability = extraDurability.durability() - 1;
                    stack.set(MutAtsMod.ELYTRA_DURABILITY,
                            new ElytraDurability(newDurability, extraDurability.maxDurability()));
                } else {
                    // With the pool at zero, each charge instead costs a point of ordinary damage
                    // and may break the item.
                    stack.hurtAndBreak(1, entity, EquipmentSlot.CHEST);
                }
                // Checked only on 10-tick steps, so the glide event fires at 20, 40 and so on.
                if (nextFlightTick % 20 == 0) {
                    entity.gameEvent(GameEvent.ELYTRA_GLIDE);
                }
            }
        }
        // Returning true means this method never cuts the flight short.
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
        // Swaps the held chestplate with whatever is in the chest slot.
        return swapWithEquipmentSlot(this, level, player, hand);
    }

    @Override
    public boolean isBarVisible(ItemStack stack) {
        ElytraDurability extra = stack.get(MutAtsMod.ELYTRA_DURABILITY);
        // Visible once any extra point is spent, even before ordinary damage; without the
        // component, the parent's rule applies.
        if (extra != null && extra.durability() < extra.maxDurability()) return true;
        return super.isBarVisible(stack);
    }

    @Override
    public int getBarWidth(ItemStack stack) {
        ElytraDurability extra = stack.get(MutAtsMod.ELYTRA_DURABILITY);
        // Undamaged stacks draw the 13-pixel bar from the extra pool: 600 of 1213 gives about
        // 6.43, which rounds to 6. Damaged stacks use the parent's width.
        if (extra != null && !stack.isDamaged()) return Math.round(13.0F * extra.durability() / extra.maxDurability());
        return super.getBarWidth(stack);
    }

    @Override
    public int getBarColor(ItemStack stack) {
        // Same color for both the extra pool and ordinary damage.
        return 0xAAFF;
    }
}
