/*
 * Turns a chestplate into an elytra whose flight first spends an extra durability pool held in the
 * stack's ElytraDurability component. elytraFlightTick, on the server, uses getExtraDurability to
 * obtain or lazily attach a full pool from ElytraDurabilityConfig. Every tenth tick it takes a
 * point from that pool, falling back to the stack's own damage when the pool is at zero.
 * isBarVisible and getBarWidth show the pool's state without ever creating the component. The item
 * equips to the chest slot.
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

public class NetheriteAmethystChestplateDiamondElytraItem extends NetheriteAmethystArmor.Chestplate 
        implements IItemExtension, Equipable, IElytraDurabilityProvider {

    /**
     * Config key that selects this variant's pool size.
     */
    private static final String VARIANT = "DiamondElytra";
    /**
     * Default pool when the config supplies nothing else. At 1213 points and one point per ten
     * ticks, the pool lasts 12130 flight ticks.
     */
    private static final int DEFAULT_EXTRA_DURABILITY = 1213;

    public NetheriteAmethystChestplateDiamondElytraItem() {
        // Dispensers equip this item onto a nearby entity like armor instead of throwing it.
        DispenserBlock.registerBehavior(this, ArmorItem.DISPENSE_ITEM_BEHAVIOR);
    }

    @Override
    public int getDefaultExtraDurability() {
        // Public twin of getMaxExtraDurability required by IElytraDurabilityProvider.
        return ElytraDurabilityConfig.getMaxExtraDurability(VARIANT, DEFAULT_EXTRA_DURABILITY);
    }

    private static int getMaxExtraDurability() {
        return ElytraDurabilityConfig.getMaxExtraDurability(VARIANT, DEFAULT_EXTRA_DURABILITY);
    }

    /**
     * Lazily attaches a full pool, with current equal to maximum, the first time it is needed.
     * Because the stack is written at once, later calls and the bar methods see the same value.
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
        // Flight permission follows ElytraItem.isFlyEnabled on the stack's own damage; the extra
        // pool plays no part.
        return ElytraItem.isFlyEnabled(stack);
    }

    @Override
    public boolean elytraFlightTick(ItemStack stack, LivingEntity entity, int flightTicks) {
        // The client skips all durability work and just keeps flying.
        if (!entity.level().isClientSide) {
            // Counts the tick being entered, so flightTicks 9 gives 10, which costs a point, and
            // flightTicks 19 gives 20, which also fires the glide event.
            int nextFlightTick = flightTicks + 1;
            
            if (nextFlightTick % 10 == 0) {
                ElytraDurability extraDurability = getExtraDurability(stack);
                
                // Draining the pool takes priority. For example, 1 point left becomes 0, and the
                // following ten-tick step damages the item instead.
                if (extraDurability.durability() > 0) {
                    int newDurability = extraDurability.durability() - 1;
                    // Keeps the stored maximum, so the bar ratio stays stable after a config
                    // change.
                    stack.set(MutAtsMod.ELYTRA_DURABILITY, 
                        new ElytraDurability(newDurability, extraDurability.maxDurability()));
                } else {
                    // Vanilla damage to the chest slot, which can break the item through
                    // hurtAndBreak.
                    stack.hurtAndBreak(1, entity, EquipmentSlot.CHEST);
                }
                
                if (nextFlightTick % 20 == 0) {
                    // Fires every 20 ticks, because this test is reached only on multiples of 10.
                    entity.gameEvent(GameEvent.ELYTRA_GLIDE);
                }
            }
        }
        // Never ends the glide from here; ending it depends on canElytraFly.
        return true;
    }

    @Override
    public EquipmentSlot getEquipmentSlot() {
        // Chest is the slot that use swaps into.
        return EquipmentSlot.CHEST;
    }

    @Override
    public Holder<SoundEvent> getEquipSound() {
        return SoundEvents.ARMOR_EQUIP_ELYTRA;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        // Swaps the held item with the current chest item through the Equipable default.
        return swapWithEquipmentSlot(this, level, player, hand);
    }

    @Override
    public boolean isBarVisible(ItemStack stack) {
        // Reading without creating means an unflown stack defers to the parent.
        ElytraDurability extra = stack.get(MutAtsMod.ELYTRA_DURABILITY);
        // The bar appears as soon as one pool point is spent, such as 1212 of 1213, even with no
        // item damage.
        if (extra != null && extra.durability() < extra.maxDurability()) {
            return true;
        }
        return super.isBarVisible(stack);
    }

    @Override
    public int getBarWidth(ItemStack stack) {
        ElytraDurability extra = stack.get(MutAtsMod.ELYTRA_DURABILITY);
        if (extra != null && !stack.isDamaged()) {
            // Whenever the component exists and the item itself is undamaged, the width reflects
            // the pool. For example, 600 of 1213 gives 6.43, which rounds to 6. A zero maximum
            // gives NaN, which rounds to 0.
            return Math.round(13.0F * extra.durability() / extra.maxDurability());
        }
        // Any damage on the item itself hands the width back to the parent.
        return super.getBarWidth(stack);
    }

    @Override
    public int getBarColor(ItemStack stack) {
        // The same fixed RGB value is used however the width was chosen.
        return 0x00AAFF;
    }
}
