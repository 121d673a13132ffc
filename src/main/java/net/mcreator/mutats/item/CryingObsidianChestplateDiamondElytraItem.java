/*
 * Crying obsidian chestplate that also glides like an elytra, drawing on an extra durability pool
 * before its own durability. The pool lives in a data component on the stack. It is created at
 * full size on first use from the configured maximum for this variant's key, and only the
 * server-side flight tick lowers it. The bar methods read that component to show the pool while
 * the chestplate is undamaged, and hand off to the inherited bar otherwise. Using the item or
 * dispensing it equips it into the chest slot.
 */
package net.mcreator.mutats.item;

import net.mcreator.mut.item.CryingObsidianItem;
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

public class CryingObsidianChestplateDiamondElytraItem extends CryingObsidianItem.Chestplate implements IItemExtension, Equipable, IElytraDurabilityProvider {
    
    /**
     * Key passed to ElytraDurabilityConfig, together with the constant below as the default value,
     * to find this variant's pool size.
     */
    private static final String VARIANT = "DiamondElytra";
    private static final int DEFAULT_EXTRA_DURABILITY = 1213;
    
    public CryingObsidianChestplateDiamondElytraItem() {
        // Registers the armor dispense behavior for this item, so a dispenser tries to put it on
        // an entity in front of it.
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
     * Returns the stack's pool, writing a full one (durability equal to max) onto the stack when
     * absent so the bar methods see it afterwards.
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
		return ElytraItem.isFlyEnabled(stack);
	}

	@Override
	public boolean elytraFlightTick(ItemStack stack, LivingEntity entity, int flightTicks) {
		// Only the server applies wear and emits events; the client just keeps gliding.
		if (!entity.level().isClientSide) {
			int nextFlightTick = flightTicks + 1;
			// flightTicks counts ticks before this one, so wear falls on every tenth tick: 29
			// becomes 30 and costs a point, 39 becomes 40 and also emits the glide event.
			if (nextFlightTick % 10 == 0) {
				ElytraDurability extraDurability = this.getExtraDurability(stack);
				// The pool drains first, and the chestplate's own durability is hurt only once the
				// pool reaches zero. At the default 1213 that allows 12130 ticks of gliding before
				// base wear.
				if (extraDurability.durability() > 0) {
					int newDurability = extraDurability.durability() - 1;
					// The maximum already on the stack is kept, not re-read from config, so an
					// existing stack keeps its original size.
					stack.set(MutAtsMod.ELYTRA_DURABILITY, new ElytraDurability(newDurability, extraDurability.maxDurability()));
				} else {
					stack.hurtAndBreak(1, entity, EquipmentSlot.CHEST);
				}
				if (nextFlightTick % 20 == 0) {
					entity.gameEvent(GameEvent.ELYTRA_GLIDE);
				}
			}
		}
		// Returning true keeps the glide going on both sides.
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
		return swapWithEquipmentSlot(this, level, player, hand);
	}
    
    @Override
    public boolean isBarVisible(ItemStack stack) {
        ElytraDurability extra = stack.get(MutAtsMod.ELYTRA_DURABILITY);
        // Stacks with no component or a full pool fall back to the inherited visibility rule.
        if (extra != null && extra.durability() < extra.maxDurability()) {
            return true;
        }
        return super.isBarVisible(stack);
    }
    
    @Override
    public int getBarWidth(ItemStack stack) {
        ElytraDurability extra = stack.get(MutAtsMod.ELYTRA_DURABILITY);
        if (extra != null && !stack.isDamaged()) {
            // When the component exists and the item itself is undamaged, the width tracks the
            // extra pool on a 13-pixel scale. For example, 600 of 1213 gives about 6.43, which
            // rounds to 6.
            return Math.round(13.0F * extra.durability() / extra.maxDurability());
        }
        // When the chestplate itself is damaged, the bar tracks base durability instead of the
        // pool.
        return super.getBarWidth(stack);
    }
    
    @Override
    public int getBarColor(ItemStack stack) {
        // The same color is used whether the bar shows the pool or base durability.
        return 0x00AAFF;
    }
}
