/*
 * Adds elytra flight to the chestplate built on NetheriteCopperItem.Chestplate, using an extra
 * durability pool sized for the "Elytra" variant. The pool is stored as an ElytraDurability record
 * under the stack's ELYTRA_DURABILITY component. The first server drain creates it full from
 * ElytraDurabilityConfig. Each tenth flight tick takes one point, and after the pool is empty the
 * wear goes to the stack's own durability. The bar reflects the pool until the stack itself is
 * damaged.
 */
package net.mcreator.mutats.item;

import net.mcreator.mut.item.NetheriteCopperItem;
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

public class NetheriteCopperChestplateElytraItem extends NetheriteCopperItem.Chestplate implements IItemExtension, Equipable, IElytraDurabilityProvider {
	private static final String VARIANT = "Elytra";
	/**
	 * Default sent to the config lookup with VARIANT. At one point per 10 flight ticks, 432 points
	 * last 4320 ticks.
	 */
	private static final int DEFAULT_EXTRA_DURABILITY = 432;
	
	/**
	 * Looked up on every call, so a config change reaches only pools created after it. Existing
	 * records keep their stored maxDurability.
	 */
	private static int getMaxExtraDurability() {
		return ElytraDurabilityConfig.getMaxExtraDurability(VARIANT, DEFAULT_EXTRA_DURABILITY);
	}
	
	private ElytraDurability getExtraDurability(ItemStack stack) {
		ElytraDurability data = stack.get(MutAtsMod.ELYTRA_DURABILITY);
		// A stack that has not yet drained has no component. Storing the full record lets the
		// read-only bar methods see it afterwards.
		if (data == null) {
			data = new ElytraDurability(getMaxExtraDurability(), getMaxExtraDurability());
			stack.set(MutAtsMod.ELYTRA_DURABILITY, data);
		}
		return data;
	}
	
	public NetheriteCopperChestplateElytraItem() {
		super();
		// The armor dispense behaviour makes a dispenser put the item on an entity in front of it.
		DispenserBlock.registerBehavior(this, ArmorItem.DISPENSE_ITEM_BEHAVIOR);
	}
	
	@Override
	public int getDefaultExtraDurability() {
		return getMaxExtraDurability();
	}
	
	@Override
	public boolean canElytraFly(ItemStack stack, LivingEntity entity) {
		// Uses the vanilla elytra check on the stack's own damage, so the extra pool has no say in
		// whether flight is allowed.
		return ElytraItem.isFlyEnabled(stack);
	}
	
	@Override
	public boolean elytraFlightTick(ItemStack stack, LivingEntity entity, int flightTicks) {
		// Stack data is only changed on the server. The client just reports that flight continues.
		if (!entity.level().isClientSide) {
			int nextFlightTick = flightTicks + 1;
			// flightTicks 9 becomes 10 and drains. 19 becomes 20 and drains, and also fires the
			// glide event.
			if (nextFlightTick % 10 == 0) {
				ElytraDurability extraDurability = getExtraDurability(stack);
				// Takes one point and stores a new record with the same maximum. An empty pool
				// instead passes one damage to hurtAndBreak, which can break the stack.
				if (extraDurability.durability() > 0) {
					int newDurability = extraDurability.durability() - 1;
					stack.set(MutAtsMod.ELYTRA_DURABILITY, new ElytraDurability(newDurability, extraDurability.maxDurability()));
				} else {
					stack.hurtAndBreak(1, entity, EquipmentSlot.CHEST);
				}
				if (nextFlightTick % 20 == 0) {
					entity.gameEvent(GameEvent.ELYTRA_GLIDE);
				}
			}
		}
		// Returning true keeps flying. Stopping is left to canElytraFly.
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
		// Uses the Equipable default to swap the held stack with the chest slot's contents.
		return swapWithEquipmentSlot(this, world, entity, hand);
	}
	
	@Override
	public boolean isBarVisible(ItemStack stack) {
		ElytraDurability extra = stack.get(MutAtsMod.ELYTRA_DURABILITY);
		// The bar is forced visible while the pool is below its maximum. Stacks without the
		// component use the vanilla rule.
		if (extra != null && extra.durability() < extra.maxDurability()) {
			return true;
		}
		return super.isBarVisible(stack);
	}
	
	@Override
	public int getBarWidth(ItemStack stack) {
		ElytraDurability extra = stack.get(MutAtsMod.ELYTRA_DURABILITY);
		// As soon as the stack has its own damage, vanilla width applies and the pool is no longer
		// shown.
		if (extra != null && !stack.isDamaged()) {
			// Width 0..13 from the pool while the item itself is undamaged. For example, 216 of 432
			// gives 6.5, which rounds to 7.
			return Math.round(13.0F * extra.durability() / extra.maxDurability());
		}
		return super.getBarWidth(stack);
	}
	
	@Override
	public int getBarColor(ItemStack stack) {
		// The colour stays the same whichever durability is displayed.
		return 0x00AAFF;
	}
}
