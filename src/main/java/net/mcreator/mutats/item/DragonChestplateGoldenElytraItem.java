/*
 * Gives the chestplate from DragonItem.Chestplate elytra flight and a separate durability pool
 * held in the stack's ELYTRA_DURABILITY component. During server-side flight the pool loses one
 * point every 10 ticks, and the chestplate is damaged instead only when the pool is at zero. A
 * glide game event follows every 20 ticks. The pool starts full at the maximum
 * ElytraDurabilityConfig gives for "GoldenElytra", or 682 if it gives none. The bar methods show
 * the pool while the chestplate is undamaged and the inherited bar otherwise.
 */
package net.mcreator.mutats.item;

import net.mcreator.mut.item.DragonItem;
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

public class DragonChestplateGoldenElytraItem extends DragonItem.Chestplate implements IItemExtension, Equipable, IElytraDurabilityProvider {
	private static final String VARIANT = "GoldenElytra";
	/**
	 * Fallback maximum. At one point per 10 ticks, 682 points last 6820 ticks, which is 341
	 * seconds of gliding.
	 */
	private static final int DEFAULT_EXTRA_DURABILITY = 682;

	/**
	 * Meets IElytraDurabilityProvider with the configured maximum, the same value used to fill a
	 * fresh pool below.
	 */
	@Override
	public int getDefaultExtraDurability() {
		return ElytraDurabilityConfig.getMaxExtraDurability(VARIANT, DEFAULT_EXTRA_DURABILITY);
	}

	private static int getMaxExtraDurability() {
		return ElytraDurabilityConfig.getMaxExtraDurability(VARIANT, DEFAULT_EXTRA_DURABILITY);
	}

	/**
	 * Creates and stores a full pool on a stack that lacks one, so even a read through this method
	 * changes the stack.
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
	 * Dispenser registration lets dispensers put this item onto an entity's chest slot.
	 */
	public DragonChestplateGoldenElytraItem() {
		DispenserBlock.registerBehavior(this, ArmorItem.DISPENSE_ITEM_BEHAVIOR);
	}

	/**
	 * Flight is allowed by the vanilla elytra check on the chestplate's own damage alone. The
	 * extra pool is not part of it.
	 */
	@Override
	public boolean canElytraFly(ItemStack stack, LivingEntity entity) {
		return ElytraItem.isFlyEnabled(stack);
	}

	/**
	 * Runs only on the server, so the stack changes once, in the authoritative world. Returning
	 * true continues the glide.
	 */
	@Override
	public boolean elytraFlightTick(ItemStack stack, LivingEntity entity, int flightTicks) {
		if (!entity.level().isClientSide) {
			int nextFlightTick = flightTicks + 1;
			if (nextFlightTick % 10 == 0) {
				// The extra elytra durability is used up before the item itself takes damage
				ElytraDurability extraDurability = getExtraDurability(stack);
				if (extraDurability.durability() > 0) {
					int newDurability = extraDurability.durability() - 1;
					stack.set(MutAtsMod.ELYTRA_DURABILITY, new ElytraDurability(newDurability, extraDurability.maxDurability()));
				} else {
					stack.hurtAndBreak(1, entity, EquipmentSlot.CHEST);
				}
				// Inside the 10-tick step, this passes only on every second step: tick 20 emits
				// the event, tick 10 does not.
				if (nextFlightTick % 20 == 0)
					entity.gameEvent(GameEvent.ELYTRA_GLIDE);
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
	public InteractionResultHolder<ItemStack> use(Level world, Player entity, InteractionHand hand) {
		return swapWithEquipmentSlot(this, world, entity, hand);
	}

	/**
	 * The inherited check decides when there is no component yet (a stack that has never flown) or
	 * when the pool is still full.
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
	 * As soon as the chestplate carries real damage, from combat or from an empty pool, the width
	 * comes from the inherited durability, even if extra points remain.
	 */
	@Override
	public int getBarWidth(ItemStack stack) {
		ElytraDurability extra = stack.get(MutAtsMod.ELYTRA_DURABILITY);
		if (extra != null && !stack.isDamaged()) {
			// While the item itself is undamaged, the bar shows the extra pool. For example, 341 of
			// 682 gives 13 * 0.5 = 6.5, which rounds to 7.
			return Math.round(13.0F * extra.durability() / extra.maxDurability());
		}
		return super.getBarWidth(stack);
	}

	/**
	 * Fixed blue for both bars, so the colour does not reveal which pool is displayed.
	 */
	@Override
	public int getBarColor(ItemStack stack) {
		return 0x00AAFF;
	}
}
