/*
 * Lets a chestplate glide as an elytra, with wear going first to an extra durability pool stored
 * on the stack as an ElytraDurability component. During flight the server-side elytraFlightTick
 * asks getExtraDurability for the pool, which creates a full one sized by ElytraDurabilityConfig
 * when the stack has none. Each tenth tick then removes one point from the pool, or damages the
 * item itself once the pool is empty. The bar methods only read the component, so what a player
 * sees depends on whether a flight has already attached it.
 */
package net.mcreator.mutats.item;

import net.mcreator.mut.item.NetheriteAmethystArmor;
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

/**
 * Netherite Amethyst Chestplate with Elytra functionality and extra durability.
 * 
 * Default Extra durability: 432
 * 
 * Extra durability is configurable via ElytraDurabilityConfig.
 */
public class NetheriteAmethystChestplateElytraItem extends NetheriteAmethystArmor.Chestplate 
        implements IItemExtension, Equipable, IElytraDurabilityProvider {

    /**
     * Name passed to ElytraDurabilityConfig to find this variant's entry.
     */
    private static final String VARIANT = "Elytra";
    /**
     * Used when the config gives no other value. 432 points at one per ten ticks cover 4320 ticks
     * of flight before the chestplate's own damage begins.
     */
    private static final int DEFAULT_EXTRA_DURABILITY = 432;

    public NetheriteAmethystChestplateElytraItem() {
        // Registers the standard armor dispense behavior, so a dispenser fits this item onto an
        // entity's chest slot.
        DispenserBlock.registerBehavior(this, ArmorItem.DISPENSE_ITEM_BEHAVIOR);
    }

    @Override
    public int getDefaultExtraDurability() {
        // Repeats getMaxExtraDurability for the IElytraDurabilityProvider contract, so other code
        // can learn the configured size without a stack.
        return ElytraDurabilityConfig.getMaxExtraDurability(VARIANT, DEFAULT_EXTRA_DURABILITY);
    }

    /**
     * Get the max extra durability from config.
     */
    private static int getMaxExtraDurability() {
        // Both values of a fresh pool come from here. Each call repeats the lookup rather than
        // caching it.
        return ElytraDurabilityConfig.getMaxExtraDurability(VARIANT, DEFAULT_EXTRA_DURABILITY);
    }

    /**
     * Get the current extra durability data from the item stack.
     */
    private ElytraDurability getExtraDurability(ItemStack stack) {
        // Writes the new pool back straight away, so isBarVisible and getBarWidth see it from then
        // on. Current and maximum both start at the configured size.
        ElytraDurability data = stack.get(MutAtsMod.ELYTRA_DURABILITY);
        if (data == null) {
            data = new ElytraDurability(getMaxExtraDurability(), getMaxExtraDurability());
            stack.set(MutAtsMod.ELYTRA_DURABILITY, data);
        }
        return data;
    }

    @Override
    public boolean canElytraFly(ItemStack stack, LivingEntity entity) {
        // Only the item's own damage decides whether gliding is allowed, through
        // ElytraItem.isFlyEnabled.
        return ElytraItem.isFlyEnabled(stack);
    }

    @Override
    public boolean elytraFlightTick(ItemStack stack, LivingEntity entity, int flightTicks) {
        // All wear and the glide event happen on the server; the client just returns true.
        if (!entity.level().isClientSide) {
            // Uses the tick being entered. flightTicks 9 becomes 10 and drains a point;
            // flightTicks 19 becomes 20, which drains a point and fires the glide event.
            int nextFlightTick = flightTicks + 1;
            
            // Damage every 10 ticks
            if (nextFlightTick % 10 == 0) {
                ElytraDurability extraDurability = getExtraDurability(stack);
                
                if (extraDurability.durability() > 0) {
                    // Damage extra durability first
                    int newDurability = extraDurability.durability() - 1;
                    // The maximum is copied unchanged, so a stack keeps the size it was created
                    // with even if the config later changes.
                    stack.set(MutAtsMod.ELYTRA_DURABILITY, 
                        new ElytraDurability(newDurability, extraDurability.maxDurability()));
                } else {
                    // Only damage vanilla durability when extra is depleted
                    stack.hurtAndBreak(1, entity, EquipmentSlot.CHEST);
                }
                
                // Reached only on multiples of 10, so this fires on every second drain.
                if (nextFlightTick % 20 == 0) {
                    entity.gameEvent(GameEvent.ELYTRA_GLIDE);
                }
            }
        }
        // This hook never stops the glide; canElytraFly governs that.
        return true;
    }

    @Override
    public EquipmentSlot getEquipmentSlot() {
        // Chest is both the swap target for use and the slot named in hurtAndBreak.
        return EquipmentSlot.CHEST;
    }

    @Override
    public Holder<SoundEvent> getEquipSound() {
        return SoundEvents.ARMOR_EQUIP_ELYTRA;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        // Right-click exchanges the held stack with the one already worn on the chest, through the
        // Equipable default.
        return swapWithEquipmentSlot(this, level, player, hand);
    }

    // === Durability Bar ===

    @Override
    public boolean isBarVisible(ItemStack stack) {
        // A stack that has never flown has no component here and falls back to the parent.
        ElytraDurability extra = stack.get(MutAtsMod.ELYTRA_DURABILITY);
        // One spent point, such as 431 of 432, makes the bar show even though the item has no
        // damage.
        if (extra != null && extra.durability() < extra.maxDurability()) {
            return true;
        }
        return super.isBarVisible(stack);
    }

    @Override
    public int getBarWidth(ItemStack stack) {
        ElytraDurability extra = stack.get(MutAtsMod.ELYTRA_DURABILITY);
        if (extra != null && !stack.isDamaged()) {
            // If the component exists, the width follows the pool until the item itself is damaged.
            // For example, 108 of 432 gives 3.25, which rounds to 3. A maximum of 0 yields NaN, and
            // Math.round gives 0.
            return Math.round(13.0F * extra.durability() / extra.maxDurability());
        }
        // Once the item itself is damaged, the parent's width takes over regardless of the pool.
        return super.getBarWidth(stack);
    }

    @Override
    public int getBarColor(ItemStack stack) {
        // A single fixed RGB value for every state, whichever branch produced the width.
        return 0x00AAFF;
    }
}
