/*
 * This registers one creative-mode tab in the mod's namespace through a deferred register. The tab
 * has a translated title and an elytra icon, and it lists no items.
 */
package net.mcreator.mutats.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class MutAtsTabs {
    /**
     * A DeferredRegister only creates its entries once it is registered on the mod event bus, so
     * ABOVE_THE_SKY can be resolved only after that happens.
     */
    public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "mut_ats");
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> ABOVE_THE_SKY = REGISTRY.register("above_the_sky", () -> CreativeModeTab.builder()
            .title(Component.translatable("item_group.mut_ats.above_the_sky"))
            .icon(() -> new ItemStack(Items.ELYTRA))
            .displayItems((params, output) -> {

            })
            .build()
    );
}
