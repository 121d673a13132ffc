/*
 * An iron chestplate that doubles as an elytra, with an extra durability pool held in a data
 * component on each stack. Server-side gliding spends one pool point per second. The chestplate's
 * own durability takes over only when the pool is spent. The durability bar tracks the pool until
 * the item takes damage itself.
 */
package net.mcreator.mutats.item;

import net.mcreator.mutats.MutAtsMod;
import net.mcreator.mutats.api.IElytraDurabilityProvider;
import net.mcreator.mutats.component.ElytraDurability;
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

public class IronChestplateElytraItem extends ArmorItem implements IItemExtension, Equipable, IElytraDurabilityProvider {
	
	private static final String VARIANT = "Elytra";
	/**
	 * This fallback is sent with the key to the config. At a point per second, 432 points give 7.2
	 * minutes of flight.
	 */
	private static final int DEFAULT_EXTRA_DURABILITY = 432;
	
	@Override
	public int getDefaultExtraDurability() {
		return net.mcreator.mutats.util.ElytraDurabilityConfig.getMaxExtraDurability(VARIANT, DEFAULT_EXTRA_DURABILITY);
	}
	
	/**
	 * It mirrors the public lookup but is used only to seed a fresh component. Each stack keeps
	 * the maximum it was created with, because the tick copies the stored max forward.
	 */
	private static int getMaxExtraDurability() {
		return net.mcreator.mutats.util.ElytraDurabilityConfig.getMaxExtraDurability(VARIANT, DEFAULT_EXTRA_DURABILITY);
	}
	
	/**
	 * When the component is absent, a full pool is created and written to the stack first. Every
	 * drain after that reads and replaces this same record.
	 */
	private ElytraDurability getExtraDurability(ItemStack stack) {
		ElytraDurability data = stack.get(MutAtsMod.ELYTRA_DURABILITY);
		if (data == null) {
			data = new ElytraDurability(getMaxExtraDurability(), getMaxExtraDurability());
			stack.set(MutAtsMod.ELYTRA_DURABILITY, data);
		}
		return data;
	}
	
	public IronChestplateElytraItem() {
		// Type.getDurability(15) multiplies the chestplate base of 16 to give 240 points, like a
		// vanilla iron chestplate.
		super(ArmorMaterials.IRON, ArmorItem.Type.CHESTPLATE, new Item.Properties().durability(ArmorItem.Type.CHESTPLATE.getDurability(15)).rarity(Rarity.UNCOMMON));
		DispenserBlock.registerBehavior(this, ArmorItem.DISPENSE_ITEM_BEHAVIOR);
	}
	
	/**
	 * Flight hinges on the vanilla damage check of the item alone. An empty pool does not ground
	 * the wearer.
	 */
	@Override
	public boolean canElytraFly(ItemStack stack, LivingEntity entity) {
		return ElytraItem.isFlyEnabled(stack);
	}
	
	@Override
	public boolean elytraFlightTick(ItemStack stack, LivingEntity entity, int flightTicks) {
		if (entity.level().isClientSide)
			return true;
		// A drain lands when flightTicks is 19, 39, 59 and so on. A 30-second glide costs 30
		// points.
		int nextFlightTick = flightTicks + 1;
		
		// Once per second of flight: use up extra durability first, then the item's own
		if (nextFlightTick % 20 == 0) {
			ElytraDurability extraDurability = getExtraDurability(stack);
			if (extraDurability.durability() > 0) {
				int newDurability = extraDurability.durability() - 1;
				stack.set(MutAtsMod.ELYTRA_DURABILITY, new ElytraDurability(newDurability, extraDurability.maxDurability()));
			} else {
				// The chest slot is passed so a break is applied to the equipped chestplate.
				stack.hurtAndBreak(1, entity, EquipmentSlot.CHEST);
			}
			if (nextFlightTick % 20 == 0)
				entity.gameEvent(GameEvent.ELYTRA_GLIDE);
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
		return swapWithEquipmentSlot(this, world, entity, hand);
	}
	
	/**
	 * One used pool point is enough to show the bar, even on an undamaged item. Stacks without the
	 * component use the normal damage test.
	 */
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
		if (extra != null && !stack.isDamaged()) {
			// While the component exists and the item itself is undamaged, the bar tracks the pool.
			// For example, 216 of 432 gives round(6.5) = 7 of 13 pixels.
			return Math.round(13f * extra.durability() / extra.maxDurability());
		}
		return super.getBarWidth(stack);
	}
	
	/**
	 * The colour is fixed and does not follow pool or damage levels.
	 */
	@Override
	public int getBarColor(ItemStack stack) {
		return 0xAAFF;
	}
}
