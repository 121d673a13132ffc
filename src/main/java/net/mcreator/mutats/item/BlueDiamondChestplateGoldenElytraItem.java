/*
 * Lets a blue golden-elytra chestplate glide while wearing down an extra durability pool first,
 * held as a component on the stack and sized from the config under its own key. Flight ticks on
 * the server spend the pool at one unit per ten ticks, then damage the stack itself. The bar and
 * its width switch between the pool and the stack's own damage.
 */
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
 * Blue Golden Chestplate with Elytra.
 * Extends BlueDiamondItem.Chestplate and implements custom durability system.
 */
public class BlueDiamondChestplateGoldenElytraItem extends BlueDiamondItem.Chestplate implements IItemExtension, Equipable, IElytraDurabilityProvider {
	private static final String VARIANT = "GoldenElytra";
	/**
	 * 682 units at one per ten flight ticks give 6820 ticks before the stack's own durability is
	 * touched.
	 */
	private static final int DEFAULT_EXTRA_DURABILITY = 682;

	public BlueDiamondChestplateGoldenElytraItem() {
		// Registered for each instance, so a dispenser facing an entity can equip it like armor.
		DispenserBlock.registerBehavior(this, ArmorItem.DISPENSE_ITEM_BEHAVIOR);
	}

	@Override
	public int getDefaultExtraDurability() {
		return ElytraDurabilityConfig.getMaxExtraDurability(VARIANT, DEFAULT_EXTRA_DURABILITY);
	}

	private static int getMaxExtraDurability() {
		return ElytraDurabilityConfig.getMaxExtraDurability(VARIANT, DEFAULT_EXTRA_DURABILITY);
	}

	private ElytraDurability getExtraDurability(ItemStack stack) {
		ElytraDurability data = stack.get(MutAtsMod.ELYTRA_DURABILITY);
		if (data == null) {
			// Built from two config reads, so the pool starts full at the current configured size.
			data = new ElytraDurability(getMaxExtraDurability(), getMaxExtraDurability());
			stack.set(MutAtsMod.ELYTRA_DURABILITY, data);
		}
		return data;
	}

	@Override
	public boolean canElytraFly(ItemStack stack, LivingEntity entity) {
		return ElytraItem.isFlyEnabled(stack);
	}

	@Override
	public boolean elytraFlightTick(ItemStack stack, LivingEntity entity, int flightTicks) {
		if (!entity.level().isClientSide) {
			int nextFlightTick = flightTicks + 1;
			// Only ticks whose next count is a multiple of 10 cost durability; the other nine are
			// free.
			if (nextFlightTick % 10 == 0) {
				ElytraDurability extraDurability = getExtraDurability(stack);
				if (extraDurability.durability() > 0) {
					int newDurability = extraDurability.durability() - 1;
					stack.set(MutAtsMod.ELYTRA_DURABILITY, new ElytraDurability(newDurability, extraDurability.maxDurability()));
				} else {
					// Reached only with the pool at 0, so the pool never goes below zero.
					stack.hurtAndBreak(1, entity, EquipmentSlot.CHEST);
				}
				if (nextFlightTick % 20 == 0) {
					entity.gameEvent(GameEvent.ELYTRA_GLIDE);
				}
			}
		}
		// Returned on both sides, whatever durability is left.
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

	@Override
	public boolean isBarVisible(ItemStack stack) {
		ElytraDurability extra = stack.get(MutAtsMod.ELYTRA_DURABILITY);
		// Visible once a single unit is spent, for example 681 of 682, even though the stack shows
		// no damage.
		if (extra != null && extra.durability() < extra.maxDurability()) {
			return true;
		}
		return super.isBarVisible(stack);
	}

	@Override
	public int getBarWidth(ItemStack stack) {
		ElytraDurability extra = stack.get(MutAtsMod.ELYTRA_DURABILITY);
		// With the stack undamaged, 341 of 682 gives 13 × 0.5 = round(6.5) = 7 of 13. Once the
		// stack is damaged, its own durability sets the width.
		if (extra != null && !stack.isDamaged()) {
			return Math.round(13.0F * extra.durability() / extra.maxDurability());
		}
		return super.getBarWidth(stack);
	}

	@Override
	public int getBarColor(ItemStack stack) {
		// One colour for both the pool and the stack's own durability.
		return 0x00AAFF;
	}
}
