/*
 * Gives a chestplate elytra flight backed by an extra durability pool held in a data component on
 * each stack. While gliding, the server spends one pool point every ten ticks. getExtraDurability
 * creates that pool at the configured size on first flight. With the pool empty, each charge
 * damages the chestplate instead. The bar shows the pool while the chestplate is undamaged and its
 * own durability after that.
 */
package net.mcreator.mutats.item;

import net.mcreator.mut.item.GoldenChainItem;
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

public class GoldenChainChestplateIronElytraItem extends GoldenChainItem.Chestplate implements IItemExtension, Equipable, IElytraDurabilityProvider {

	private static final String VARIANT = "IronElytra";
	/**
	 * Fallback pool size given to the config lookup. 557 points last 5570 flight ticks.
	 */
	private static final int DEFAULT_EXTRA_DURABILITY = 557;

	public GoldenChainChestplateIronElytraItem() {
		// Dispensers equip this item using the vanilla armor behavior.
		DispenserBlock.registerBehavior(this, ArmorItem.DISPENSE_ITEM_BEHAVIOR);
	}

	@Override
	public int getDefaultExtraDurability() {
		return ElytraDurabilityConfig.getMaxExtraDurability(VARIANT, DEFAULT_EXTRA_DURABILITY);
	}

	/**
	 * Same lookup as getDefaultExtraDurability, used to size a new pool.
	 */
	private static int getMaxExtraDurability() {
		return ElytraDurabilityConfig.getMaxExtraDurability(VARIANT, DEFAULT_EXTRA_DURABILITY);
	}

	private ElytraDurability getExtraDurability(ItemStack stack) {
		ElytraDurability data = stack.get(MutAtsMod.ELYTRA_DURABILITY);
		// No component yet: store a full pool so that later reads and bar methods find it.
		if (data == null) {
			data = new ElytraDurability(getMaxExtraDurability(), getMaxExtraDurability());
			stack.set(MutAtsMod.ELYTRA_DURABILITY, data);
		}
		return data;
	}

	@Override
	public boolean canElytraFly(ItemStack stack, LivingEntity entity) {
		// Vanilla check that damage is still below max damage minus one.
		return ElytraItem.isFlyEnabled(stack);
	}

	@Override
	public boolean elytraFlightTick(ItemStack stack, LivingEntity entity, int flightTicks) {
		if (!entity.level().isClientSide) {
			// Example: flightTicks 59 gives 60, which costs a point and, as a multiple of 20,
			// emits the glide event.
			int nextFlightTick = flightTicks + 1;
			if (nextFlightTick % 10 == 0) {
				// Extra elytra durability is used up before the chestplate itself takes damage
				ElytraDurability extraDurability = getExtraDurability(stack);
				if (extraDurability.durability() > 0) {
					int newDurability = extraDurability.durability() - 1;
					// Keeps the stored maximum, so config changes do not rescale existing stacks.
					stack.set(MutAtsMod.ELYTRA_DURABILITY, new ElytraDurability(newDurability, extraDurability.maxDurability()));
				} else {
					// Empty pool: one point of damage goes onto the chestplate in the chest slot.
					stack.hurtAndBreak(1, entity, EquipmentSlot.CHEST);
				}
				if (nextFlightTick % 20 == 0) {
					entity.gameEvent(GameEvent.ELYTRA_GLIDE);
				}
			}
		}
		// Always true; canElytraFly decides when gliding ends.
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
		// Right-click swaps the held item with the chest slot.
		return this.swapWithEquipmentSlot(this, level, player, hand);
	}

	@Override
	public boolean isBarVisible(ItemStack stack) {
		ElytraDurability extra = stack.get(MutAtsMod.ELYTRA_DURABILITY);
		// Any spent point makes the bar visible.
		if (extra != null && extra.durability() < extra.maxDurability()) {
			return true;
		}
		return super.isBarVisible(stack);
	}

	@Override
	public int getBarWidth(ItemStack stack) {
		ElytraDurability extra = stack.get(MutAtsMod.ELYTRA_DURABILITY);
		if (extra != null && !stack.isDamaged()) {
			// Scales the pool to a 13-wide bar: 300 of 557 gives round(7.0) = 7. Once the item
			// itself is damaged, the bar shows its own durability instead.
			return Math.round(13.0f * extra.durability() / extra.maxDurability());
		}
		return super.getBarWidth(stack);
	}

	@Override
	public int getBarColor(ItemStack stack) {
		// One colour for both bar modes.
		return 0x00AAFF;
	}

}
