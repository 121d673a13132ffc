/*
 * Lets a chestplate glide like an elytra and keeps a separate pool of flight wear on the stack as
 * an ELYTRA_DURABILITY component, used up before the stack's own durability. elytraFlightTick
 * creates the pool at the configured max on first use and draws it down on the server.
 * isBarVisible and getBarWidth read the same component so the pool shows as a blue bar.
 */
package net.mcreator.mutats.item;

import net.mcreator.mut.item.GildingItem;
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

public class GildingChestplateDiamondElytraItem extends GildingItem.Chestplate implements IItemExtension, Equipable, IElytraDurabilityProvider {
	private static final String VARIANT = "DiamondElytra";
	/**
	 * Fallback passed to the config lookup; spending one point per 10 flight ticks, 1213 points
	 * cover 12130 ticks before item damage begins.
	 */
	private static final int DEFAULT_EXTRA_DURABILITY = 1213;
	@Override
	public int getDefaultExtraDurability() { return ElytraDurabilityConfig.getMaxExtraDurability(VARIANT, DEFAULT_EXTRA_DURABILITY); }
	private static int getMaxExtraDurability() { return ElytraDurabilityConfig.getMaxExtraDurability(VARIANT, DEFAULT_EXTRA_DURABILITY); }
	/**
	 * Gives back the stack's pool, and for a stack without one first stores a full pool at the
	 * current config max; later decrements keep that stored max, so it does not move for this
	 * stack.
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
	 * Registers the armor dispense behaviour, so a dispenser puts this item on an entity in front
	 * of it.
	 */
	public GildingChestplateDiamondElytraItem() {
		DispenserBlock.registerBehavior(this, ArmorItem.DISPENSE_ITEM_BEHAVIOR);
	}

	/**
	 * Whether the player can fly depends only on the stack's own damage, through the vanilla
	 * elytra check.
	 */
	public boolean canElytraFly(ItemStack stack, LivingEntity entity) {
		return ElytraItem.isFlyEnabled(stack);
	}

	public boolean elytraFlightTick(ItemStack stack, LivingEntity entity, int flightTicks) {
		if (!entity.level().isClientSide) {
			int nextFlightTick = flightTicks + 1;
			// Because the coming tick is counted, wear lands when flightTicks is 9, 19, 29 and so
			// on.
			if (nextFlightTick % 10 == 0) {
				ElytraDurability extraDurability = getExtraDurability(stack);
				// The pool pays while positive: at 1 it falls to 0 here, and the next tenth tick
				// goes to hurtAndBreak.
				if (extraDurability.durability() > 0) {
					int newDurability = extraDurability.durability() - 1;
					stack.set(MutAtsMod.ELYTRA_DURABILITY, new ElytraDurability(newDurability, extraDurability.maxDurability()));
				} else {
					stack.hurtAndBreak(1, entity, EquipmentSlot.CHEST);
				}
				// Inside the wear branch, so the glide event goes out on every other wear tick.
				if (nextFlightTick % 20 == 0) entity.gameEvent(GameEvent.ELYTRA_GLIDE);
			}
		}
		// Always true on both sides; flight is never stopped from here.
		return true;
	}

	@Override public EquipmentSlot getEquipmentSlot() { return EquipmentSlot.CHEST; }
	@Override public Holder<SoundEvent> getEquipSound() { return SoundEvents.ARMOR_EQUIP_ELYTRA; }
	@Override public InteractionResultHolder<ItemStack> use(Level world, Player entity, InteractionHand hand) { return swapWithEquipmentSlot(this, world, entity, hand); }
	
	// ── Durabilidade via barra visual ─────────────────────────────────────────
	@Override
	public boolean isBarVisible(ItemStack stack) {
		ElytraDurability extra = stack.get(MutAtsMod.ELYTRA_DURABILITY);
		// A pool below its max turns the bar on; otherwise the stack's damage decides.
		if (extra != null && extra.durability() < extra.maxDurability()) return true;
		return super.isBarVisible(stack);
	}
	@Override
	public int getBarWidth(ItemStack stack) {
		ElytraDurability extra = stack.get(MutAtsMod.ELYTRA_DURABILITY);
		// While the pool exists and the item itself is undamaged, the bar shows the pool on a
		// 13-wide scale. For example, 606 of 1213 gives round(6.49) = 6.
		if (extra != null && !stack.isDamaged()) return Math.round(13.0F * extra.durability() / extra.maxDurability());
		// A damaged stack shows its own damage here, and the pool is no longer drawn.
		return super.getBarWidth(stack);
	}
	@Override
	public int getBarColor(ItemStack stack) {
		// The same blue is used whichever value the bar shows.
		return 0x00AAFF;
	}
}
