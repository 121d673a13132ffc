/*
 * Turns a blue iron-elytra chestplate into wearable elytra with a separate flight durability pool
 * stored on the stack. The pool is sized from the config for its key and default. It is filled on
 * the first server flight tick that drains and loses one unit every ten ticks. When it reaches 0,
 * the chestplate's own durability takes over. The bar reads the pool while the stack is undamaged.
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
 * Blue Iron Chestplate with Elytra.
 * Extends BlueDiamondItem.Chestplate and implements custom durability system.
 */
public class BlueDiamondChestplateIronElytraItem extends BlueDiamondItem.Chestplate implements IItemExtension, Equipable, IElytraDurabilityProvider {
	/**
	 * Key for this variant in the elytra durability config.
	 */
	private static final String VARIANT = "IronElytra";
	/**
	 * 557 units at one per ten flight ticks last 5570 ticks of flight.
	 */
	private static final int DEFAULT_EXTRA_DURABILITY = 557;

	public BlueDiamondChestplateIronElytraItem() {
		DispenserBlock.registerBehavior(this, ArmorItem.DISPENSE_ITEM_BEHAVIOR);
	}

	@Override
	public int getDefaultExtraDurability() {
		return ElytraDurabilityConfig.getMaxExtraDurability(VARIANT, DEFAULT_EXTRA_DURABILITY);
	}

	private static int getMaxExtraDurability() {
		// Static copy of the lookup, used when a missing pool is created.
		return ElytraDurabilityConfig.getMaxExtraDurability(VARIANT, DEFAULT_EXTRA_DURABILITY);
	}

	private ElytraDurability getExtraDurability(ItemStack stack) {
		ElytraDurability data = stack.get(MutAtsMod.ELYTRA_DURABILITY);
		// The pool is absent until the first draining tick, which is why the bar checks below
		// handle a missing pool separately.
		if (data == null) {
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
		// All durability changes run on the server only.
		if (!entity.level().isClientSide) {
			int nextFlightTick = flightTicks + 1;
			if (nextFlightTick % 10 == 0) {
				ElytraDurability extraDurability = getExtraDurability(stack);
				// Each draining tick takes from the pool first. A pool at 1 becomes 0 here, and
				// the next draining tick goes to the else branch.
				if (extraDurability.durability() > 0) {
					int newDurability = extraDurability.durability() - 1;
					stack.set(MutAtsMod.ELYTRA_DURABILITY, new ElytraDurability(newDurability, extraDurability.maxDurability()));
				} else {
					// From here, each draining tick costs one point of the chestplate's own
					// durability.
					stack.hurtAndBreak(1, entity, EquipmentSlot.CHEST);
				}
				if (nextFlightTick % 20 == 0) {
					// Fires every 20 ticks, on every other drain tick.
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
		// Right-click swaps this stack with the one in the chest slot.
		return this.swapWithEquipmentSlot(this, level, player, hand);
	}

	@Override
	public boolean isBarVisible(ItemStack stack) {
		ElytraDurability extra = stack.get(MutAtsMod.ELYTRA_DURABILITY);
		// True while any pool unit is spent, regardless of the stack's own damage.
		if (extra != null && extra.durability() < extra.maxDurability()) {
			return true;
		}
		return super.isBarVisible(stack);
	}

	@Override
	public int getBarWidth(ItemStack stack) {
		ElytraDurability extra = stack.get(MutAtsMod.ELYTRA_DURABILITY);
		if (extra != null && !stack.isDamaged()) {
			// 100 of 557 gives round(2.33) = 2 of 13. Once the item itself is damaged, the bar
			// shows its own durability instead.
			return Math.round(13.0F * extra.durability() / extra.maxDurability());
		}
		return super.getBarWidth(stack);
	}

	@Override
	public int getBarColor(ItemStack stack) {
		// Fixed colour, used for both the pool and the stack's own durability.
		return 0x00AAFF;
	}
}
