/*
 * Lets a NetheriteObsidianItem.Chestplate fly as an elytra while spending a separate
 * ElytraDurability pool, stored on the stack, before its own durability. The flow runs through
 * elytraFlightTick on the server. Every tenth flight tick, it takes the pool from
 * getExtraDurability, which creates a full one from ElytraDurabilityConfig if missing. It then
 * lowers the pool by one, or damages the chestplate when the pool is empty. The item bar reads the
 * same component.
 */
package net.mcreator.mutats.item;

import net.mcreator.mut.item.NetheriteObsidianItem;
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

public class NetheriteObsidianChestplateGoldenElytraItem extends NetheriteObsidianItem.Chestplate implements IItemExtension, Equipable, IElytraDurabilityProvider {
	private static final String VARIANT = "GoldenElytra";
	/**
	 * Default size for the config lookup; 682 points at one per 10 flight ticks give 6820 flight
	 * ticks of pool.
	 */
	private static final int DEFAULT_EXTRA_DURABILITY = 682;

	public NetheriteObsidianChestplateGoldenElytraItem() {
		// Lets a dispenser equip this item on an entity in front of it, as with armor.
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
	 * Fetch-or-create: the first drain on a fresh stack stores a full pool, which is then lowered
	 * by one in the same tick.
	 */
	private ElytraDurability getExtraDurability(ItemStack itemstack) {
		ElytraDurability data = itemstack.get(MutAtsMod.ELYTRA_DURABILITY);
		if (data == null) {
			data = new ElytraDurability(getMaxExtraDurability(), getMaxExtraDurability());
			itemstack.set(MutAtsMod.ELYTRA_DURABILITY, data);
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
			// For flightTicks 9 this is 10, so the drain runs; for 14 it is 15, and nothing
			// happens.
			int nextFlightTick = flightTicks + 1;
			// Every 10 flight ticks the extra elytra durability is used up first, then the chestplate itself
			if (nextFlightTick % 10 == 0) {
				ElytraDurability extraDurability = getExtraDurability(stack);
				if (extraDurability.durability() > 0) {
					int newDurability = extraDurability.durability() - 1;
					stack.set(MutAtsMod.ELYTRA_DURABILITY, new ElytraDurability(newDurability, extraDurability.maxDurability()));
				} else {
					stack.hurtAndBreak(1, entity, EquipmentSlot.CHEST);
				}
				// Checked only on drain ticks, so the glide event comes every 20 flight ticks.
				if (nextFlightTick % 20 == 0) {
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
	public InteractionResultHolder<ItemStack> use(Level world, Player entity, InteractionHand hand) {
		// Right-click puts the item in the chest slot, swapping out what was there.
		return swapWithEquipmentSlot(this, world, entity, hand);
	}

	@Override
	public boolean isBarVisible(ItemStack stack) {
		ElytraDurability extra = stack.get(MutAtsMod.ELYTRA_DURABILITY);
		if (extra != null && extra.durability() < extra.maxDurability()) {
			return true;
		}
		return super.isBarVisible(stack);
	}

	@Override
	public int getBarWidth(ItemStack stack) {
		ElytraDurability extra = stack.get(MutAtsMod.ELYTRA_DURABILITY);
		// This applies only while the stack has no damage of its own; afterwards, getBarWidth
		// returns the inherited damage width even if pool points remain.
		if (extra != null && !stack.isDamaged()) {
			// While the item itself is undamaged, the bar tracks the extra pool on the 13-wide
			// scale: 100 of 682 gives round(1.91) = 2.
			return Math.round(13.0f * extra.durability() / extra.maxDurability());
		}
		return super.getBarWidth(stack);
	}

	@Override
	public int getBarColor(ItemStack stack) {
		return 0x00AAFF;
	}
}
