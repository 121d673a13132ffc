/*
 * Gives an amethyst chestplate elytra flight plus a pool of extra durability, kept as a data
 * component on the stack. Flight ticks on the server drain the pool by one point every ten ticks.
 * Once the pool is empty, the same rate damages the chestplate itself. The pool is written to the
 * stack lazily on the first drain. Until then the item bar and its width come from the base item;
 * after that they reflect the pool while the item itself is undamaged.
 */
package net.mcreator.mutats.item;

import net.mcreator.mut.item.AmethystArmor;
import net.mcreator.mutats.MutAtsMod;
import net.mcreator.mutats.api.IElytraDurabilityProvider;
import net.mcreator.mutats.component.ElytraDurability;
import net.mcreator.mutats.util.ElytraDurabilityConfig;
import net.minecraft.core.Holder;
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

public class AmethystChestplateDiamondElytraItem extends AmethystArmor.Chestplate implements IItemExtension, Equipable, IElytraDurabilityProvider {
    private static final String VARIANT = "DiamondElytra";
    /**
     * 1213 points at one per 10 ticks give 12130 flight ticks, roughly 10 minutes at 20 ticks per
     * second.
     */
    private static final int DEFAULT_EXTRA_DURABILITY = 1213;

    public AmethystChestplateDiamondElytraItem() {
        // Registered per instance so that dispensers equip this item like armor.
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
     * Seeds an absent pool full, using the current config size, and saves it. The bar methods
     * never create the pool, so they see it only after this runs.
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
        // Flight ends only through the item's own damage, never because the pool reached zero.
        return ElytraItem.isFlyEnabled(stack);
    }

    @Override
    public boolean elytraFlightTick(ItemStack stack, LivingEntity entity, int flightTicks) {
        if (!entity.level().isClientSide) {
            int nextFlightTick = flightTicks + 1;

            // The one-tick shift means the first drain lands when flightTicks is 9, not on the
            // very first call with 0.
            if (nextFlightTick % 10 == 0) {
                ElytraDurability extraDurability = getExtraDurability(stack);

                if (extraDurability.durability() > 0) {
                    int newDurability = extraDurability.durability() - 1;
                    // A new record is stored rather than editing in place; for example, 1213/1213
                    // becomes 1212/1213, keeping the maximum.
                    stack.set(MutAtsMod.ELYTRA_DURABILITY, new ElytraDurability(newDurability, extraDurability.maxDurability()));
                } else {
                    // The pool stays at 0 from here on, so every tenth tick now wears the
                    // chest-slot item.
                    stack.hurtAndBreak(1, entity, EquipmentSlot.CHEST);
                }

                if (nextFlightTick % 20 == 0) {
                    entity.gameEvent(GameEvent.ELYTRA_GLIDE);
                }
            }
        }
        return true;
    }

    @Override
    public net.minecraft.world.entity.EquipmentSlot getEquipmentSlot() {
        return net.minecraft.world.entity.EquipmentSlot.CHEST;
    }

    @Override
    public Holder<net.minecraft.sounds.SoundEvent> getEquipSound() {
        return SoundEvents.ARMOR_EQUIP_ELYTRA;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        return swapWithEquipmentSlot(this, level, player, hand);
    }

    @Override
    public boolean isBarVisible(ItemStack stack) {
        ElytraDurability extra = stack.get(MutAtsMod.ELYTRA_DURABILITY);
        // The bar becomes visible once any pool point is spent; a full pool or no pool defers to
        // the base item.
        if (extra != null && extra.durability() < extra.maxDurability()) {
            return true;
        }
        return super.isBarVisible(stack);
    }

    @Override
    public int getBarWidth(ItemStack stack) {
        ElytraDurability extra = stack.get(MutAtsMod.ELYTRA_DURABILITY);
        if (extra != null && !stack.isDamaged()) {
            // With the component present, the bar follows the pool while the item itself is
            // undamaged. For example, 600 of 1213 gives 6.43, which rounds to 6 of 13 pixels.
            return Math.round(13.0F * extra.durability() / extra.maxDurability());
        }
        // Also reached before the first server-side drain, while the stack still has no pool.
        return super.getBarWidth(stack);
    }

    @Override
    public int getBarColor(ItemStack stack) {
        return 0xAAFF;
    }
}
