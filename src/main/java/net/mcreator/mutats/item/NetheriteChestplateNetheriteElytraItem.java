/*
 * Lets a netherite chestplate also work as an elytra, with a second durability pool that flight
 * uses up before the item's own durability. The pool is kept in the stack's ELYTRA_DURABILITY data
 * component. getExtraDurability creates it full the first time a server flight tick needs it,
 * sized by ElytraDurabilityConfig for the "NetheriteElytra" variant. elytraFlightTick drains the
 * pool and, once it is empty, damages the stack itself. The bar methods show the pool until the
 * stack takes ordinary damage.
 */
package net.mcreator.mutats.item;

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
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.ElytraItem;
import net.minecraft.world.item.Equipable;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.level.gameevent.GameEvent;
import net.neoforged.neoforge.common.extensions.IItemExtension;

public class NetheriteChestplateNetheriteElytraItem extends ArmorItem implements IItemExtension, Equipable, IElytraDurabilityProvider {
	private static final String VARIANT = "NetheriteElytra";
	/**
	 * Default passed to ElytraDurabilityConfig along with VARIANT. At one point per 20 flight
	 * ticks, a full pool of 1448 lasts 28960 ticks before the chestplate itself is hurt.
	 */
	private static final int DEFAULT_EXTRA_DURABILITY = 1448;
	
	@Override
	public int getDefaultExtraDurability() {
		return ElytraDurabilityConfig.getMaxExtraDurability(VARIANT, DEFAULT_EXTRA_DURABILITY);
	}
	/**
	 * Reads the config on every call, so a changed value only sizes pools created after that.
	 * Existing stacks keep the maxDurability stored in them.
	 */
	private static int getMaxExtraDurability() {
		return ElytraDurabilityConfig.getMaxExtraDurability(VARIANT, DEFAULT_EXTRA_DURABILITY);
	}
	
	// Получить данные о доп. прочности через DataComponent
	private ElytraDurability getExtraDurability(ItemStack stack) {
		ElytraDurability data = stack.get(MutAtsMod.ELYTRA_DURABILITY);
		// A stack that has never flown has no component yet. The full record is written back so
		// that later reads, including the bar methods, see the same data.
		if (data == null) {
			data = new ElytraDurability(getMaxExtraDurability(), getMaxExtraDurability());
			stack.set(MutAtsMod.ELYTRA_DURABILITY, data);
		}
		return data;
	}
	
	public NetheriteChestplateNetheriteElytraItem() {
		super(ArmorMaterials.NETHERITE, Type.CHESTPLATE, new Item.Properties().durability(Type.CHESTPLATE.getDurability(37)).rarity(Rarity.UNCOMMON));
		// Registering the armor dispense behaviour lets a dispenser equip this item onto an entity
		// in front of it.
		DispenserBlock.registerBehavior(this, ArmorItem.DISPENSE_ITEM_BEHAVIOR);
	}
	
	@Override
	public boolean canElytraFly(ItemStack stack, LivingEntity entity) {
		// The vanilla elytra check looks only at the stack's own damage, so an empty extra pool
		// does not stop flight by itself.
		return ElytraItem.isFlyEnabled(stack);
	}
	
	@Override
	public boolean elytraFlightTick(ItemStack stack, LivingEntity entity, int flightTicks) {
		// Durability changes only on the server, which owns the stack data. Client ticks just
		// return true.
		if (!entity.level().isClientSide) {
			// Adding one means flightTicks 19 gives 20 and triggers a drain, as do 39, 59 and so
			// on.
			int nextFlightTick = flightTicks + 1;
			if (nextFlightTick % 20 == 0) {
				ElytraDurability extraDurability = getExtraDurability(stack);
				// While the pool has points, one is taken and a new record replaces the old one
				// with the same maxDurability. Only an empty pool passes wear to hurtAndBreak,
				// which can break the chestplate.
				if (extraDurability.durability() > 0) {
					int newDurability = extraDurability.durability() - 1;
					stack.set(MutAtsMod.ELYTRA_DURABILITY, new ElytraDurability(newDurability, extraDurability.maxDurability()));
				} else {
					stack.hurtAndBreak(1, entity, EquipmentSlot.CHEST);
				}
				// The glide game event fires on the same 20-tick cadence as the drain.
				if (nextFlightTick % 20 == 0) {
					entity.gameEvent(GameEvent.ELYTRA_GLIDE);
				}
			}
		}
		// Returning true keeps flight going. Whether flight stops is decided by canElytraFly.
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
		// The Equipable default swaps the held stack with whatever is in the chest slot.
		return swapWithEquipmentSlot(this, world, entity, hand);
	}
	
	@Override
	public boolean isBarVisible(ItemStack stack) {
		ElytraDurability extra = stack.get(MutAtsMod.ELYTRA_DURABILITY);
		// The bar is forced on whenever the pool is below its maximum, even if the stack is
		// undamaged. A stack without the component falls back to the vanilla rule.
		if (extra != null && extra.durability() < extra.maxDurability()) {
			return true;
		}
		return super.isBarVisible(stack);
	}
	
	@Override
	public int getBarWidth(ItemStack stack) {
		ElytraDurability extra = stack.get(MutAtsMod.ELYTRA_DURABILITY);
		// Once the stack has ordinary damage, the vanilla width takes over and the bar shows the
		// chestplate's own durability instead of the pool.
		if (extra != null && !stack.isDamaged()) {
			// Width 0..13 follows the pool while the item itself is undamaged. For example, 724 of
			// 1448 gives 13 × 0.5 = 6.5, which rounds to 7.
			return Math.round(13.0F * extra.durability() / extra.maxDurability());
		}
		return super.getBarWidth(stack);
	}
	
	@Override
	public int getBarColor(ItemStack stack) {
		// The same colour is returned whichever durability the bar is showing.
		return 0x00AAFF;
	}
}
