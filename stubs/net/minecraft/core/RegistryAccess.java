/* Stand-in for Minecraft's RegistryAccess: every registry of the game, by key. */
package net.minecraft.core;

import java.util.NoSuchElementException;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

/**
 * Searches built-in registries only, so the biome key throws here.
 */
public final class RegistryAccess implements HolderLookup.Provider {
    public static final RegistryAccess BUILT_IN = new RegistryAccess();

    @SuppressWarnings("unchecked")
    public <T> Registry<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key) {
        Registry<?> registry = BuiltInRegistries.REGISTRY.getValue(key.identifier());
        if (registry == null) throw new NoSuchElementException("Missing registry " + key.identifier());
        return (Registry<T>) registry;
    }
}
