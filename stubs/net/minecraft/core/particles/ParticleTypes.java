// Stand-in for Minecraft's ParticleTypes: the particles the mod sends, registered by id.
package net.minecraft.core.particles;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class ParticleTypes {
    public static final ParticleOptions HAPPY_VILLAGER = register("happy_villager");
    public static final ParticleOptions SOUL = register("soul");
    public static final ParticleOptions TOTEM_OF_UNDYING = register("totem_of_undying");
    public static final ParticleOptions HEART = register("heart");

    private ParticleTypes() {
    }

    private static ParticleOptions register(String id) {
        // A bare marker; the game uses SimpleParticleType instances here.
        return Registry.register(BuiltInRegistries.PARTICLE_TYPE, Identifier.withDefaultNamespace(id), new ParticleOptions() {
        });
    }
}
