package net.mcreator.mutats.mixin;

import net.mcreator.mutats.MutAtsMod;
import net.mcreator.mutats.component.ElytraDurability;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ExperienceOrb.class)
public class MendingEnchantmentMixin {
    /** How many orbs of this value the orb stands for once nearby orbs have merged into it. */
    @Shadow
    private int count;

    /**
     * Injected at HEAD, so this runs before the vanilla pickup logic, and experience spent here is
     * no longer in the orb afterwards.
     */
    @Inject(method = "playerTouch", at = @At("HEAD"))
    private void onPlayerTouch(Player player, CallbackInfo ci) {
        ExperienceOrb orb = (ExperienceOrb) (Object) this;
        // Server side only, at the game's pickup rate, and orbs with no experience are ignored.
        if (player.level().isClientSide || player.takeXpDelay != 0 || orb.value <= 0) return;
        ItemStack chestplate = player.getItemBySlot(EquipmentSlot.CHEST);
        // Qualifies only an ArmorItem of chestplate type in the chest slot that also has Mending.
        if (!(chestplate.getItem() instanceof ArmorItem armorItem) || armorItem.getType() != ArmorItem.Type.CHESTPLATE) return;
        Holder<Enchantment> mendingHolder = player.registryAccess().registryOrThrow(Registries.ENCHANTMENT).getHolderOrThrow(Enchantments.MENDING);
        if (EnchantmentHelper.getItemEnchantmentLevel(mendingHolder, chestplate) <= 0) return;
        ElytraDurability extra = chestplate.get(MutAtsMod.ELYTRA_DURABILITY);
        if (extra == null || extra.durability() >= extra.getMaxDurability()) return;
        // Spend the orb's experience on the chestplate's extra durability first
        int maxRepair = extra.getMaxDurability() - extra.durability();
        int repairAmount = Math.min(orb.value, maxRepair);
        if (repairAmount > 0) {
            ElytraDurability newExtra = new ElytraDurability(extra.durability() + repairAmount, extra.getMaxDurability());
            chestplate.set(MutAtsMod.ELYTRA_DURABILITY, newExtra);
            if (count > 1) {
                // One of the merged orbs is spent: the player gets what the pool left of it, and
                // the others keep their full value.
                count--;
                player.giveExperiencePoints(orb.value - repairAmount);
                return;
            }
            orb.value -= repairAmount;
            // A fully spent orb is removed so its empty remainder cannot be collected.
            if (orb.value <= 0) {
                orb.discard();
            }
        }
    }
}
