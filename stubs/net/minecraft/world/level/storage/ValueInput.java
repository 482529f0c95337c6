/* Stand-in for Minecraft's ValueInput: where an entity reads its save data back. */
package net.minecraft.world.level.storage;

import java.util.Optional;

public interface ValueInput {
    Optional<Integer> getInt(String key);

    Optional<Boolean> getBoolean(String key);

    Optional<String> getString(String key);

    Optional<Double> getDouble(String key);

    Optional<ValueInput> child(String key);

    default int getIntOr(String key, int fallback) {
        return getInt(key).orElse(fallback);
    }

    default boolean getBooleanOr(String key, boolean fallback) {
        return getBoolean(key).orElse(fallback);
    }

    default double getDoubleOr(String key, double fallback) {
        return getDouble(key).orElse(fallback);
    }
}
