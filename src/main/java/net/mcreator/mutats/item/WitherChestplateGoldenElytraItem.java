/*
 * Makes a wither chestplate that also works as an elytra, storing an extra durability pool in a
 * data component on each stack. Each 10th flight tick on the server takes one point from the pool,
 * and regular damage applies only once the pool is empty. The pool starts at the configured
 * maximum and is created on first use. The bar shows the pool while it is below its stored maximum
 * and the stack is undamaged, and otherwise defers to the parent chestplate.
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

public class WitherChestplateGoldenElytraItem extends WitherArmor.Chestplate implements IItemExtension, Equipable, IElytraDurabilityProvider {

	private static final String VARIANT = "GoldenElytra";
	/**
	 * Fallback maximum for VARIANT's config entry; 682 points at one per 10 ticks last 6820 flight
	 * ticks.
	 */
	private static final int DEFAULT_EXTRA_DURABILITY = 682;

	@Override
	public int getDefaultExtraDurability() {
		return ElytraDurabilityConfig.getMaxExtraDurability(VARIANT, DEFAULT_EXTRA_DURABILITY);
	}

	public WitherChestplateGoldenElytraItem() {
		super();

		// Dispensers will put this item onto an entity in the same way they equip armor.
		DispenserBlock.registerBehavior(this, ArmorItem.DISPENSE_ITEM_BEHAVIOR);
	}

	private static int getMaxExtraDurability() {
		return ElytraDurabilityConfig.getMaxExtraDurability(VARIANT, DEFAULT_EXTRA_DURABILITY);
	}

	/**
	 * Lazily writes a full pool from config the first time it is read, so a fresh stack starts
	 * with all its extra durability.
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
		// Only regular damage gates flight, through the vanilla elytra rule.
		return ElytraItem.isFlyEnabled(stack);
	}

	@Override
	public boolean elytraFlightTick(ItemStack stack, LivingEntity entity, int flightTicks) {
		if (!entity.level().isClientSide) {
			// Counting the tick about to finish puts spending on ticks 10, 20, 30 and so on.
			int nextFlightTick = flightTicks + 1;
			if (nextFlightTick % 10 == 0) {
				// Прочность расходуется каждые 10 тиков
				ElytraDurability extraDurability = getExtraDurability(stack);

				if (extraDurability.durability() > 0) {
					// Сначала тратим дополнительную прочность
					int newDurability = extraDurability.durability() - 1;
					// Preserves the maximum already stored on the stack instead of reading config
					// again.
					stack.set(MutAtsMod.ELYTRA_DURABILITY, new ElytraDurability(newDurability, extraDurability.maxDurability()));
				} else {
					// Затем обычную прочность
					stack.hurtAndBreak(1, entity, EquipmentSlot.CHEST);
				}

				// Lives inside the 10-tick branch, so the glide event fires every 20 ticks.
				if (nextFlightTick % 20 == 0) {
					entity.gameEvent(GameEvent.ELYTRA_GLIDE);
				}
			}
		}

		// Never ends the flight; the result is always true.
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
		// Exchanges the held stack with the chest-slot item from getEquipmentSlot.
		return this.swapWithEquipmentSlot(this, world, player, hand);
	}

	@Override
	public boolean isBarVisible(ItemStack stack) {
		// A missing component means no extra durability has been spent, so the parent rule
		// applies.
		ElytraDurability extra = stack.get(MutAtsMod.ELYTRA_DURABILITY);
		if (extra != null && extra.durability() < extra.maxDurability()) {
			return true;
		}
		return super.isBarVisible(stack);
	}

	@Override
	public int getBarWidth(ItemStack stack) {
		ElytraDurability extra = stack.get(MutAtsMod.ELYTRA_DURABILITY);
		// With regular damage present, the parent's bar is shown instead. Example: 341 of 682
		// extra, undamaged, gives round(6.5) = 7 of 13.
		if (extra != null && !stack.isDamaged()) {
			return Math.round(13.0F * extra.durability() / extra.maxDurability());
		}
		return super.getBarWidth(stack);
	}

	@Override
	public int getBarColor(ItemStack stack) {
		// Same color whichever durability the bar reflects.
		return 0x00AAFF;
	}
}
