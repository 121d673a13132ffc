/*
 * Makes a chestplate that flies like elytra and keeps a second durability pool on the stack as a
 * component. Each tenth server-side flight tick takes one point from that pool. When the pool is
 * empty, the point comes off the chestplate's own durability instead. The pool is created at the
 * configured size the first time the tick needs it, and the durability bar reads it while the item
 * itself is undamaged. The item equips to the chest slot by right-click or dispenser.
 */
package net.mcreator.mutats.item;

import net.mcreator.mut.item.NetheriteChainItem;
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
 * Нагрудник из незеритовой цепи с элитрами.
 * <p>
 * Дополнительная прочность: {@link ElytraDurabilityConfig#getMaxExtraDurability(String, int)}
 */
public class NetheriteChainChestplateElytraItem extends NetheriteChainItem.Chestplate implements IItemExtension, Equipable, IElytraDurabilityProvider
{
    /**
     * Config key for this item's pool size; it is passed along with the default below on each
     * lookup.
     */
    private static final String VARIANT = "Elytra";
    /**
     * Fallback for the config lookup; at one point per 10 flight ticks, 432 points give 4320 ticks
     * of gliding before the chestplate is worn.
     */
    private static final int DEFAULT_EXTRA_DURABILITY = 432;

    public NetheriteChainChestplateElytraItem()
    {
        // Makes dispensers equip this item onto an entity in front of them rather than throwing
        // it.
        DispenserBlock.registerBehavior(this, ArmorItem.DISPENSE_ITEM_BEHAVIOR);
    }

    @Override
    public int getDefaultExtraDurability()
    {
        // No caching, so each call sees the current config; stacks that already carry the
        // component keep their stored maximum when the value changes.
        return ElytraDurabilityConfig.getMaxExtraDurability(VARIANT, DEFAULT_EXTRA_DURABILITY);
    }

    private static int getMaxExtraDurability()
    {
        return ElytraDurabilityConfig.getMaxExtraDurability(VARIANT, DEFAULT_EXTRA_DURABILITY);
    }

    private ElytraDurability getExtraDurability(ItemStack stack)
    {
        ElytraDurability data = stack.get(MutAtsMod.ELYTRA_DURABILITY);
        // A stack that has never had the component is given a full pool, stored at once so the bar
        // reflects it.
        if (data == null)
        {
            data = new ElytraDurability(getMaxExtraDurability(), getMaxExtraDurability());
            stack.set(MutAtsMod.ELYTRA_DURABILITY, data);
        }
        return data;
    }

    @Override
    public boolean canElytraFly(ItemStack stack, LivingEntity entity) {
        // Vanilla elytra test: flight is allowed only while more than one point of the item's own
        // durability remains, whatever the extra pool holds.
        return ElytraItem.isFlyEnabled(stack);
    }

    @Override
    public boolean elytraFlightTick(ItemStack stack, LivingEntity entity, int flightTicks) {
        // Durability is touched only on the server; the client just returns true.
        if (!entity.level().isClientSide) {
            // The +1 lines the count up with the modulo tests: flightTicks 9 becomes 10 and costs
            // a point, and 19 becomes 20, which also sends the glide event.
            int nextFlightTick = flightTicks + 1;
            if (nextFlightTick % 10 == 0) {
                ElytraDurability extraDurability = getExtraDurability(stack);
                if (extraDurability.durability() > 0) {
                    int newDurability = extraDurability.durability() - 1;
                    // Sets a new value that carries over the stored maximum, so config changes do
                    // not rescale a pool already in use.
                    stack.set(MutAtsMod.ELYTRA_DURABILITY, new ElytraDurability(newDurability, extraDurability.maxDurability()));
                } else {
                    // Once the pool is at zero, the chestplate itself loses the point and can
                    // break in the chest slot.
                    stack.hurtAndBreak(1, entity, EquipmentSlot.CHEST);
                }
                if (nextFlightTick % 20 == 0) {
                    // Reported to game-event listeners on every 20th tick only.
                    entity.gameEvent(GameEvent.ELYTRA_GLIDE);
                }
            }
        }
        // True on every call, so this hook never ends gliding on its own.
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
        // Exchanges the held stack with the chest-slot stack through the shared Equipable helper.
        return swapWithEquipmentSlot(this, level, player, hand);
    }

    @Override
    public boolean isBarVisible(ItemStack stack) {
        ElytraDurability extra = stack.get(MutAtsMod.ELYTRA_DURABILITY);
        // A partly used pool makes the bar visible even on an undamaged item; a full pool or no
        // component leaves it to the parent.
        if (extra != null && extra.durability() < extra.maxDurability()) {
            return true;
        }
        return super.isBarVisible(stack);
    }

    @Override
    public int getBarWidth(ItemStack stack) {
        ElytraDurability extra = stack.get(MutAtsMod.ELYTRA_DURABILITY);
        if (extra != null && !stack.isDamaged()) {
            // While the item itself is undamaged, the extra pool is shown, at 13 pixels when full.
            // For example, 216 of 432 gives 6.5, which rounds to 7. Once the item itself is
            // damaged, the bar shows its own durability instead.
            return Math.round(13.0F * extra.durability() / extra.maxDurability());
        }
        // Taken when no component exists yet or the item itself has been damaged.
        return super.getBarWidth(stack);
    }

    @Override
    public int getBarColor(ItemStack stack) {
        // A single colour for both pools, not shifting as durability falls.
        return 0x00AAFF;
    }
}
