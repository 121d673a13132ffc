/*
 * Makes a chain chestplate that also works as an elytra, with a separate pool of extra durability
 * stored in a data component on the stack. On the server, elytraFlightTick spends one point of
 * that pool every 10 flight ticks. Once the pool reaches zero, each wear step damages the
 * chestplate itself. getExtraDurability creates the component at full value the first time it is
 * needed. The bar methods read the same component, so the bar follows the pool until the item
 * itself is damaged.
 */
package net.mcreator.mutats.item;

import net.mcreator.mut.item.DiamondChainItem;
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

public class DiamondChainChestplateNetheriteElytraItem extends DiamondChainItem.Chestplate implements IItemExtension, Equipable, IElytraDurabilityProvider {

    private static final String VARIANT = "NetheriteElytra";
    /**
     * Passed as the fallback to the config lookup. At one point per 10 ticks, 1448 points last
     * 14480 flight ticks, about 724 seconds at 20 ticks per second.
     */
    private static final int DEFAULT_EXTRA_DURABILITY = 1448;

    public DiamondChainChestplateNetheriteElytraItem() {
        super();
        // Lets a dispenser equip this item onto an entity in front of it, the same way it equips
        // armor.
        DispenserBlock.registerBehavior(this, ArmorItem.DISPENSE_ITEM_BEHAVIOR);
    }

    @Override
    public int getDefaultExtraDurability() {
        return ElytraDurabilityConfig.getMaxExtraDurability(VARIANT, DEFAULT_EXTRA_DURABILITY);
    }

    /**
     * Gives the same value as getDefaultExtraDurability, but as a static method for
     * getExtraDurability.
     */
    private static int getMaxExtraDurability() {
        return ElytraDurabilityConfig.getMaxExtraDurability(VARIANT, DEFAULT_EXTRA_DURABILITY);
    }

    /**
     * The maximum is copied into the stack when the component is first created, so a later config
     * change does not alter stacks that already carry one.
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
        // Vanilla rule: flight is allowed while the stack's own damage is below its max minus one.
        // An empty extra pool does not stop flight by itself.
        return ElytraItem.isFlyEnabled(stack);
    }

    @Override
    public boolean elytraFlightTick(ItemStack stack, LivingEntity entity, int flightTicks) {
        // Wear and the glide event run only on the server side; the client never writes the
        // component.
        if (!entity.level().isClientSide) {
            int nextFlightTick = flightTicks + 1;
            // Wear happens on every 10th tick. For example, flightTicks 9 gives a next tick of 10,
            // which spends a point; ticks 10 to 18 spend nothing.
            if (nextFlightTick % 10 == 0) {
                ElytraDurability extraDurability = getExtraDurability(stack);
                if (extraDurability.durability() > 0) {
                    int newDurability = extraDurability.durability() - 1;
                    stack.set(MutAtsMod.ELYTRA_DURABILITY, new ElytraDurability(newDurability, extraDurability.maxDurability()));
                } else {
                    // With the pool at 0, each wear step costs one point of the chestplate's own
                    // durability, which can break it.
                    stack.hurtAndBreak(1, entity, EquipmentSlot.CHEST);
                }

                // Nested inside the every-10 branch, this fires on every second wear step, for
                // example at tick 20 but not at tick 10.
                if (nextFlightTick % 20 == 0) {
                    entity.gameEvent(GameEvent.ELYTRA_GLIDE);
                }
            }
        }
        // Returning true keeps the entity gliding; this method never ends flight itself.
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
        // Swaps the held stack with whatever is in the chest slot.
        return swapWithEquipmentSlot(this, level, player, hand);
    }

    @Override
    public boolean isBarVisible(ItemStack stack) {
        // Reads the component without creating it, so a stack that has never flown shows only the
        // chestplate's own bar.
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
            // A width of 13 is a full bar. For example, 724 of 1448 gives 6.5, which rounds to 7.
            // Once the item itself is damaged, the bar shows its own durability instead.
            return Math.round(13.0F * extra.durability() / extra.maxDurability());
        }
        // Used when there is no component or the item is damaged.
        return super.getBarWidth(stack);
    }

    @Override
    public int getBarColor(ItemStack stack) {
        // The colour stays the same whichever durability the bar is showing.
        return 0x00AAFF; // Bleu clair fixe
    }
}
