// Stand-in for Minecraft 1.21.1 (not served here): only the members that mut_ats and the start call.
package net.minecraft.core;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** Keeps entries in registration order; a name can be taken only once. */
public class MappedRegistry<T> implements Registry<T> {
    private final Map<ResourceLocation, Holder.Reference<T>> byName = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> names = new IdentityHashMap<>();

    /**
     * Unlike the game's registry, this one never freezes, so registration works at any time; it
     * also takes no key and returns no holder.
     */
    public void register(ResourceLocation name, T value) {
        if (byName.containsKey(name)) throw new IllegalStateException("Duplicate registration " + name);
        byName.put(name, new Holder.Reference<>(value));
        names.put(value, name);
    }

    @Override
    public ResourceLocation getKey(T value) {
        return names.get(value);
    }

    @Override
    public T get(ResourceLocation name) {
        Holder.Reference<T> holder = byName.get(name);
        return holder == null ? null : holder.value();
    }

    @Override
    public Set<ResourceLocation> keySet() {
        return Collections.unmodifiableSet(byName.keySet());
    }

    @Override
    public Holder.Reference<T> getHolderOrThrow(ResourceKey<T> key) {
        Holder.Reference<T> holder = byName.get(key.location());
        if (holder == null) throw new IllegalStateException("Missing key " + key.location());
        return holder;
    }
}
