// Stand-in for Minecraft's Biomes: the keys of the biomes the mod looks for.
package net.minecraft.world.level.biome;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Biomes {
    public static final ResourceKey<Biome> PLAINS = ResourceKey.create(Registries.BIOME, Identifier.withDefaultNamespace("plains"));
    public static final ResourceKey<Biome> MEADOW = ResourceKey.create(Registries.BIOME, Identifier.withDefaultNamespace("meadow"));

    private Biomes() {
    }
}
