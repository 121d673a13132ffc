/*
 * Lets a golden chestplate glide like an elytra. Its wear is drawn first from a pool of extra
 * durability stored as a data component on the stack. On the server, every twentieth flight tick
 * takes one point from that pool and fires the glide game event; once the pool is empty the
 * chestplate itself is damaged instead. getExtraDurability creates the component at its configured
 * maximum on first use, and the bar methods read that same component.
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

/**
 * Золотая нагрудная пластина с эльтрой
 * Расширенная прочность по умолчанию: 432
 */
public class GoldenChestplateElytraItem extends ArmorItem implements IItemExtension, Equipable, IElytraDurabilityProvider {
    private static final String VARIANT = "Elytra";
    
    /**
     * At one point per twenty flight ticks, the default of 432 points lasts 8640 ticks of gliding
     * before the armor is touched.
     */
    private static final int DEFAULT_EXTRA_DURABILITY = 432;
    
    public GoldenChestplateElytraItem() {
        // Gold armor material with a durability factor of 7 gives this chestplate 16 × 7 = 112
        // points of its own, which are spent only after the pool is empty.
        super(ArmorMaterials.GOLD, ArmorItem.Type.CHESTPLATE, 
                new Item.Properties().durability(ArmorItem.Type.CHESTPLATE.getDurability(7)).rarity(Rarity.UNCOMMON));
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
     * A missing component is created full and stored on the stack, fixing its maximum then; stacks
     * that already have one keep their stored maximum when the config changes.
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
        // Only the chestplate's own damage decides this, through the vanilla check that ends
        // flight one point before breaking; the extra pool is not consulted.
        return ElytraItem.isFlyEnabled(stack);
    }

    @Override
    public boolean elytraFlightTick(ItemStack stack, LivingEntity entity, int flightTicks) {
        if (!entity.level().isClientSide) {
            // With flightTicks 19 the next tick is 20 and wear applies; with 20 it is 21 and
            // nothing happens.
            int nextFlightTick = flightTicks + 1;
            if (nextFlightTick % 20 == 0) {
                ElytraDurability extraDurability = getExtraDurability(stack);
                // The pool is lowered only while above zero, so it never goes negative; from zero
                // on, each wear step costs the armor one point.
                if (extraDurability.durability() > 0) {
                    int newDurability = extraDurability.durability() - 1;
                    stack.set(MutAtsMod.ELYTRA_DURABILITY, 
                        new ElytraDurability(newDurability, extraDurability.maxDurability()));
                    // Don't damage the chest slot — all wear goes to extra durability only
                } else {
                    // Extra durability exhausted — now damage the armor itself
                    stack.hurtAndBreak(1, entity, EquipmentSlot.CHEST);
                }
                
                // Any tick reaching this point is already a multiple of 20, so the glide event
                // goes with every wear step.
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
    public InteractionResultHolder<ItemStack> use(Level level, Player entity, InteractionHand hand) {
        return swapWithEquipmentSlot(this, level, entity, hand);
    }

    @Override
    public boolean isBarVisible(ItemStack stack) {
        ElytraDurability extra = stack.get(MutAtsMod.ELYTRA_DURABILITY);
        // A full pool, or a stack lacking the component, falls back to the armor's own bar, so the
        // extra bar shows once the first point is spent.
        if (extra != null && extra.durability() < extra.maxDurability()) {
            return true;
        }
        return super.isBarVisible(stack);
    }

    @Override
    public int getBarWidth(ItemStack stack) {
        ElytraDurability extra = stack.get(MutAtsMod.ELYTRA_DURABILITY);
        if (extra != null && !stack.isDamaged()) {
            // The width follows extra durability whenever the component exists and the item itself
            // is undamaged. For example, 216 of 432 gives 6.5, which rounds to 7 of 13.
            return Math.round(13f * extra.durability() / extra.maxDurability());
        }
        return super.getBarWidth(stack);
    }

    @Override
    public int getBarColor(ItemStack stack) {
        return 0x00AAFF;
    }
}
