/*
 * On the client, fills the mod's above_the_sky creative tab with every item registered in
 * MutAtsItems.ITEMS, in registry entry order, when that tab's contents are built.
 */
package net.mcreator.mutats.client;

import net.mcreator.mutats.init.MutAtsItems;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;

@EventBusSubscriber(modid = "mut_ats", value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public class MutAtsCreativeTab {

    @SubscribeEvent
    public static void buildContents(BuildCreativeModeTabContentsEvent event) {
        // The == test compares identity; it works because ResourceKey.create interns its keys, so
        // an equal key built here is the same object the event carries.
        if (event.getTabKey() == ResourceKey.create(Registries.CREATIVE_MODE_TAB,
                ResourceLocation.fromNamespaceAndPath("mut_ats", "above_the_sky"))) {
            MutAtsItems.ITEMS.getEntries().forEach(holder -> event.accept(holder.get()));
        }
    }
}
