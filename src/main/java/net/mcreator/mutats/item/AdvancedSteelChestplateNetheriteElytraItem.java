/*
 * Makes a chestplate act as an elytra with a separate pool of flight durability, stored as a data
 * component on the stack. On the server, every tenth flight tick spends one point from the pool.
 * The item's own durability takes damage only once the pool is empty. The pool is created full on
 * the first spend, and the item bar follows it until the item itself is damaged. Dispensers,
 * right-click and the chest slot all handle the item like armor.
 */
package net.mcreator.mutats.item;

import net.mcreator.mut.item.AdvancedSteelItem;
import net.mcreator.mutats.MutAtsMod;
import net.mcreator.mutats.api.IElytraDurabilityProvider;
import net.mcreator.mutats.component.ElytraDurability;
import net.mcreator.mutats.util.ElytraDurabilityConfig;
import net.minecraft.core.Holder;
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

public class AdvancedSteelChestplateNetheriteElytraItem extends AdvancedSteelItem.Chestplate implements IItemExtension, Equipable, IElytraDurabilityProvider {
    private static final String VARIANT = "NetheriteElytra";
    /**
     * At one point per 10 ticks, 1448 points last 14480 flight ticks, about 12 minutes at 20 ticks
     * per second.
     */
    private static final int DEFAULT_EXTRA_DURABILITY = 1448;

    public AdvancedSteelChestplateNetheriteElytraItem() {
        // Lets a dispenser equip this item onto an entity the way it equips armor.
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
     * Creates a missing pool at the size the config gives now and stores it. Stacks that already
     * have a pool keep their stored maximum, because each spend copies it forward.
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
        // Checks only the item's own damage, so an empty pool by itself never stops flight.
        return ElytraItem.isFlyEnabled(stack);
    }

    @Override
    public boolean elytraFlightTick(ItemStack stack, LivingEntity entity, int flightTicks) {
        // Only the server spends durability, so calls on the client change nothing.
        if (!entity.level().isClientSide) {
            int nextFlightTick = flightTicks + 1;

            // Example: flightTicks 9 gives 10 and spends a point. flightTicks 19 gives 20, spends
            // a point and also raises the glide event.
            if (nextFlightTick % 10 == 0) {
                ElytraDurability extraDurability = getExtraDurability(stack);

                if (extraDurability.durability() > 0) {
                    int newDurability = extraDurability.durability() - 1;
                    stack.set(MutAtsMod.ELYTRA_DURABILITY, new ElytraDurability(newDurability, extraDurability.maxDurability()));
                } else {
                    stack.hurtAndBreak(1, entity, EquipmentSlot.CHEST);
                }

                // Nesting this check is enough because every multiple of 20 is also a multiple of
                // 10.
                if (nextFlightTick % 20 == 0) {
                    entity.gameEvent(GameEvent.ELYTRA_GLIDE);
                }
            }
        }
        return true;
    }

    @Override
    public net.minecraft.world.entity.EquipmentSlot getEquipmentSlot() {
        return net.minecraft.world.entity.EquipmentSlot.CHEST;
    }

    @Override
    public Holder<net.minecraft.sounds.SoundEvent> getEquipSound() {
        return SoundEvents.ARMOR_EQUIP_ELYTRA;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        return swapWithEquipmentSlot(this, level, player, hand);
    }

    @Override
    public boolean isBarVisible(ItemStack stack) {
        ElytraDurability extra = stack.get(MutAtsMod.ELYTRA_DURABILITY);
        // Shows the bar as soon as the pool drops below its maximum, even while the item itself is
        // undamaged.
        if (extra != null && extra.durability() < extra.maxDurability()) {
            return true;
        }
        return super.isBarVisible(stack);
    }

    @Override
    public int getBarWidth(ItemStack stack) {
        ElytraDurability extra = stack.get(MutAtsMod.ELYTRA_DURABILITY);
        if (extra != null && !stack.isDamaged()) {
            // Once the component exists, the bar tracks the pool while the item itself is
            // undamaged. For example, 724 of 1448 gives 6.5, which rounds to 7 of 13 pixels. Once
            // the item itself is damaged, the bar shows its own durability instead.
            return Math.round(13.0F * extra.durability() / extra.maxDurability());
        }
        return super.getBarWidth(stack);
    }

    @Override
    public int getBarColor(ItemStack stack) {
        return 0xAAFF;
    }
}
