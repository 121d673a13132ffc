/*
 * Makes a chestplate that also flies as an elytra and spends a separate durability pool, stored as
 * a component on the stack, before its own durability. On server flight ticks the pool drops by
 * one every tenth tick, and once it is empty the stack itself takes the damage. The durability bar
 * follows the pool while the stack is undamaged.
 */
package net.mcreator.mutats.item;

import net.mcreator.mut.item.AmethystArmor;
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
 * Amethyst Netherite Chestplate with Elytra.
 * Extends AmethystArmor.Chestplate and implements custom durability system.
 */
public class AmethystChestplateNetheriteElytraItem extends AmethystArmor.Chestplate implements IItemExtension, Equipable, IElytraDurabilityProvider {
	private static final String VARIANT = "NetheriteElytra";
	/**
	 * Pool size given to the config lookup. At one unit per ten flight ticks, 1448 units last
	 * 14480 ticks before the chestplate's own durability is touched.
	 */
	private static final int DEFAULT_EXTRA_DURABILITY = 1448;

	public AmethystChestplateNetheriteElytraItem() {
		// Lets a dispenser equip this item onto an entity, as with ordinary armor.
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
	 * Stores a full pool on first access so later ticks find it. A stack that already has a pool
	 * keeps its stored maximum, even if the config changes.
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
		// Checks only the stack's own durability; the extra pool does not decide whether it can
		// fly.
		return ElytraItem.isFlyEnabled(stack);
	}

	@Override
	public boolean elytraFlightTick(ItemStack stack, LivingEntity entity, int flightTicks) {
		// Durability changes only on the server; the client side just returns true.
		if (!entity.level().isClientSide) {
			int nextFlightTick = flightTicks + 1;
			// flightTicks 9 gives 10 and drains; flightTicks 10 gives 11 and does not.
			if (nextFlightTick % 10 == 0) {
				ElytraDurability extraDurability = getExtraDurability(stack);
				if (extraDurability.durability() > 0) {
					int newDurability = extraDurability.durability() - 1;
					stack.set(MutAtsMod.ELYTRA_DURABILITY, new ElytraDurability(newDurability, extraDurability.maxDurability()));
				} else {
					stack.hurtAndBreak(1, entity, EquipmentSlot.CHEST);
				}
				// Every multiple of 20 is also a multiple of 10, so nesting this check skips no
				// glide events.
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
	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
		return this.swapWithEquipmentSlot(this, level, player, hand);
	}

	@Override
	public boolean isBarVisible(ItemStack stack) {
		ElytraDurability extra = stack.get(MutAtsMod.ELYTRA_DURABILITY);
		// Shows the bar once any pool unit is spent, even if the stack is undamaged. A stack with
		// no pool yet uses the normal check.
		if (extra != null && extra.durability() < extra.maxDurability()) {
			return true;
		}
		return super.isBarVisible(stack);
	}

	@Override
	public int getBarWidth(ItemStack stack) {
		ElytraDurability extra = stack.get(MutAtsMod.ELYTRA_DURABILITY);
		if (extra != null && !stack.isDamaged()) {
			// While the item itself is undamaged, this uses the extra pool. 724 of 1448 gives
			// round(6.5) = 7 of 13. Once the item itself is damaged, the bar shows its own
			// durability instead.
			return Math.round(13.0F * extra.durability() / extra.maxDurability());
		}
		return super.getBarWidth(stack);
	}

	@Override
	public int getBarColor(ItemStack stack) {
		return 0x00AAFF;
	}
}
