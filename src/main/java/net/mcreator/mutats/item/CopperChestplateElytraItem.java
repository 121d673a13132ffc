/*
 * A copper chestplate with built-in elytra flight, backed by an extra durability pool stored per
 * stack in the ELYTRA_DURABILITY component. Every tenth server-side flight tick spends one point
 * of that pool, and once the pool is empty it damages the chestplate instead. Every 20 ticks the
 * glide game event is also emitted. The pool's size comes from ElytraDurabilityConfig under this
 * item's VARIANT key and is written only when a flight tick first finds the component missing. The
 * bar then tracks that pool until the item itself is damaged.
 */
package net.mcreator.mutats.item;

import net.mcreator.mut.item.CopperItem;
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

public class CopperChestplateElytraItem extends CopperItem.Chestplate implements IItemExtension, Equipable, IElytraDurabilityProvider {

	private static final String VARIANT = "Elytra";
	/**
	 * Fallback pool size given to the config lookup; 432 points give 4320 flight ticks before the
	 * chestplate starts to wear.
	 */
	private static final int DEFAULT_EXTRA_DURABILITY = 432;

	public CopperChestplateElytraItem() {
		super();
		// Lets dispensers fit this chestplate onto an entity in front of them, as they do with
		// vanilla armor.
		DispenserBlock.registerBehavior(this, ArmorItem.DISPENSE_ITEM_BEHAVIOR);
	}

	/**
	 * Exposes the configured pool size through the provider interface, using the same lookup the
	 * private static helper below uses.
	 */
	@Override
	public int getDefaultExtraDurability() {
		return ElytraDurabilityConfig.getMaxExtraDurability(VARIANT, DEFAULT_EXTRA_DURABILITY);
	}

	private static int getMaxExtraDurability() {
		return ElytraDurabilityConfig.getMaxExtraDurability(VARIANT, DEFAULT_EXTRA_DURABILITY);
	}

	/**
	 * Creates and stores a pool with both values at the configured maximum when the stack has
	 * none, so the decrement below always has a record to work from.
	 */
	private ElytraDurability getExtraDurability(ItemStack stack) {

		ElytraDurability data = stack.get(MutAtsMod.ELYTRA_DURABILITY);
		if (data == null) {
			data = new ElytraDurability(getMaxExtraDurability(), getMaxExtraDurability());
			stack.set(MutAtsMod.ELYTRA_DURABILITY, data);
		}
		return data;
	}

	/**
	 * Defers to vanilla's damage-based check on this stack; the extra pool plays no part in
	 * whether flight is allowed.
	 */
	@Override
	public boolean canElytraFly(ItemStack stack, LivingEntity entity) {
		return ElytraItem.isFlyEnabled(stack);
	}

	@Override
	public boolean elytraFlightTick(ItemStack stack, LivingEntity entity, int flightTicks) {
		if (!entity.level().isClientSide) {
			// Adding one before the modulo means the first drain comes on flightTicks 9, not 0.
			int nextFlightTick = flightTicks + 1;
			if (nextFlightTick % 10 == 0) {
				ElytraDurability extraDurability = getExtraDurability(stack);

				// The pool always runs out first; only a pool already at 0 lets the branch below
				// damage the chestplate.
				if (extraDurability.durability() > 0) {
					int newDurability = extraDurability.durability() - 1;
					stack.set(MutAtsMod.ELYTRA_DURABILITY,
						new ElytraDurability(newDurability, extraDurability.maxDurability()));
				} else {
					stack.hurtAndBreak(1, entity, EquipmentSlot.CHEST);
				}

				// Checked only inside the 10-tick branch, which still catches every multiple of
				// 20: flightTicks 39 gives 40, which drains and emits the event.
				if (nextFlightTick % 20 == 0) {
					entity.gameEvent(GameEvent.ELYTRA_GLIDE);
				}
			}
		}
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

	/**
	 * Returns true while the pool is below its maximum (for example 431 of 432); otherwise the
	 * parent decides from the item's own damage.
	 */
	@Override
	public boolean isBarVisible(ItemStack stack) {
		ElytraDurability extra = stack.get(MutAtsMod.ELYTRA_DURABILITY);
		if (extra != null && extra.durability() < extra.maxDurability()) {
			return true;
		}
		return super.isBarVisible(stack);
	}

	@Override
	public int getBarWidth(ItemStack stack) {
		// When the component exists and the chestplate itself is undamaged, the bar shows the extra
		// pool out of 13 pixels: 216 of 432 gives round(6.5) = 7.
		ElytraDurability extra = stack.get(MutAtsMod.ELYTRA_DURABILITY);
		if (extra != null && !stack.isDamaged()) {
			return Math.round(13.0F * extra.durability() / extra.maxDurability());
		}
		return super.getBarWidth(stack);
	}

	@Override
	public int getBarColor(ItemStack stack) {
		return 0x00aaff;
	}
}
