// Stand-in for NeoForge 21.1 and FML (not served here): only the members that mut_ats and the start call.
package net.neoforged.neoforge.registries;

import java.util.function.Consumer;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

/** Fired on the mod bus once for each registry. */
public class RegisterEvent extends Event implements IModBusEvent {
    private final ResourceKey<? extends Registry<?>> registryKey;
    private final MappedRegistry<?> registry;

    public RegisterEvent(ResourceKey<? extends Registry<?>> registryKey, MappedRegistry<?> registry) {
        this.registryKey = registryKey;
        this.registry = registry;
    }

    /** Runs the consumer only when this event is for the given registry. */
    @SuppressWarnings("unchecked")
    public <T> void register(ResourceKey<? extends Registry<T>> registryKey, Consumer<RegisterHelper<T>> consumer) {
        if (this.registryKey == registryKey) {
            consumer.accept(((MappedRegistry<T>) registry)::register);
        }
    }

    @FunctionalInterface
    public interface RegisterHelper<T> {
        void register(ResourceLocation name, T value);
    }
}
