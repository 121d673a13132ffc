/*
 * Gives a chestplate elytra flight backed by an extra durability pool that lives on the stack as
 * an ElytraDurability component. getExtraDurability attaches a full pool, sized from
 * ElytraDurabilityConfig, the first time a server-side flight tick needs one. elytraFlightTick
 * then drains that pool one point per ten ticks and touches the stack's own damage only once the
 * pool is empty. The bar overrides read the same component without creating it, so a stack that
 * has never flown shows the parent's bar. Equipping goes through the chest slot, by right-click or
 * by dispenser.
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

public class NetherStarChestplateNetheriteElytraItem extends NetherStarItem.Chestplate 
        implements IItemExtension, Equipable, IElytraDurabilityProvider {

    /**
     * Key handed to the config lookup that sizes this variant's pool.
     */
    private static final String VARIANT = "NetheriteElytra";
    /**
     * Fallback pool size for the config lookup. At one point per ten flight ticks, 1448 points
     * cover 14480 ticks before the chestplate's own durability starts to drop.
     */
    private static final int DEFAULT_EXTRA_DURABILITY = 1448;

    public NetherStarChestplateNetheriteElytraItem() {
        // Lets a dispenser put this item onto an entity's chest the way it does with ordinary
        // armor.
        DispenserBlock.registerBehavior(this, ArmorItem.DISPENSE_ITEM_BEHAVIOR);
    }

    /**
     * Same lookup as getMaxExtraDurability, exposed through IElytraDurabilityProvider so code
     * outside this class can read the configured size.
     */
    @Override
    public int getDefaultExtraDurability() {
        return ElytraDurabilityConfig.getMaxExtraDurability(VARIANT, DEFAULT_EXTRA_DURABILITY);
    }

    private static int getMaxExtraDurability() {
        return ElytraDurabilityConfig.getMaxExtraDurability(VARIANT, DEFAULT_EXTRA_DURABILITY);
    }

    /**
     * Returns the stack's pool, first attaching one with current and maximum both at the
     * configured size if none exists. This class never rewrites the stored maximum afterwards, so
     * changing the config doesn't resize pools already on stacks.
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
        // Whether the entity can fly depends only on the stack's own damage through
        // ElytraItem.isFlyEnabled, never on the extra pool.
        return ElytraItem.isFlyEnabled(stack);
    }

    @Override
    public boolean elytraFlightTick(ItemStack stack, LivingEntity entity, int flightTicks) {
        // Durability changes and game events happen on the server only. On the client the method
        // just returns true.
        if (!entity.level().isClientSide) {
            // The checks use the upcoming tick count. For example, flightTicks 9 gives 10, which
            // drains a point, and flightTicks 19 gives 20, which drains a point and also fires the
            // glide event.
            int nextFlightTick = flightTicks + 1;
            
            // Damage every 10 ticks
            if (nextFlightTick % 10 == 0) {
                ElytraDurability extraDurability = getExtraDurability(stack);
                
                if (extraDurability.durability() > 0) {
                    // Damage extra durability first
                    int newDurability = extraDurability.durability() - 1;
                    // Writes a new value with one point fewer and the same maximum. Once it
                    // reaches 0, the next drain falls through to hurtAndBreak.
                    stack.set(MutAtsMod.ELYTRA_DURABILITY, 
                        new ElytraDurability(newDurability, extraDurability.maxDurability()));
                } else {
                    // Only damage vanilla durability when extra is depleted
                    stack.hurtAndBreak(1, entity, EquipmentSlot.CHEST);
                }
                
                // This check sits inside the ten-tick one. Every multiple of 20 is also a multiple
                // of 10, so the event still fires every 20 ticks.
                if (nextFlightTick % 20 == 0) {
                    entity.gameEvent(GameEvent.ELYTRA_GLIDE);
                }
            }
        }
        // Always true, so this hook never ends the glide itself; stopping is left to canElytraFly.
        return true;
    }

    @Override
    public EquipmentSlot getEquipmentSlot() {
        // The slot that use swaps into, and the same slot that hurtAndBreak names during flight.
        return EquipmentSlot.CHEST;
    }

    @Override
    public Holder<SoundEvent> getEquipSound() {
        return SoundEvents.ARMOR_EQUIP_ELYTRA;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        // A right-click swaps the held stack with whatever occupies the chest slot, using the
        // Equipable default.
        return swapWithEquipmentSlot(this, level, player, hand);
    }

    // === Durability Bar ===

    @Override
    public boolean isBarVisible(ItemStack stack) {
        // Only reads the component; a stack that has never flown has none and falls back to the
        // parent's check.
        ElytraDurability extra = stack.get(MutAtsMod.ELYTRA_DURABILITY);
        // A single spent point is enough to show the bar even while the item itself is undamaged,
        // for example 1447 of 1448.
        if (extra != null && extra.durability() < extra.maxDurability()) {
            return true;
        }
        return super.isBarVisible(stack);
    }

    @Override
    public int getBarWidth(ItemStack stack) {
        ElytraDurability extra = stack.get(MutAtsMod.ELYTRA_DURABILITY);
        if (extra != null && !stack.isDamaged()) {
            // Whenever the component exists and the item itself is undamaged, the width follows the
            // pool. For example, 724 of 1448 gives 13 × 0.5 = 6.5, which rounds to 7. A maximum of
            // 0 gives 0/0 = NaN, and Math.round turns that into 0.
            return Math.round(13.0F * extra.durability() / extra.maxDurability());
        }
        // Once the item itself carries damage, the parent's width applies even if pool points
        // remain.
        return super.getBarWidth(stack);
    }

    @Override
    public int getBarColor(ItemStack stack) {
        // One fixed RGB color for every state, whether the pool or the item's own damage set the
        // width.
        return 0x00AAFF;
    }
}
