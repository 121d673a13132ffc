/*
 * Gives the Nether star chestplate elytra flight, with a second durability pool kept on each stack
 * in the ELYTRA_DURABILITY component and sized by ElytraDurabilityConfig under this variant's key.
 * While the wearer glides, the server takes one point from it every 10 ticks. The chestplate
 * itself is damaged by flight only after that pool is empty. The item bar follows the pool until
 * the chestplate is damaged, then switches to its own durability.
 */
package net.mcreator.mutats.item;

import net.mcreator.mut.item.NetherStarItem;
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

public class NetherStarChestplateIronElytraItem extends NetherStarItem.Chestplate implements IItemExtension, Equipable, IElytraDurabilityProvider {

    private static final String VARIANT = "IronElytra";
    /**
     * At one point per 10 ticks, 557 points last 5,570 ticks, under five minutes of gliding,
     * before the chestplate starts wearing.
     */
    private static final int DEFAULT_EXTRA_DURABILITY = 557;

    public NetherStarChestplateIronElytraItem() {
        // Called after the parent constructor so that dispensers equip this item the way they do
        // vanilla armor.
        DispenserBlock.registerBehavior(this, ArmorItem.DISPENSE_ITEM_BEHAVIOR);
    }

    @Override
    public int getDefaultExtraDurability() {
        // Uses the same lookup as getMaxExtraDurability, so the interface reports the pool size
        // new stacks get.
        return ElytraDurabilityConfig.getMaxExtraDurability(VARIANT, DEFAULT_EXTRA_DURABILITY);
    }

    private static int getMaxExtraDurability() {
        return ElytraDurabilityConfig.getMaxExtraDurability(VARIANT, DEFAULT_EXTRA_DURABILITY);
    }

    /**
     * A stack lacking the component receives a full pool, durability equal to max. Only the flight
     * tick creates it; the bar methods just read it.
     */
    private ElytraDurability getExtraDurability(ItemStack stack) {
        ElytraDurability data = stack.get(MutAtsMod.ELYTRA_DURABILITY);
        if (data == null) {
            data = new ElytraDurability(getMaxExtraDurability(), getMaxExtraDurability());
            stack.set(MutAtsMod.ELYTRA_DURABILITY, data);
        }
        return data;
    }

    // Override standard elytra logic
    // Check if Fly is Enabled
    @Override
    public boolean canElytraFly(ItemStack stack, LivingEntity entity) {
        // Checks only the chestplate's own damage, so flight continues after the extra pool is
        // spent.
        return ElytraItem.isFlyEnabled(stack);
    }

    @Override
    public boolean elytraFlightTick(ItemStack stack, LivingEntity entity, int flightTicks) {
        // Durability changes run on the server only; the client skips them.
        if (!entity.level().isClientSide) {
            // Uses the count after this tick: flightTicks 69 gives 70 and spends a point, so a
            // point goes each 10 ticks.
            int nextFlightTick = flightTicks + 1;
            if (nextFlightTick % 10 == 0) {
                ElytraDurability extraDurability = getExtraDurability(stack);
                if (extraDurability.durability() > 0) {
                    int newDurability = extraDurability.durability() - 1;
                    stack.set(MutAtsMod.ELYTRA_DURABILITY, new ElytraDurability(newDurability, extraDurability.maxDurability()));
                } else {
                    // With the pool at 0, each step takes 1 from the chestplate through the chest
                    // slot, and hurtAndBreak breaks it when its own durability is gone.
                    stack.hurtAndBreak(1, entity, EquipmentSlot.CHEST);
                }
                // Fires on every second 10-tick step: at nextFlightTick 80, but not at 70 or 90.
                if (nextFlightTick % 20 == 0) {
                    entity.gameEvent(GameEvent.ELYTRA_GLIDE);
                }
            }
        }
        // Returning true lets the glide continue.
        return true;
    }

    // Equipable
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
        // Swaps the held item with the one in the player's chest slot.
        return this.swapWithEquipmentSlot(this, level, player, hand);
    }

    // Durability Bar
    @Override
    public boolean isBarVisible(ItemStack stack) {
        ElytraDurability extra = stack.get(MutAtsMod.ELYTRA_DURABILITY);
        // The bar appears once a single extra point is spent, even with no chestplate damage; with
        // no component the normal rule applies.
        if (extra != null && extra.durability() < extra.maxDurability()) {
            return true;
        }
        return super.isBarVisible(stack);
    }

    @Override
    public int getBarWidth(ItemStack stack) {
        ElytraDurability extra = stack.get(MutAtsMod.ELYTRA_DURABILITY);
        if (extra != null && !stack.isDamaged()) {
            // With the default pool, 200 of 557 left gives 13 × 200 / 557 ≈ 4.67, which rounds to
            // 5 pixels.
            return Math.round(13.0f * extra.durability() / extra.maxDurability());
        }
        return super.getBarWidth(stack);
    }

    @Override
    public int getBarColor(ItemStack stack) {
        // One bar color for both the pool and the chestplate's own durability.
        return 0x00AAFF;
    }
}
