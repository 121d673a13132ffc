/*
 * Makes an obsidian chestplate that can also fly like an elytra, tracking a separate durability
 * pool on the stack as an ElytraDurability component. Server-side, one point leaves that pool
 * every 10 flight ticks, and only an empty pool lets gliding damage the chestplate's own
 * durability. ElytraDurabilityConfig gives the pool size for this variant key, and a full pool is
 * attached to the stack the first time flight reads it. While ordinary damage is zero, the
 * durability bar shows the extra pool; after that, the parent's bar is used.
 */
package net.mcreator.mutats.item;

import net.mcreator.mut.item.ObsidianItem;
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

public class ObsidianChestplateIronElytraItem extends ObsidianItem.Chestplate
        implements IItemExtension, Equipable, IElytraDurabilityProvider {
    /**
     * Variant name used as the ElytraDurabilityConfig key, with DEFAULT_EXTRA_DURABILITY as
     * fallback.
     */
    private static final String VARIANT = "IronElytra";
    private static final int DEFAULT_EXTRA_DURABILITY = 557;

    public ObsidianChestplateIronElytraItem() {
        // Makes dispensers equip this item onto an entity through the armor dispense behavior.
        DispenserBlock.registerBehavior(this, ArmorItem.DISPENSE_ITEM_BEHAVIOR);
    }

    @Override
    public int getDefaultExtraDurability() {
        // Provides the configured pool size to IElytraDurabilityProvider; it is identical to
        // getMaxExtraDurability.
        return ElytraDurabilityConfig.getMaxExtraDurability(VARIANT, DEFAULT_EXTRA_DURABILITY);
    }

    private static int getMaxExtraDurability() {
        return ElytraDurabilityConfig.getMaxExtraDurability(VARIANT, DEFAULT_EXTRA_DURABILITY);
    }

    /**
     * Creates and stores a full pool when the stack has none, so the returned value and the stored
     * component agree.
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
        // Flight is allowed by the vanilla elytra check on ordinary damage; the extra pool is not
        // consulted.
        return ElytraItem.isFlyEnabled(stack);
    }

    @Override
    public boolean elytraFlightTick(ItemStack stack, LivingEntity entity, int flightTicks) {
        // Only the server modifies durability; both sides return true and keep flying.
        if (!entity.level().isClientSide) {
            // Adding 1 means a charge when flightTicks is 9, 19, 29 and so on.
            int nextFlightTick = flightTicks + 1;
            if (nextFlightTick % 10 == 0) {
                ElytraDurability extraDurability = getExtraDurability(stack);
                // The default 557 points at one per 10 ticks last 5570 ticks of flight.
                if (extraDurability.durability() > 0) {
                    int newDurability = extraDurability.durability() - 1;
                    stack.set(MutAtsMod.ELYTRA_DURABILITY,
                            new ElytraDurability(newDurability, extraDurability.maxDurability()));
                } else {
                    // When the pool is empty, ordinary damage absorbs each charge and can break
                    // the chestplate.
                    stack.hurtAndBreak(1, entity, EquipmentSlot.CHEST);
                }
                // Within the 10-tick branch, so the glide event fires every 20 ticks.
                if (nextFlightTick % 20 == 0) {
                    entity.gameEvent(GameEvent.ELYTRA_GLIDE);
                }
            }
        }
        // Always true; flight is never ended here.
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
        // Puts the held chestplate into the chest slot, returning the item that was worn.
        return swapWithEquipmentSlot(this, level, player, hand);
    }

    @Override
    public boolean isBarVisible(ItemStack stack) {
        ElytraDurability extra = stack.get(MutAtsMod.ELYTRA_DURABILITY);
        // Visible once the extra pool drops below max, even with zero ordinary damage; otherwise
        // the parent's visibility applies.
        if (extra != null && extra.durability() < extra.maxDurability()) return true;
        return super.isBarVisible(stack);
    }

    @Override
    public int getBarWidth(ItemStack stack) {
        ElytraDurability extra = stack.get(MutAtsMod.ELYTRA_DURABILITY);
        // No ordinary damage means the 13-pixel width comes from the extra pool: 100 of 557 gives
        // about 2.33, which rounds to 2. Once damaged, the parent's width is used.
        if (extra != null && !stack.isDamaged()) return Math.round(13.0F * extra.durability() / extra.maxDurability());
        return super.getBarWidth(stack);
    }

    @Override
    public int getBarColor(ItemStack stack) {
        // Fixed color for the bar in both modes.
        return 0xAAFF;
    }
}
