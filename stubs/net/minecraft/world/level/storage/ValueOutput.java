/* Stand-in for Minecraft's ValueOutput: where an entity writes its save data. */
package net.minecraft.world.level.storage;

public interface ValueOutput {
    void putInt(String key, int value);

    void putBoolean(String key, boolean value);

    void putString(String key, String value);

    void putDouble(String key, double value);

    ValueOutput child(String key);
}
