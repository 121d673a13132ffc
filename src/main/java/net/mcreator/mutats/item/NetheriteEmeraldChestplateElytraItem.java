/*
 * Chestplate that can also glide like an elytra, backed by a second durability pool held in the
 * ELYTRA_DURABILITY data component of each stack. During flight, elytraFlightTick takes one point
 * from that pool every tenth tick on the server, and only damages the chestplate itself once the
 * pool is used up. The maximum comes from ElytraDurabilityConfig under the "Elytra" key, with 432
 * as the default. A full pool is written onto a stack when its first point is due, and the
 * durability bar tracks that pool while the chestplate itself is undamaged.
 */
package net.mcreator.mutats.item;

import net.mcreator.mut.item.NetheriteEmeraldItem;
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
 * Netherite Emerald Elytra Item.
 * Chestplate: Provides elytra-level flight ability with independent durability.
 */
public class NetheriteEmeraldChestplateElytraItem extends NetheriteEmeraldItem.Chestplate
        implements IItemExtension, Equipable, IElytraDurabilityProvider {

    /**
     * Key passed to ElytraDurabilityConfig for this item's pool maximum.
     */
    private static final String VARIANT = "Elytra";
    /**
     * Default for the config lookup; at one point per 10 flight ticks, 432 points give 4320 ticks
     * of gliding.
     */
    private static final int DEFAULT_EXTRA_DURABILITY = 432;

    public NetheriteEmeraldChestplateElytraItem() {
        super();
        // Registers the vanilla armor dispense behaviour, so a dispenser equips this item on an
        // entity in front of it.
        DispenserBlock.registerBehavior(this, ArmorItem.DISPENSE_ITEM_BEHAVIOR);
    }

    @Override
    public int getDefaultExtraDurability() {
        // Same config lookup as getMaxExtraDurability, offered through IElytraDurabilityProvider.
        return ElytraDurabilityConfig.getMaxExtraDurability(VARIANT, DEFAULT_EXTRA_DURABILITY);
    }

    private static int getMaxExtraDurability() {
        return ElytraDurabilityConfig.getMaxExtraDurability(VARIANT, DEFAULT_EXTRA_DURABILITY);
    }

    /**
     * Fills in a missing component with a full pool, storing it on the stack, so the first spend
     * starts counting down from the maximum.
     */
    private ElytraDurability getExtraDurability(ItemStack stack) {
        ElytraDurability data = stack.get(MutAtsMod.ELYTRA_DURABILITY);
        if (data == null) {
            data = new ElytraDurability(getMaxExtraDurability(), getMaxExtraDurability());
            stack.set(MutAtsMod.ELYTRA_DURABILITY, data);
        }
        return data;
    }

    public boolean canElytraFly(ItemStack stack, LivingEntity entity) {
        // Vanilla check that damage is below maximum damage minus one; the extra pool is not
        // consulted.
        return ElytraItem.isFlyEnabled(stack);
    }

    public boolean elytraFlightTick(ItemStack stack, LivingEntity entity, int flightTicks) {
        // Durability is changed on the server only; the client returns true without touching the
        // stack.
        if (!entity.level().isClientSide) {
            int nextFlightTick = flightTicks + 1;
            // Based on the next tick count: flightTicks 49 becomes 50 and costs a point, while 40
            // through 48 cost nothing.
            if (nextFlightTick % 10 == 0) {
                ElytraDurability extraDurability = getExtraDurability(stack);
                if (extraDurability.durability() > 0) {
                    int newDurability = extraDurability.durability() - 1;
                    stack.set(MutAtsMod.ELYTRA_DURABILITY, new ElytraDurability(newDurability, extraDurability.maxDurability()));
                } else {
                    // After the pool hits 0, the chestplate's own durability drops one point per
                    // 10 ticks through the vanilla call, which may break it.
                    stack.hurtAndBreak(1, entity, EquipmentSlot.CHEST);
                }
                // Inside the 10-tick branch, so the glide event fires every 20 ticks, e.g. at
                // flightTicks 59.
                if (nextFlightTick % 20 == 0) {
                    entity.gameEvent(GameEvent.ELYTRA_GLIDE);
                }
            }
        }
        // Always true; this method never ends a glide.
        return true;
    }

    public EquipmentSlot getEquipmentSlot() {
        return EquipmentSlot.CHEST;
    }

    public Holder<SoundEvent> getEquipSound() {
        return SoundEvents.ARMOR_EQUIP_ELYTRA;
    }

    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        // Swaps the stack in hand with the one in the chest slot.
        return swapWithEquipmentSlot(this, level, player, hand);
    }

    @Override
    public boolean isBarVisible(ItemStack stack) {
        // Read without initialising, so a never-flown stack defers to the chestplate's own bar.
        ElytraDurability extra = stack.get(MutAtsMod.ELYTRA_DURABILITY);
        if (extra != null && extra.durability() < extra.maxDurability()) return true;
        return super.isBarVisible(stack);
    }

    @Override
    public int getBarWidth(ItemStack stack) {
        ElytraDurability extra = stack.get(MutAtsMod.ELYTRA_DURABILITY);
        if (extra != null && !stack.isDamaged()) {
            // Scaled to 13 pixels: 216 of 432 gives 6.5, rounded to 7. Once the item itself is
            // damaged, the bar shows its own durability instead.
            return Math.round(13.0F * extra.durability() / extra.maxDurability());
        }
        return super.getBarWidth(stack);
    }

    public int getBarColor(ItemStack stack) {
        // Constant light-blue colour regardless of which durability the bar shows.
        return 0x00AAFF;
    }
}
