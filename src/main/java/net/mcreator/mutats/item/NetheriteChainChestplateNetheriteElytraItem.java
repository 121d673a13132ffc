/*
 * Makes a chestplate that also glides like an elytra and keeps a second durability pool in an
 * ElytraDurability data component on the stack. On the server, elytraFlightTick spends one point
 * every 10 flight ticks. It takes that point from the pool first, which getExtraDurability creates
 * full on first use, and from the item itself through hurtAndBreak once the pool is empty. The bar
 * methods draw the pool instead of the item's own durability until the item itself is damaged.
 */
package net.mcreator.mutats.item;

import net.mcreator.mut.item.NetheriteChainItem;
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

public class NetheriteChainChestplateNetheriteElytraItem extends NetheriteChainItem.Chestplate implements IItemExtension, Equipable, IElytraDurabilityProvider {
	private static final String VARIANT = "NetheriteElytra";
	/**
	 * Fallback pool size: at one point per 10 ticks, 1448 points last 14480 flight ticks, about
	 * 724 seconds at 20 ticks a second.
	 */
	private static final int DEFAULT_EXTRA_DURABILITY = 1448;

	public NetheriteChainChestplateNetheriteElytraItem() {
		// Register the dispenser behavior for this item
		DispenserBlock.registerBehavior(this, ArmorItem.DISPENSE_ITEM_BEHAVIOR);
	}

    /**
     * Gets the default extra durability for this variant.
     */
    public int getDefaultExtraDurability() {
        return ElytraDurabilityConfig.getMaxExtraDurability(VARIANT, DEFAULT_EXTRA_DURABILITY);
    }

    /**
     * Gets the default maximum extra durability for this variant.
     */
    @SuppressWarnings("null")
    private static int getMaxExtraDurability() {
        return ElytraDurabilityConfig.getMaxExtraDurability(VARIANT, DEFAULT_EXTRA_DURABILITY);
    }

    /**
     * Get or initialize the extra durability component.
     */
    @SuppressWarnings("null")
    private ElytraDurability getExtraDurability(ItemStack stack) {
        ElytraDurability data = stack.get(MutAtsMod.ELYTRA_DURABILITY);
        if (data == null) {
            // A missing pool starts full and is stored on the stack. The config is read only here,
            // and each drain keeps the stored max, so a stack keeps the max it started with.
            data = new ElytraDurability(getMaxExtraDurability(), getMaxExtraDurability());
            stack.set(MutAtsMod.ELYTRA_DURABILITY, data);
        }
        return data;
    }

    @Override
    public boolean canElytraFly(ItemStack stack, @SuppressWarnings("unused") LivingEntity entity) {
        // Vanilla's check allows flight only while the item's damage is below its maximum minus
        // one; the entity is not consulted.
        return ElytraItem.isFlyEnabled(stack);
    }

    @Override
    public boolean elytraFlightTick(ItemStack stack, LivingEntity entity, int flightTicks) {
        // Durability only changes on the server; on the client the method just returns true.
        if (!entity.level().isClientSide()) {
            // Counts the tick about to run, so the first drain comes when flightTicks is 9, giving
            // 10.
            int nextFlightTick = flightTicks + 1;
            if (nextFlightTick % 10 == 0) {
                ElytraDurability extraDurability = getExtraDurability(stack);
				// Check extra durability first
				if (extraDurability.durability() > 0) {
					int newDurability = extraDurability.durability() - 1;
					stack.set(MutAtsMod.ELYTRA_DURABILITY,
							new ElytraDurability(newDurability, extraDurability.maxDurability()));
				} else {
                    // normal durability
                    stack.hurtAndBreak(1, entity, EquipmentSlot.CHEST);
                }

                // Nested in the 10-tick block, this fires the glide event on every second drain:
                // tick 10 only drains, while tick 20 drains and emits.
                if (nextFlightTick % 20 == 0) {
                    entity.gameEvent(GameEvent.ELYTRA_GLIDE);
                }
            }
        }
        // True on every path, so this method never ends the flight by itself.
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
        // Right-click swaps the held stack with whatever is worn in the chest slot, playing
        // getEquipSound.
        return this.swapWithEquipmentSlot(this, level, player, hand);
    }

    @Override
    public boolean isBarVisible(ItemStack stack) {
        // Read without initializing, so a stack with no component keeps the normal bar.
        ElytraDurability extra = stack.get(MutAtsMod.ELYTRA_DURABILITY);
        // The bar appears once a single pool point is spent, even while the item's own durability
        // is full.
        if (extra != null && extra.durability() < extra.maxDurability())
            return true;
        return super.isBarVisible(stack);
    }

    @Override
    public int getBarWidth(ItemStack stack) {
        ElytraDurability extra = stack.get(MutAtsMod.ELYTRA_DURABILITY);
        if (extra != null && !stack.isDamaged()) {
            // Example: 724 of 1448 left gives 13 * 0.5 = 6.5, rounded to 7 of 13. Once the item
            // itself is damaged, the bar shows its own durability instead.
            return Math.round(13.0f * extra.durability() / extra.maxDurability());
        }
        return super.getBarWidth(stack);
    }

    @Override
    public int getBarColor(@SuppressWarnings("unused") ItemStack stack) {
        // One fixed light-blue RGB colour, whichever durability the bar is showing.
        return 0x00AAFF;
    }
}
