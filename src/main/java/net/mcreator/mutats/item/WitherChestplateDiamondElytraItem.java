/*
 * Makes a wither chestplate that also flies like an elytra, keeping an extra durability pool in a
 * per-stack data component. On the server, every 10th flight tick spends one point from that pool,
 * and only when it is empty does the stack take regular damage. The pool is filled from the
 * configured maximum on first use. The bar methods show the pool's level while it is below its
 * stored maximum and the stack is undamaged, and otherwise defer to the parent chestplate.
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

public class WitherChestplateDiamondElytraItem extends WitherArmor.Chestplate implements IItemExtension, Equipable, IElytraDurabilityProvider {

	private static final String VARIANT = "DiamondElytra";
	/**
	 * Fallback maximum for the config lookup under VARIANT; 1213 points at one per 10 ticks last
	 * 12130 flight ticks.
	 */
	private static final int DEFAULT_EXTRA_DURABILITY = 1213;

	@Override
	public int getDefaultExtraDurability() {
		return ElytraDurabilityConfig.getMaxExtraDurability(VARIANT, DEFAULT_EXTRA_DURABILITY);
	}

	public WitherChestplateDiamondElytraItem() {
		super();

		// Registers armor-style dispensing, so a dispenser puts this item on an entity in front of
		// it.
		DispenserBlock.registerBehavior(this, ArmorItem.DISPENSE_ITEM_BEHAVIOR);
	}

	private static int getMaxExtraDurability() {
		return ElytraDurabilityConfig.getMaxExtraDurability(VARIANT, DEFAULT_EXTRA_DURABILITY);
	}

	/**
	 * Fetches the pool, writing a full record from config when the stack has none yet, so the
	 * caller always gets a non-null value.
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
		// Flight is allowed by the vanilla elytra check on regular damage alone; the extra pool is
		// not consulted.
		return ElytraItem.isFlyEnabled(stack);
	}

	@Override
	public boolean elytraFlightTick(ItemStack stack, LivingEntity entity, int flightTicks) {
		if (!entity.level().isClientSide) {
			// Adding one to the ticks already flown makes the spend land on ticks 10, 20, 30 and
			// so on.
			int nextFlightTick = flightTicks + 1;
			if (nextFlightTick % 10 == 0) {
				// Прочность расходуется каждые 10 тиков
				ElytraDurability extraDurability = getExtraDurability(stack);

				if (extraDurability.durability() > 0) {
					// Сначала тратим дополнительную прочность
					int newDurability = extraDurability.durability() - 1;
					// Keeps the record's own maximum, so config changes do not rescale stacks that
					// already have a pool.
					stack.set(MutAtsMod.ELYTRA_DURABILITY, new ElytraDurability(newDurability, extraDurability.maxDurability()));
				} else {
					// Затем обычную прочность
					stack.hurtAndBreak(1, entity, EquipmentSlot.CHEST);
				}

				// Checked only inside the 10-tick branch, so the glide event fires every 20 ticks.
				if (nextFlightTick % 20 == 0) {
					entity.gameEvent(GameEvent.ELYTRA_GLIDE);
				}
			}
		}

		// Returning true on every tick leaves ending the flight to other code.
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
		// Exchanges the held stack with the chest-slot item named by getEquipmentSlot.
		return this.swapWithEquipmentSlot(this, world, player, hand);
	}

	@Override
	public boolean isBarVisible(ItemStack stack) {
		// Stacks lacking the component fall through to the parent's visibility rule.
		ElytraDurability extra = stack.get(MutAtsMod.ELYTRA_DURABILITY);
		if (extra != null && extra.durability() < extra.maxDurability()) {
			return true;
		}
		return super.isBarVisible(stack);
	}

	@Override
	public int getBarWidth(ItemStack stack) {
		ElytraDurability extra = stack.get(MutAtsMod.ELYTRA_DURABILITY);
		// Regular damage takes priority on the bar. Example: 606 of 1213 extra, undamaged, gives
		// 13 * 606 / 1213 ≈ 6.49, rounded to 6.
		if (extra != null && !stack.isDamaged()) {
			return Math.round(13.0F * extra.durability() / extra.maxDurability());
		}
		return super.getBarWidth(stack);
	}

	@Override
	public int getBarColor(ItemStack stack) {
		// One fixed color for the bar in every state.
		return 0x00AAFF;
	}
}
