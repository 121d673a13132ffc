/*
 * Builds the elytra durability component type, using ElytraDurability's disk and network codecs,
 * and registers it as mut_ats:elytra_durability when the registry event fires.
 */
package net.mcreator.mutats.component;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.registries.RegisterEvent;

@EventBusSubscriber(modid = "mut_ats", bus = EventBusSubscriber.Bus.MOD)
public class MutComponents {

    /** 鞘翅耐久数据组件 */
    public static final DataComponentType<ElytraDurability> ELYTRA_DURABILITY =
        DataComponentType.<ElytraDurability>builder()
            .persistent(ElytraDurability.CODEC)
            .networkSynchronized(ElytraDurability.STREAM_CODEC)
            .build();

    @SubscribeEvent
    public static void registerComponents(RegisterEvent event) {
        // The callback only runs for the data component type registry; RegisterEvent fires once
        // per registry, and the others are left untouched here.
        event.register(Registries.DATA_COMPONENT_TYPE, helper -> {
            helper.register(ResourceLocation.fromNamespaceAndPath("mut_ats", "elytra_durability"), ELYTRA_DURABILITY);
        });
    }
}
