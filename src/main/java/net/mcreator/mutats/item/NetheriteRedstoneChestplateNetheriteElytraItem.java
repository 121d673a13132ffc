/*
 * Makes a chestplate that also glides like an elytra and carries a second durability pool, stored
 * on the stack as an ElytraDurability data component. Server-side flight ticks spend that pool
 * first, one point every 10 ticks. Only once the pool reaches zero does gliding wear the
 * chestplate's ordinary damage. The pool's maximum comes from ElytraDurabilityConfig under this
 * class's variant key, and a stack gets a full pool the first time flight needs it. The durability
 * bar shows the extra pool while ordinary damage is untouched, then falls back to the parent's
 * bar.
 */
package net.mcreator.mutats.item;

import net.mcreator.mut.item.NetheriteRedstoneItem;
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

public class NetheriteRedstoneChestplateNetheriteElytraItem extends NetheriteRedstoneItem.Chestplate
        implements IItemExtension, Equipable, IElytraDurabilityProvider {
    /**
     * Key looked up in ElytraDurabilityConfig, with DEFAULT_EXTRA_DURABILITY passed as the
     * fallback.
     */
    private static final String VARIANT = "NetheriteElytra";
    private static final int DEFAULT_EXTRA_DURABILITY = 1448;

    public NetheriteRedstoneChestplateNetheriteElytraItem() {
        // Gives dispensers the armor behavior, so they equip this item onto an entity instead of
        // only dropping it.
        DispenserBlock.registerBehavior(this, ArmorItem.DISPENSE_ITEM_BEHAVIOR);
    }

    @Override
    public int getDefaultExtraDurability() {
        // Same configured value as getMaxExtraDurability, exposed through
        // IElytraDurabilityProvider.
        return ElytraDurabilityConfig.getMaxExtraDurability(VARIANT, DEFAULT_EXTRA_DURABILITY);
    }

    private static int getMaxExtraDurability() {
        return ElytraDurabilityConfig.getMaxExtraDurability(VARIANT, DEFAULT_EXTRA_DURABILITY);
    }

    /**
     * Returns the stack's extra pool, writing a full one onto the stack when it is absent, so
     * later reads and the bar methods see a stored component.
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
        // Uses the vanilla elytra check on the stack's ordinary damage, so a full extra pool alone
        // does not keep flight enabled.
        return ElytraItem.isFlyEnabled(stack);
    }

    @Override
    public boolean elytraFlightTick(ItemStack stack, LivingEntity entity, int flightTicks) {
        // Durability is spent only on the server; the client still returns true, so gliding
        // continues there too.
        if (!entity.level().isClientSide) {
            // Adding 1 puts the first charge on the tenth call: flightTicks 9 gives 10 and spends
            // a point, and 19 gives 20.
            int nextFlightTick = flightTicks + 1;
            if (nextFlightTick % 10 == 0) {
                ElytraDurability extraDurability = getExtraDurability(stack);
                // Extra pool first: with the default 1448 points at one per 10 ticks, that is
                // 14480 ticks of gliding before the chestplate itself is damaged.
                if (extraDurability.durability() > 0) {
                    int newDurability = extraDurability.durability() - 1;
                    stack.set(MutAtsMod.ELYTRA_DURABILITY,
                            new ElytraDurability(newDurability, extraDurability.maxDurability()));
                } else {
                    // Pool empty: each further charge costs one point of the item's ordinary
                    // damage, which can break it.
                    stack.hurtAndBreak(1, entity, EquipmentSlot.CHEST);
                }
                // Nested inside the 10-tick check, so the glide event fires every 20 ticks, for
                // example at 20 and 40 but not at 30.
                if (nextFlightTick % 20 == 0) {
                    entity.gameEvent(GameEvent.ELYTRA_GLIDE);
                }
            }
        }
        // Always true, so this method never ends the flight itself.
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
        // Equipable's swap moves the held item into the chest slot and hands back whatever was
        // there.
        return swapWithEquipmentSlot(this, level, player, hand);
    }

    @Override
    public boolean isBarVisible(ItemStack stack) {
        ElytraDurability extra = stack.get(MutAtsMod.ELYTRA_DURABILITY);
        // Shows the bar as soon as the extra pool drops below its max, even with zero ordinary
        // damage; a stack without the component uses the parent's rule.
        if (extra != null && extra.durability() < extra.maxDurability()) return true;
        return super.isBarVisible(stack);
    }

    @Override
    public int getBarWidth(ItemStack stack) {
        ElytraDurability extra = stack.get(MutAtsMod.ELYTRA_DURABILITY);
        // While ordinary damage is zero, the 13-pixel bar tracks the extra pool: 724 of 1448 gives
        // 6.5, which Math.round makes 7. Once the chestplate is damaged, the parent's width
        // applies.
        if (extra != null && !stack.isDamaged()) return Math.round(13.0F * extra.durability() / extra.maxDurability());
        return super.getBarWidth(stack);
    }

    @Override
    public int getBarColor(ItemStack stack) {
        // One fixed color, whether the bar shows the extra pool or the ordinary damage.
        return 0xAAFF;
    }
}
