/*
 * On the client only, this adds a gray line to an item's tooltip that shows the stack's extra
 * elytra durability as current and maximum values.
 */
package net.mcreator.mutats.event;

import net.mcreator.mutats.MutAtsMod;
import net.mcreator.mutats.component.ElytraDurability;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

@EventBusSubscriber(modid = "mut_ats", value = Dist.CLIENT)
public class ClientTooltipEventHandler {
    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        ElytraDurability extra = stack.get(MutAtsMod.ELYTRA_DURABILITY);
        // Stacks without the component get no extra line. The translation key gets the current
        // durability as its first argument and the maximum as its second.
        if (extra != null) {
            String key = "item.mut_ats.extra_durability.tooltip";
            event.getToolTip().add(Component.translatable(key, extra.durability(), extra.maxDurability()).withStyle(ChatFormatting.GRAY));
        }
    }
}
