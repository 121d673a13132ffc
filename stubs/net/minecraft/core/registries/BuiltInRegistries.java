// Stand-in for Minecraft 1.21.1 (not served here): only the members that mut_ats and the start call.
package net.minecraft.core.registries;

import java.util.Map;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;

/** The stand-in keeps the (in the game data-driven) enchantments here too, with Mending in them. */
public final class BuiltInRegistries {
    /**
     * Unlike the game's defaulted item registry, which answers an unknown name with air, get here
     * gives null.
     */
    public static final MappedRegistry<Item> ITEM = new MappedRegistry<>();
    public static final MappedRegistry<DataComponentType<?>> DATA_COMPONENT_TYPE = new MappedRegistry<>();
    public static final MappedRegistry<CreativeModeTab> CREATIVE_MODE_TAB = new MappedRegistry<>();
    private static final MappedRegistry<Enchantment> ENCHANTMENT = new MappedRegistry<>();
    private static final Map<ResourceKey<?>, Registry<?>> BY_KEY = Map.of(
        Registries.ITEM, ITEM,
        Registries.DATA_COMPONENT_TYPE, DATA_COMPONENT_TYPE,
        Registries.CREATIVE_MODE_TAB, CREATIVE_MODE_TAB,
        Registries.ENCHANTMENT, ENCHANTMENT);

    static {
        ENCHANTMENT.register(Enchantments.MENDING.location(), new Enchantment());
    }

    /**
     * No such field in the game; only the four keys above resolve.
     */
    public static final RegistryAccess ACCESS = new RegistryAccess() {
        @Override
        @SuppressWarnings("unchecked")
        public <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key) {
            Registry<?> registry = BY_KEY.get(key);
            if (registry == null) throw new IllegalStateException("Missing registry " + key.location());
            return (Registry<E>) registry;
        }
    };
}
