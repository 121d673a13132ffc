/*
 * Adds elytra flight to an amethyst chestplate, backed by an extra durability pool stored on the
 * stack as a data component. On the server each tenth flight tick takes one point from the pool.
 * The chestplate itself is damaged only after the pool runs out. The pool appears on the stack,
 * full, at the first spend. From then on the item bar shows it until the chestplate takes real
 * damage.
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

public class AmethystChestplateGoldenElytraItem extends AmethystArmor.Chestplate implements IItemExtension, Equipable, IElytraDurabilityProvider {
	private static final String VARIANT = "GoldenElytra";
	/**
	 * 682 points at one per 10 ticks give 6820 flight ticks, about 5.7 minutes at 20 ticks per
	 * second.
	 */
	private static final int DEFAULT_EXTRA_DURABILITY = 682;

	public AmethystChestplateGoldenElytraItem() {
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
	 * Writes a full pool sized by the current config if the stack has none. Existing pools keep
	 * their stored maximum across spends.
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
		// Based only on the item's own damage, so emptying the pool alone never ends flight.
		return ElytraItem.isFlyEnabled(stack);
	}

	@Override
	public boolean elytraFlightTick(ItemStack stack, LivingEntity entity, int flightTicks) {
		if (!entity.level().isClientSide) {
			// Adding one keeps the first spend off the opening call: flightTicks 0 gives 1, and
			// the first spend comes at flightTicks 9.
			int nextFlightTick = flightTicks + 1;

			// Example: flightTicks 19 gives 20, so one point is spent and the glide event also
			// fires.
			if (nextFlightTick % 10 == 0) {
				ElytraDurability extraDurability = getExtraDurability(stack);

				if (extraDurability.durability() > 0) {
					// Reduce the extra durability instead of the item's durability
					int newDurability = extraDurability.durability() - 1;
					stack.set(MutAtsMod.ELYTRA_DURABILITY, new ElytraDurability(newDurability, extraDurability.maxDurability()));
				} else {
					// If extra durability is depleted, damage the item normally
					stack.hurtAndBreak(1, entity, EquipmentSlot.CHEST);
				}

				// Every multiple of 20 is a multiple of 10, so nesting this check loses no events.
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
		// Shows the bar once the pool falls below its maximum, even if the item itself is
		// unharmed.
		if (extra != null && extra.durability() < extra.maxDurability()) {
			return true;
		}
		return super.isBarVisible(stack);
	}

	@Override
	public int getBarWidth(ItemStack stack) {
		ElytraDurability extra = stack.get(MutAtsMod.ELYTRA_DURABILITY);
		if (extra != null && !stack.isDamaged()) {
			// With the component present, the bar tracks the pool while the item itself is
			// undamaged. For example, 341 of 682 gives exactly 6.5, which rounds to 7 of 13 pixels.
			return Math.round(13.0F * extra.durability() / extra.maxDurability());
		}
		// Also used before the first spend, when the stack has no pool yet.
		return super.getBarWidth(stack);
	}

	@Override
	public int getBarColor(ItemStack stack) {
		return 0xAAFF;
	}
}
