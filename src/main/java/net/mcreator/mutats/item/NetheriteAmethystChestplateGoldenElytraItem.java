/*
 * Adds elytra gliding to a chestplate whose flight wear is taken first from an extra pool kept on
 * the stack as an ElytraDurability component. On the server, elytraFlightTick gets the pool
 * through getExtraDurability, which attaches a full one sized by ElytraDurabilityConfig on first
 * need. Every tenth tick one point is removed, and only an empty pool lets wear reach the item's
 * own damage through hurtAndBreak. The durability-bar overrides inspect the same component but
 * never create it, and equipping always targets the chest slot.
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
 * Default Extra durability: 682
 * 
 * Extra durability is configurable via ElytraDurabilityConfig.
 */
public class NetheriteAmethystChestplateGoldenElytraItem extends NetheriteAmethystArmor.Chestplate 
        implements IItemExtension, Equipable, IElytraDurabilityProvider {

    /**
     * Lookup key for this variant in ElytraDurabilityConfig.
     */
    private static final String VARIANT = "GoldenElytra";
    /**
     * Default pool size for the lookup. 682 points at one per ten ticks allow 6820 ticks of flight
     * before the item itself wears.
     */
    private static final int DEFAULT_EXTRA_DURABILITY = 682;

    public NetheriteAmethystChestplateGoldenElytraItem() {
        // Makes dispensers equip this item onto an entity as armor.
        DispenserBlock.registerBehavior(this, ArmorItem.DISPENSE_ITEM_BEHAVIOR);
    }

    @Override
    public int getDefaultExtraDurability() {
        // Exposes the configured size through IElytraDurabilityProvider. It gives the same result
        // as the private helper below.
        return ElytraDurabilityConfig.getMaxExtraDurability(VARIANT, DEFAULT_EXTRA_DURABILITY);
    }

    /**
     * Get the max extra durability from config.
     */
    private static int getMaxExtraDurability() {
        // Not cached, so each fresh pool reflects the config value at that moment.
        return ElytraDurabilityConfig.getMaxExtraDurability(VARIANT, DEFAULT_EXTRA_DURABILITY);
    }

    /**
     * Get the current extra durability data from the item stack.
     */
    private ElytraDurability getExtraDurability(ItemStack stack) {
        // The stack is updated immediately, so the bar methods find the component from this point
        // on.
        ElytraDurability data = stack.get(MutAtsMod.ELYTRA_DURABILITY);
        if (data == null) {
            // A new pool starts full; its current and maximum both equal the configured size.
            data = new ElytraDurability(getMaxExtraDurability(), getMaxExtraDurability());
            stack.set(MutAtsMod.ELYTRA_DURABILITY, data);
        }
        return data;
    }

    @Override
    public boolean canElytraFly(ItemStack stack, LivingEntity entity) {
        // Gliding is allowed based on the item's own damage through ElytraItem.isFlyEnabled; the
        // pool is ignored here.
        return ElytraItem.isFlyEnabled(stack);
    }

    @Override
    public boolean elytraFlightTick(ItemStack stack, LivingEntity entity, int flightTicks) {
        // Durability and game events are handled on the server only; the client simply keeps
        // flying.
        if (!entity.level().isClientSide) {
            // The tick about to start is checked. For example, flightTicks 29 gives 30, which
            // costs one point, and flightTicks 39 gives 40, which costs one point and fires the
            // glide event.
            int nextFlightTick = flightTicks + 1;
            
            // Damage every 10 ticks
            if (nextFlightTick % 10 == 0) {
                ElytraDurability extraDurability = getExtraDurability(stack);
                
                if (extraDurability.durability() > 0) {
                    // Damage extra durability first
                    int newDurability = extraDurability.durability() - 1;
                    // Replaces the value with one point fewer while keeping the stored maximum, so
                    // the bar's denominator doesn't follow later config edits.
                    stack.set(MutAtsMod.ELYTRA_DURABILITY, 
                        new ElytraDurability(newDurability, extraDurability.maxDurability()));
                } else {
                    // Only damage vanilla durability when extra is depleted
                    stack.hurtAndBreak(1, entity, EquipmentSlot.CHEST);
                }
                
                // Only reachable on multiples of 10, so the event fires on every other drain.
                if (nextFlightTick % 20 == 0) {
                    entity.gameEvent(GameEvent.ELYTRA_GLIDE);
                }
            }
        }
        // Always true; this hook never cuts the glide short.
        return true;
    }

    @Override
    public EquipmentSlot getEquipmentSlot() {
        // The slot that use swaps into and that hurtAndBreak damages.
        return EquipmentSlot.CHEST;
    }

    @Override
    public Holder<SoundEvent> getEquipSound() {
        return SoundEvents.ARMOR_EQUIP_ELYTRA;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        // Swaps the held stack with the current chest item through the Equipable default.
        return swapWithEquipmentSlot(this, level, player, hand);
    }

    // === Durability Bar ===

    @Override
    public boolean isBarVisible(ItemStack stack) {
        // An unflown stack has no component here, so the parent decides.
        ElytraDurability extra = stack.get(MutAtsMod.ELYTRA_DURABILITY);
        // The bar shows once any point has been spent, such as 681 of 682, even with no item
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
            // The width depends on the pool whenever the component is present and the item itself
            // is undamaged. For example, 341 of 682 is 6.5, which rounds to 7. A maximum of 0 gives
            // NaN, which Math.round maps to 0.
            return Math.round(13.0F * extra.durability() / extra.maxDurability());
        }
        // When the item itself is damaged, the parent's width is used even if pool points remain.
        return super.getBarWidth(stack);
    }

    @Override
    public int getBarColor(ItemStack stack) {
        // A constant RGB value, regardless of which branch set the width.
        return 0x00AAFF;
    }
}
