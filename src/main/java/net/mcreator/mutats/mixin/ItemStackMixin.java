/*
 * This gives stacks of items that implement IElytraDurabilityProvider the extra elytra durability
 * component. It injects at the end of one ItemStack constructor and at the end of copy. Both add
 * the component only when it is absent, so values that are already present are kept.
 */
package net.mcreator.mutats.mixin;

import net.mcreator.mutats.MutAtsMod;
import net.mcreator.mutats.api.IElytraDurabilityProvider;
import net.mcreator.mutats.component.ElytraDurability;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentPatch;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ItemStack.class)
public class ItemStackMixin {
    /**
     * This runs after the constructor has applied the component patch, so saved durability is
     * already on the stack and the has check keeps it from being reset to full.
     */
    @Inject(method = "<init>(Lnet/minecraft/core/Holder;ILnet/minecraft/core/component/DataComponentPatch;)V", at = @At("RETURN"))
    private void onConstruct(Holder<Item> itemHolder, int count, DataComponentPatch patch, CallbackInfo ci) {
        ItemStack stack = (ItemStack) (Object) this;
        Item item = itemHolder.value();
        if (item instanceof IElytraDurabilityProvider provider && !stack.has(MutAtsMod.ELYTRA_DURABILITY)) {
            int maxDurability = provider.getDefaultExtraDurability();
            // A new stack starts full: with a default of 100, it gets 100 of 100.
            stack.set(MutAtsMod.ELYTRA_DURABILITY, new ElytraDurability(maxDurability, maxDurability));
        }
    }

    @Inject(method = "copy", at = @At("RETURN"))
    private void onCopy(CallbackInfoReturnable<ItemStack> cir) {
        ItemStack copy = cir.getReturnValue();
        ItemStack original = (ItemStack) (Object) this;
        Item item = copy.getItem();
        if (item instanceof IElytraDurabilityProvider provider && !copy.has(MutAtsMod.ELYTRA_DURABILITY)) {
            // For example, an original at 40 of 100 gives a copy at 40 of 100. If the original has
            // no data and the default is 100, the copy gets 100 of 100.
            ElytraDurability originalData = original.get(MutAtsMod.ELYTRA_DURABILITY);
            if (originalData != null) {
                copy.set(MutAtsMod.ELYTRA_DURABILITY, new ElytraDurability(originalData.durability(), originalData.maxDurability()));
            } else {
                int maxDurability = provider.getDefaultExtraDurability();
                copy.set(MutAtsMod.ELYTRA_DURABILITY, new ElytraDurability(maxDurability, maxDurability));
            }
        }
    }
}
