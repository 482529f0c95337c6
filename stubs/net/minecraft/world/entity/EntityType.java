// Stand-in for Minecraft's EntityType: makes entities of one kind, with their size.
package net.minecraft.world.entity;

import java.util.function.BiFunction;

import net.minecraft.world.level.Level;

public record EntityType<T extends Entity>(String name, BiFunction<EntityType<T>, Level, T> factory, float width, float height) {
    public T create(Level level, EntitySpawnReason reason) {
        return factory.apply(this, level);
    }
}
