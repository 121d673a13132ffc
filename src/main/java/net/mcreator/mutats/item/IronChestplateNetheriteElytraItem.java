/*
 * Makes an iron chestplate that can also glide like an elytra, with a second durability pool kept
 * on each stack in the ELYTRA_DURABILITY data component. While the wearer glides, the server
 * spends one point of that pool every 20 ticks. Flight damages the chestplate itself only after
 * the pool reaches 0. The item bar tracks the pool until the chestplate takes its own damage, then
 * shows normal durability. Right-click and dispensers put the item in the chest slot.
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

public class IronChestplateNetheriteElytraItem extends ArmorItem implements IItemExtension, Equipable, IElytraDurabilityProvider {

    /**
     * Key that ElytraDurabilityConfig uses to look up this variant's pool size; the constant below
     * is passed with it as the default.
     */
    private static final String VARIANT = "NetheriteElytra";
    /**
     * At one point per 20 ticks, 1448 points last 28,960 ticks, about 24 minutes of gliding,
     * before the chestplate starts wearing.
     */
    private static final int DEFAULT_EXTRA_DURABILITY = 1448;

    public IronChestplateNetheriteElytraItem() {
        // Durability is the chestplate base times 15, and the iron material supplies the armor
        // stats.
        super(ArmorMaterials.IRON, Type.CHESTPLATE, new Item.Properties().durability(Type.CHESTPLATE.getDurability(15)).rarity(Rarity.UNCOMMON));
        // Runs once for each constructed instance, so dispensers equip this item the way they
        // equip vanilla armor.
        DispenserBlock.registerBehavior(this, ArmorItem.DISPENSE_ITEM_BEHAVIOR);
    }

    @Override
    public int getDefaultExtraDurability() {
        // Uses the same config lookup as getMaxExtraDurability, so callers of the interface see
        // the pool size a new stack starts with.
        return ElytraDurabilityConfig.getMaxExtraDurability(VARIANT, DEFAULT_EXTRA_DURABILITY);
    }

    private static int getMaxExtraDurability() {
        return ElytraDurabilityConfig.getMaxExtraDurability(VARIANT, DEFAULT_EXTRA_DURABILITY);
    }

    /**
     * A stack without the component gets a full pool written onto it, with durability equal to
     * max. Only the flight tick calls this; the bar methods read the component without creating
     * it.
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
        // This is the vanilla elytra test, which looks only at the chestplate's own damage, so an
        // empty extra pool does not stop flight.
        return ElytraItem.isFlyEnabled(stack);
    }

    @Override
    public boolean elytraFlightTick(ItemStack stack, LivingEntity entity, int flightTicks) {
        // Durability changes run only on the server side; the client skips this whole block.
        if (!entity.level().isClientSide) {
            // Tests the count after this tick: flightTicks 19 gives 20 and spends a point, so one
            // point goes each 20 ticks, once a second.
            int nextFlightTick = flightTicks + 1;
            if (nextFlightTick % 20 == 0) {
                ElytraDurability extraDurability = getExtraDurability(stack);
                if (extraDurability.durability() > 0) {
                    int newDurability = extraDurability.durability() - 1;
                    stack.set(MutAtsMod.ELYTRA_DURABILITY, new ElytraDurability(newDurability, extraDurability.maxDurability()));
                } else {
                    stack.hurtAndBreak(1, entity, EquipmentSlot.CHEST);
                }
                if (nextFlightTick % 20 == 0) {
                    entity.gameEvent(GameEvent.ELYTRA_GLIDE);
                }
            }
        }
        // Returning true keeps the glide going; whether flight may start is left to canElytraFly.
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
        // Swaps the held chestplate with whatever the player has in the chest slot.
        return swapWithEquipmentSlot(this, level, player, hand);
    }

    @Override
    public boolean isBarVisible(ItemStack stack) {
        ElytraDurability extra = stack.get(MutAtsMod.ELYTRA_DURABILITY);
        // The bar appears as soon as one extra point is spent, even on an undamaged chestplate; a
        // stack without the component falls back to the normal rule.
        if (extra != null && extra.durability() < extra.maxDurability()) {
            return true;
        }
        return super.isBarVisible(stack);
    }

    @Override
    public int getBarWidth(ItemStack stack) {
        ElytraDurability extra = stack.get(MutAtsMod.ELYTRA_DURABILITY);
        if (extra != null && !stack.isDamaged()) {
            // The bar is 13 pixels wide. Example: 724 of 1448 left gives 6.5, rounded to 7. Once
            // the item itself is damaged, the bar shows its own durability instead.
            return Math.round(13.0f * extra.durability() / extra.maxDurability());
        }
        return super.getBarWidth(stack);
    }

    @Override
    public int getBarColor(ItemStack stack) {
        // The bar has the same color whether it shows the pool or the chestplate's own durability.
        return 0x00AAFF;
    }
}
