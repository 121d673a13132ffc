/*
 * Makes a diamond chestplate that also glides like an elytra, with extra durability stored in a
 * data component on the stack. elytraFlightTick runs on the server and spends one point of that
 * pool every 20 flight ticks. When the pool is empty, it damages the chestplate instead.
 * getExtraDurability creates the component at its configured maximum when the component is first
 * missing. The bar methods show the pool until the chestplate's own damage takes over.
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

public class DiamondChestplateDiamondElytraItem extends ArmorItem implements IItemExtension, Equipable, IElytraDurabilityProvider {

    private static final String VARIANT = "DiamondElytra";
    /**
     * Fallback passed to the config lookup. At one point per 20 ticks, 1213 points last 24260
     * flight ticks, about 1213 seconds.
     */
    private static final int DEFAULT_EXTRA_DURABILITY = 1213;

    public DiamondChestplateDiamondElytraItem() {
        // Diamond material as a chestplate. The value 33 gives the vanilla chestplate durability
        // of 16 × 33 = 528 points.
        super(ArmorMaterials.DIAMOND, Type.CHESTPLATE, new Item.Properties()
                .durability(Type.CHESTPLATE.getDurability(33))
                .rarity(Rarity.UNCOMMON));
        // Registers the armor dispense behaviour, so a dispenser equips this item onto an entity
        // in front of it.
        DispenserBlock.registerBehavior(this, ArmorItem.DISPENSE_ITEM_BEHAVIOR);
    }

    @Override
    public int getDefaultExtraDurability() {
        return ElytraDurabilityConfig.getMaxExtraDurability(VARIANT, DEFAULT_EXTRA_DURABILITY);
    }

    /**
     * Static twin of getDefaultExtraDurability, used when building a fresh component.
     */
    private static int getMaxExtraDurability() {
        return ElytraDurabilityConfig.getMaxExtraDurability(VARIANT, DEFAULT_EXTRA_DURABILITY);
    }

    /**
     * The max is fixed into the stack on first creation, and decrements keep it, so changing the
     * config later does not affect existing stacks.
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
        // Vanilla check: flight is allowed while the stack's own damage is below its max minus
        // one.
        return ElytraItem.isFlyEnabled(stack);
    }

    @Override
    public boolean elytraFlightTick(ItemStack stack, LivingEntity entity, int flightTicks) {
        // Only the server changes the component or emits the event.
        if (!entity.level().isClientSide) {
            int nextFlightTick = flightTicks + 1;
            // A point is spent when the next tick is a multiple of 20. For example, flightTicks 19
            // gives 20 and spends one; 20 to 38 spend nothing.
            if (nextFlightTick % 20 == 0) {
                ElytraDurability extraDurability = getExtraDurability(stack);
                if (extraDurability.durability() > 0) {
                    int newDurability = extraDurability.durability() - 1;
                    // A new component value replaces the old one, carrying the stored max over
                    // unchanged.
                    stack.set(MutAtsMod.ELYTRA_DURABILITY, new ElytraDurability(newDurability, extraDurability.maxDurability()));
                } else {
                    // Once the pool is at 0, wear falls through to the chestplate's own durability
                    // and can break it.
                    stack.hurtAndBreak(1, entity, EquipmentSlot.CHEST);
                }

                // Inside the every-20 branch this always holds, so a glide event goes with each
                // wear step.
                if (nextFlightTick % 20 == 0) {
                    entity.gameEvent(GameEvent.ELYTRA_GLIDE);
                }
            }
        }
        // True keeps the glide going; ending flight is left to the caller.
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
        // Equips the held item by swapping it with the current chest slot contents.
        return swapWithEquipmentSlot(this, level, player, hand);
    }

    @Override
    public boolean isBarVisible(ItemStack stack) {
        // Uses stack.get rather than getExtraDurability, so no component is created just to draw
        // the bar.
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
            // A width of 13 is a full bar. For example, 606 of 1213 gives about 6.49, which rounds
            // to 6. Once the item itself is damaged, the bar shows its own durability instead.
            return Math.round(13.0F * extra.durability() / extra.maxDurability());
        }
        // Used when the component is missing or the chestplate itself is damaged.
        return super.getBarWidth(stack);
    }

    @Override
    public int getBarColor(ItemStack stack) {
        // Applied to both kinds of bar, the extra pool and the item's own durability.
        return 0x00AAFF; // Bleu clair fixe
    }
}
