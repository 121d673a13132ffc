/*
 * Gives a chestplate elytra flight paid for first from an extra durability pool, an
 * ElytraDurability component on the stack, and only then from the item's own durability. On the
 * server, every tenth flight tick takes one pool point, and after the pool is empty each such tick
 * calls hurtAndBreak on the chest slot instead. The pool is created full, sized by
 * ElytraDurabilityConfig, on the first drain, and the bar methods display it.
 */
package net.mcreator.mutats.item;

import net.mcreator.mut.item.NetheriteRedstoneItem;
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

public class NetheriteRedstoneChestplateGoldenElytraItem extends NetheriteRedstoneItem.Chestplate implements IItemExtension, Equipable, IElytraDurabilityProvider {

	/**
	 * Lookup key for this variant; 682 is the default handed over with it.
	 */
	private static final String VARIANT = "GoldenElytra";
	private static final int DEFAULT_EXTRA_DURABILITY = 682;

	@Override
	public int getDefaultExtraDurability() {
		return ElytraDurabilityConfig.getMaxExtraDurability(VARIANT, DEFAULT_EXTRA_DURABILITY);
	}

	private static int getMaxExtraDurability() {
		return ElytraDurabilityConfig.getMaxExtraDurability(VARIANT, DEFAULT_EXTRA_DURABILITY);
	}

	/**
	 * Both values come from the config when the pool is first attached, so it starts full, for
	 * example 682 of 682 by default.
	 */
	private ElytraDurability getExtraDurability(ItemStack stack) {
		ElytraDurability data = stack.get(MutAtsMod.ELYTRA_DURABILITY);
		if(data == null) {
			data = new ElytraDurability(getMaxExtraDurability(), getMaxExtraDurability());
			stack.set(MutAtsMod.ELYTRA_DURABILITY, data);
		}
		return data;
	}

	@Override
	public boolean canElytraFly(ItemStack stack, LivingEntity entity) {
		// Whether flight is allowed depends on the stack's own damage alone, never on the pool.
		return ElytraItem.isFlyEnabled(stack);
	}

	@Override
	public boolean elytraFlightTick(ItemStack stack, LivingEntity entity, int flightTicks) {
		if(!entity.level().isClientSide) {
			int nextFlightTick = flightTicks + 1;
			// flightTicks excludes this tick, so drains fall on 9, 19, 29 and so on; 682 points
			// last 6820 ticks.
			if(nextFlightTick % 10 == 0) {
				ElytraDurability extraDurability = getExtraDurability(stack);
				if(extraDurability.durability() > 0) {
					int newDurability = extraDurability.durability() - 1;
					stack.set(MutAtsMod.ELYTRA_DURABILITY, new ElytraDurability(newDurability, extraDurability.maxDurability()));
				} else {
					// An empty pool moves the wear onto the chestplate itself, one point per
					// drain.
					stack.hurtAndBreak(1, entity, EquipmentSlot.CHEST);
				}
				if(nextFlightTick % 20 == 0) {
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
		// Uses Equipable's swap, which targets the chest slot named by getEquipmentSlot.
		return swapWithEquipmentSlot(this, level, player, hand);
	}

	public NetheriteRedstoneChestplateGoldenElytraItem() {
		// Registers dispenser handling so a dispenser equips this item as armor.
		DispenserBlock.registerBehavior(this, ArmorItem.DISPENSE_ITEM_BEHAVIOR);
	}

	@Override
	public boolean isBarVisible(ItemStack stack) {
		ElytraDurability extra = stack.get(MutAtsMod.ELYTRA_DURABILITY);
		if(extra != null && extra.durability() < extra.maxDurability())
			return true;
		// If the component is absent, as before any flight, or the pool is full, the armor's own
		// bar rule applies.
		return super.isBarVisible(stack);
	}

	@Override
	public int getBarWidth(ItemStack stack) {
		ElytraDurability extra = stack.get(MutAtsMod.ELYTRA_DURABILITY);
		// Once the component exists, the bar tracks the pool on 13 pixels while the item itself is
		// undamaged. For example, 100 of 682 gives about 1.91, which rounds to 2.
		if(extra != null && !stack.isDamaged())
			return Math.round(13.0F * extra.durability() / extra.maxDurability());
		return super.getBarWidth(stack);
	}

	@Override
	public int getBarColor(ItemStack stack) {
		// Fixed RGB value, kept even when the width shows item damage.
		return 0x00AAFF;
	}
}
