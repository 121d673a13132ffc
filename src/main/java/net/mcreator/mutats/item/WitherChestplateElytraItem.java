/*
 * Makes a wither chestplate that doubles as an elytra, with an extra durability pool kept in a
 * per-stack data component. Server-side flight spends one point from the pool every 10 ticks and
 * switches to regular item damage once the pool hits zero. The pool is created lazily at the
 * configured maximum. The durability bar tracks the pool while it is below its stored maximum and
 * no regular damage exists, and otherwise uses the parent chestplate's bar.
 */
package net.mcreator.mutats.item;

import net.mcreator.mut.item.WitherArmor;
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

public class WitherChestplateElytraItem extends WitherArmor.Chestplate implements IItemExtension, Equipable, IElytraDurabilityProvider {

	private static final String VARIANT = "Elytra";
	/**
	 * Default maximum handed to the config lookup for VARIANT; 432 points at one per 10 ticks
	 * allow 4320 flight ticks before regular damage.
	 */
	private static final int DEFAULT_EXTRA_DURABILITY = 432;

	@Override
	public int getDefaultExtraDurability() {
		return ElytraDurabilityConfig.getMaxExtraDurability(VARIANT, DEFAULT_EXTRA_DURABILITY);
	}

	public WitherChestplateElytraItem() {
		super();

		// Makes dispensers equip this item onto entities as they do armor.
		DispenserBlock.registerBehavior(this, ArmorItem.DISPENSE_ITEM_BEHAVIOR);
	}

	private static int getMaxExtraDurability() {
		return ElytraDurabilityConfig.getMaxExtraDurability(VARIANT, DEFAULT_EXTRA_DURABILITY);
	}

	/**
	 * Returns the stored pool, or creates and stores a full one from config when the stack has
	 * none, so spending always has a record to update.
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
		// The vanilla elytra check looks at regular damage only, so a full extra pool does not
		// keep a nearly broken stack flying.
		return ElytraItem.isFlyEnabled(stack);
	}

	@Override
	public boolean elytraFlightTick(ItemStack stack, LivingEntity entity, int flightTicks) {
		if (!entity.level().isClientSide) {
			// flightTicks is the count already flown; checking the next count spends on ticks 10,
			// 20, 30 and so on.
			int nextFlightTick = flightTicks + 1;
			if (nextFlightTick % 10 == 0) {
				// Прочность расходуется каждые 10 тиков
				ElytraDurability extraDurability = getExtraDurability(stack);

				if (extraDurability.durability() > 0) {
					// Сначала тратим дополнительную прочность
					int newDurability = extraDurability.durability() - 1;
					// Reuses the stored maximum so the bar ratio stays stable for this stack even
					// if config changes.
					stack.set(MutAtsMod.ELYTRA_DURABILITY, new ElytraDurability(newDurability, extraDurability.maxDurability()));
				} else {
					// Затем обычную прочность
					stack.hurtAndBreak(1, entity, EquipmentSlot.CHEST);
				}

				// Inside the 10-tick branch, so the glide event fires every 20 ticks.
				if (nextFlightTick % 20 == 0) {
					entity.gameEvent(GameEvent.ELYTRA_GLIDE);
				}
			}
		}

		// Always true; this method never stops the flight.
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
		// Swaps the held stack with the current chest-slot item, using the slot from
		// getEquipmentSlot.
		return this.swapWithEquipmentSlot(this, world, player, hand);
	}

	@Override
	public boolean isBarVisible(ItemStack stack) {
		// Without the component the stack has not flown yet, so the parent decides visibility.
		ElytraDurability extra = stack.get(MutAtsMod.ELYTRA_DURABILITY);
		if (extra != null && extra.durability() < extra.maxDurability()) {
			return true;
		}
		return super.isBarVisible(stack);
	}

	@Override
	public int getBarWidth(ItemStack stack) {
		ElytraDurability extra = stack.get(MutAtsMod.ELYTRA_DURABILITY);
		// Regular damage overrides the pool on the bar. Example: 216 of 432 extra, undamaged,
		// gives round(13 * 0.5) = round(6.5) = 7 of 13.
		if (extra != null && !stack.isDamaged()) {
			return Math.round(13.0F * extra.durability() / extra.maxDurability());
		}
		return super.getBarWidth(stack);
	}

	@Override
	public int getBarColor(ItemStack stack) {
		// Single color for the bar regardless of which durability it shows.
		return 0x00AAFF;
	}
}
