/*
 * Makes a steel chestplate that also flies like an elytra, with a separate pool of extra
 * durability stored in a data component on each stack. Server-side flight ticks spend that pool
 * first, one point every 10 ticks, and fall back to regular item damage only once it reaches zero.
 * The pool is created lazily from the configured maximum the first time it is needed. The
 * durability bar shows the extra pool while it is below its stored maximum and regular damage is
 * zero; otherwise the parent chestplate's bar is used.
 */
package net.mcreator.mutats.item;

import net.mcreator.mut.item.SteelItem;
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

public class SteelChestplateNetheriteElytraItem extends SteelItem.Chestplate implements IItemExtension, Equipable, IElytraDurabilityProvider {

	private static final String VARIANT = "NetheriteElytra";
	/**
	 * Fallback maximum passed to the config lookup under VARIANT; at one point per 10 ticks, 1448
	 * points cover 14480 flight ticks before regular damage starts.
	 */
	private static final int DEFAULT_EXTRA_DURABILITY = 1448;

	@Override
	public int getDefaultExtraDurability() {
		return ElytraDurabilityConfig.getMaxExtraDurability(VARIANT, DEFAULT_EXTRA_DURABILITY);
	}

	public SteelChestplateNetheriteElytraItem() {
		super();

		// Lets a dispenser equip this item onto a nearby entity the same way it equips armor.
		DispenserBlock.registerBehavior(this, ArmorItem.DISPENSE_ITEM_BEHAVIOR);
	}

	private static int getMaxExtraDurability() {
		return ElytraDurabilityConfig.getMaxExtraDurability(VARIANT, DEFAULT_EXTRA_DURABILITY);
	}

	/**
	 * Returns the stack's extra-durability record. When none exists, it first stores a full one,
	 * with current and max both set to the configured maximum, so a stack that has never flown
	 * gets its pool on its first spending tick.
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
		// Uses the vanilla elytra rule, which looks only at regular damage, so the extra pool
		// never decides whether flight is allowed.
		return ElytraItem.isFlyEnabled(stack);
	}

	@Override
	public boolean elytraFlightTick(ItemStack stack, LivingEntity entity, int flightTicks) {
		if (!entity.level().isClientSide) {
			// flightTicks counts ticks already flown, so testing the next count spends on ticks
			// 10, 20, 30 and so on.
			int nextFlightTick = flightTicks + 1;
			if (nextFlightTick % 10 == 0) {
				// Прочность расходуется каждые 10 тиков
				ElytraDurability extraDurability = getExtraDurability(stack);

				if (extraDurability.durability() > 0) {
					// Сначала тратим дополнительную прочность
					int newDurability = extraDurability.durability() - 1;
					// Carries over the stored maximum instead of re-reading config, so an existing
					// stack's bar scale stays fixed.
					stack.set(MutAtsMod.ELYTRA_DURABILITY, new ElytraDurability(newDurability, extraDurability.maxDurability()));
				} else {
					// Затем обычную прочность
					stack.hurtAndBreak(1, entity, EquipmentSlot.CHEST);
				}

				// Nested inside the 10-tick branch, so the glide event fires every 20 ticks.
				if (nextFlightTick % 20 == 0) {
					entity.gameEvent(GameEvent.ELYTRA_GLIDE);
				}
			}
		}

		// Always true, so this method never ends the flight itself.
		return true;
	}

	public EquipmentSlot getEquipmentSlot() {
		return EquipmentSlot.CHEST;
	}

	@Override
	public Holder<SoundEvent> getEquipSound() {
		return SoundEvents.ARMOR_EQUIP_ELYTRA;
	}

	@Override
	public InteractionResultHolder<ItemStack> use(Level world, Player player, InteractionHand hand) {
		// Swaps the held stack with whatever occupies the chest slot returned by getEquipmentSlot.
		return this.swapWithEquipmentSlot(this, world, player, hand);
	}

	@Override
	public boolean isBarVisible(ItemStack stack) {
		ElytraDurability extra = stack.get(MutAtsMod.ELYTRA_DURABILITY);
		// A stack without the component has never spent extra durability and shows only the
		// parent's bar.
		if (extra != null && extra.durability() < extra.maxDurability()) {
			return true;
		}
		return super.isBarVisible(stack);
	}

	@Override
	public int getBarWidth(ItemStack stack) {
		ElytraDurability extra = stack.get(MutAtsMod.ELYTRA_DURABILITY);
		// Once regular damage exists, the bar reflects that instead. Example: 724 of 1448 extra
		// with no damage gives round(13 * 0.5) = round(6.5) = 7 of 13.
		if (extra != null && !stack.isDamaged()) {
			return Math.round(13.0F * extra.durability() / extra.maxDurability());
		}
		return super.getBarWidth(stack);
	}

	@Override
	public int getBarColor(ItemStack stack) {
		// Same color whether the bar shows the extra pool or regular damage.
		return 0x00AAFF;
	}
}
