package net.mcreator.mutats.item;

import net.mcreator.mut.item.BlueDiamondItem;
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
 * Blue Chestplate with Elytra.
 * Base variant with 432 extra durability by default.
 */
public class BlueDiamondChestplateElytraItem extends BlueDiamondItem.Chestplate implements IItemExtension, Equipable, IElytraDurabilityProvider {
	private static final String VARIANT = "Elytra";
	/**
	 * Used when the config has no value. 432 points at one per 10 flight ticks last 4320 ticks,
	 * 216 seconds at 20 per second.
	 */
	private static final int DEFAULT_EXTRA_DURABILITY = 432;

	public BlueDiamondChestplateElytraItem() {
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
	 * Get the extra durability data for this chestplate.
	 * Creates default data if component doesn't exist.
	 */
	private ElytraDurability getExtraDurability(ItemStack stack) {
		ElytraDurability data = stack.get(MutAtsMod.ELYTRA_DURABILITY);
		if (data == null) {
			// Both values start at the configured max, so a new pool is full and its bar stays
			// hidden.
			data = new ElytraDurability(getMaxExtraDurability(), getMaxExtraDurability());
			stack.set(MutAtsMod.ELYTRA_DURABILITY, data);
		}
		return data;
	}

	@Override
	public boolean canElytraFly(ItemStack stack, LivingEntity entity) {
		// This tests only normal damage, so flight ends near vanilla breakage even if extra points
		// remain.
		return ElytraItem.isFlyEnabled(stack);
	}

	@Override
	public boolean elytraFlightTick(ItemStack stack, LivingEntity entity, int flightTicks) {
		if (!entity.level().isClientSide) {
			int nextFlightTick = flightTicks + 1;
			// flightTicks is the count before this tick, so the +1 makes the drain fall on ticks
			// 10, 20, 30.
			if (nextFlightTick % 10 == 0) {
				ElytraDurability extraDurability = getExtraDurability(stack);
				if (extraDurability.durability() > 0) {
					// Consume extra durability (virtual) instead of vanilla durability
					int newDurability = extraDurability.durability() - 1;
					stack.set(MutAtsMod.ELYTRA_DURABILITY, new ElytraDurability(newDurability, extraDurability.maxDurability()));
				} else {
					// Extra durability depleted, use vanilla durability
					stack.hurtAndBreak(1, entity, EquipmentSlot.CHEST);
				}
				if (nextFlightTick % 20 == 0) {
					// Every multiple of 20 also passes the 10-tick check, so this fires on every
					// other drain.
					entity.gameEvent(GameEvent.ELYTRA_GLIDE);
				}
			}
		}
		// Always true, so durability never stops the glide here.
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
		return this.swapWithEquipmentSlot(this, level, player, hand);
	}

	/**
	 * Show durability bar if extra durability exists and not full
	 */
	@Override
	public boolean isBarVisible(ItemStack stack) {
		ElytraDurability extra = stack.get(MutAtsMod.ELYTRA_DURABILITY);
		if (extra != null && extra.durability() < extra.maxDurability()) {
			return true;
		}
		return super.isBarVisible(stack);
	}

	/**
	 * Scale durability bar to the remaining extra durability while the item itself is undamaged
	 */
	@Override
	public int getBarWidth(ItemStack stack) {
		ElytraDurability extra = stack.get(MutAtsMod.ELYTRA_DURABILITY);
		if (extra != null && !stack.isDamaged()) {
			// 100 of 432 gives round(3.01) = 3 of 13. Once the item itself is damaged, the bar
			// shows its own durability instead.
			return Math.round(13.0F * extra.durability() / extra.maxDurability());
		}
		return super.getBarWidth(stack);
	}

	/**
	 * Light blue color for elytra durability
	 */
	@Override
	public int getBarColor(ItemStack stack) {
		return 0x00AAFF;
	}
}
