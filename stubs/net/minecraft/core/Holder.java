/* Stand-in for Minecraft's Holder: a value, with the key it was registered under where there is one. */
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface Holder<T> {
    T value();

    boolean is(ResourceKey<T> key);

    static <T> Holder<T> direct(T value) {
        return new Reference<>(null, value);
    }

    record Reference<T>(ResourceKey<T> key, T value) implements Holder<T> {
        public boolean is(ResourceKey<T> other) {
            return other.equals(key);
        }
    }
}
