/*
 * Makes a netherite chestplate that also glides like an elytra and keeps a second durability pool
 * in an ElytraDurability component on the stack. On the server, elytraFlightTick spends one point
 * every 20 flight ticks. It takes that point from the pool first, which getExtraDurability creates
 * full on first use, and from the item through hurtAndBreak once the pool is empty. The bar
 * methods show the pool until the item itself is damaged.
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

public class NetheriteChestplateIronElytraItem extends ArmorItem implements IItemExtension, Equipable, IElytraDurabilityProvider {
	private static final String VARIANT = "IronElytra";
	/**
	 * Fallback pool size: at one point per 20 ticks, 557 points last 11140 flight ticks, about 9
	 * minutes.
	 */
	private static final int DEFAULT_EXTRA_DURABILITY = 557;

	public NetheriteChestplateIronElytraItem() {
		// Netherite's multiplier of 37 times the chestplate base of 16 gives 592 points of the
		// item's own durability.
		super(ArmorMaterials.NETHERITE, ArmorItem.Type.CHESTPLATE,
				new Item.Properties()
						.durability(ArmorItem.Type.CHESTPLATE.getDurability(37))
						.rarity(Rarity.UNCOMMON));

		// Lets a dispenser equip this item onto an entity in front of it, as it does with armor.
		DispenserBlock.registerBehavior(this, ArmorItem.DISPENSE_ITEM_BEHAVIOR);
	}

	@Override
	public int getDefaultExtraDurability() {
		return ElytraDurabilityConfig.getMaxExtraDurability(VARIANT, DEFAULT_EXTRA_DURABILITY);
	}

	@SuppressWarnings("null")
	private static int getMaxExtraDurability() {
		return ElytraDurabilityConfig.getMaxExtraDurability(VARIANT, DEFAULT_EXTRA_DURABILITY);
	}

	@SuppressWarnings("null")
	private ElytraDurability getExtraDurability(ItemStack stack) {
		ElytraDurability data = stack.get(MutAtsMod.ELYTRA_DURABILITY);
		if (data == null) {
			// A missing pool is created full and stored, so later ticks and the bar methods read
			// it.
			data = new ElytraDurability(getMaxExtraDurability(), getMaxExtraDurability());
			stack.set(MutAtsMod.ELYTRA_DURABILITY, data);
		}
		return data;
	}

	@Override
	public boolean canElytraFly(ItemStack stack, @SuppressWarnings("unused") LivingEntity entity) {
		// Flight is allowed only while the item's damage is below its maximum minus one.
		return ElytraItem.isFlyEnabled(stack);
	}

	@Override
	public boolean elytraFlightTick(ItemStack stack, LivingEntity entity, int flightTicks) {
		if (!entity.level().isClientSide()) {
			int nextFlightTick = flightTicks + 1;
			// The +1 counts the tick about to run, so drains fall when flightTicks is 19, 39 and
			// so on.
			if (nextFlightTick % 20 == 0) {
				ElytraDurability extraDurability = getExtraDurability(stack);

				if (extraDurability.durability() > 0) {
					int newDurability = extraDurability.durability() - 1;
					stack.set(MutAtsMod.ELYTRA_DURABILITY,
							new ElytraDurability(newDurability, extraDurability.maxDurability()));
				} else {
					// With the pool at zero, the chestplate itself loses one point and breaks when
					// it reaches full damage.
					stack.hurtAndBreak(1, entity, EquipmentSlot.CHEST);
				}

				// This is always true inside the 20-tick block, so the glide event comes with
				// every drain.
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
		// Any spent pool point shows the bar, even at full item durability.
		if (extra != null && extra.durability() < extra.maxDurability())
			return true;
		return super.isBarVisible(stack);
	}

	@Override
	public int getBarWidth(ItemStack stack) {
		ElytraDurability extra = stack.get(MutAtsMod.ELYTRA_DURABILITY);
		if (extra != null && !stack.isDamaged()) {
			// Example: 100 of 557 left gives 1300 / 557 ≈ 2.33, rounded to 2 of 13.
			return Math.round(13.0f * extra.durability() / extra.maxDurability());
		}
		// Used once the item itself is damaged or the stack has no pool yet.
		return super.getBarWidth(stack);
	}

	@Override
	public int getBarColor(@SuppressWarnings("unused") ItemStack stack) {
		return 0x00AAFF;
	}
}
