package com.galmenix.dogsweaters;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

/**
 * The registration abstraction: each loader supplies its own implementation.
 */
public interface Registrar {

    <T> void register(ResourceKey<? extends Registry<T>> registry, ResourceKey<T> key, Supplier<? extends T> supplier);
}
