/*
 * Makes a chestplate that glides like an elytra and carries an extra durability pool, stored as an
 * ElytraDurability component on the stack. Server flight ticks drain the pool one point every 10
 * ticks. The item's own durability is damaged only after the pool runs out. The bar shows the pool
 * while the item itself is undamaged.
 */
package net.mcreator.mutats.item;

import net.mcreator.mut.item.EmeraldArmorItem;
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

public class EmeraldArmorChestplateElytraItem extends EmeraldArmorItem.Chestplate implements IItemExtension, Equipable, IElytraDurabilityProvider {

	/**
	 * Config key for the pool size; the constant below is passed with it as the default.
	 */
	private static final String VARIANT = "Elytra";
	private static final int DEFAULT_EXTRA_DURABILITY = 432;

	@Override
	public int getDefaultExtraDurability() {
		return ElytraDurabilityConfig.getMaxExtraDurability(VARIANT, DEFAULT_EXTRA_DURABILITY);
	}

	public EmeraldArmorChestplateElytraItem() {
		DispenserBlock.registerBehavior(this, ArmorItem.DISPENSE_ITEM_BEHAVIOR);
	}

	/**
	 * Read on every call, so a changed config sizes only pools created later; existing stacks keep
	 * their stored max.
	 */
	private static int getMaxExtraDurability() {
		return ElytraDurabilityConfig.getMaxExtraDurability(VARIANT, DEFAULT_EXTRA_DURABILITY);
	}

	/**
	 * Creates and stores a full pool on first use, so a new stack starts with durability equal to
	 * max.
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
		// Gliding depends only on the stack's own damage, not on the pool.
		return ElytraItem.isFlyEnabled(stack);
	}

	// Every 10 flight ticks the extra durability is used up first, then the item's own durability.
	@Override
	public boolean elytraFlightTick(ItemStack stack, LivingEntity entity, int flightTicks) {
		if (!entity.level().isClientSide) {
			// With the +1, flightTicks 9 gives 10 and drains, while flightTicks 10 gives 11 and
			// does not.
			int nextFlightTick = flightTicks + 1;

			if (nextFlightTick % 10 == 0) {
				ElytraDurability extraDurability = getExtraDurability(stack);

				// A full default pool of 432 lasts 4320 flight ticks before the item itself is
				// damaged.
				if (extraDurability.durability() > 0) {
					int newDurability = extraDurability.durability() - 1;
					stack.set(MutAtsMod.ELYTRA_DURABILITY, new ElytraDurability(newDurability, extraDurability.maxDurability()));
				} else {
					// Pool empty: the chestplate's own durability takes one point and may break.
					stack.hurtAndBreak(1, entity, EquipmentSlot.CHEST);
				}

				if (nextFlightTick % 20 == 0) {
					entity.gameEvent(GameEvent.ELYTRA_GLIDE);
				}
			}
		}

		// Always true, so this method never ends the flight itself.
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
		return swapWithEquipmentSlot(this, level, player, hand);
	}

	@Override
	public boolean isBarVisible(ItemStack stack) {
		// Reads without creating the component, so drawing the bar adds no data to the stack.
		ElytraDurability extra = stack.get(MutAtsMod.ELYTRA_DURABILITY);
		if (extra != null && extra.durability() < extra.maxDurability()) {
			return true;
		}
		return super.isBarVisible(stack);
	}

	@Override
	public int getBarWidth(ItemStack stack) {
		ElytraDurability extra = stack.get(MutAtsMod.ELYTRA_DURABILITY);
		// Example: 216 of 432 gives 13 * 0.5 = 6.5, rounded to 7; once the item is damaged, the
		// normal damage bar is used instead.
		if (extra != null && !stack.isDamaged()) {
			return Math.round(13.0F * extra.durability() / extra.maxDurability());
		}
		return super.getBarWidth(stack);
	}

	@Override
	public int getBarColor(ItemStack stack) {
		return 0x00AAFF; // Light blue for durability
	}
}
