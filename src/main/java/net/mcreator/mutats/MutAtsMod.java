/*
 * Mod entry point for the mut_ats id: the constructor attaches the item and creative-tab registers
 * to the mod event bus, and the class re-exposes the elytra durability component type for item
 * code.
 */
package net.mcreator.mutats;

import net.mcreator.mutats.component.ElytraDurability;
import net.mcreator.mutats.component.MutComponents;
import net.mcreator.mutats.init.MutAtsItems;
import net.mcreator.mutats.init.MutAtsTabs;
import net.minecraft.core.component.DataComponentType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

@Mod("mut_ats")
public class MutAtsMod {
    /** The extra-durability pool of the elytra chestplates, registered by MutComponents. */
    public static final DataComponentType<ElytraDurability> ELYTRA_DURABILITY = MutComponents.ELYTRA_DURABILITY;

    public MutAtsMod(IEventBus modEventBus) {
        MutAtsItems.ITEMS.register(modEventBus);
        MutAtsTabs.REGISTRY.register(modEventBus);
    }
}
