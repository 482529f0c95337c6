/* Stand-in for Minecraft's BuiltInRegistries: the game's registries, each listed in REGISTRY. */
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.animal.feline.CatVariant;
import net.minecraft.world.entity.animal.wolf.WolfVariant;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public final class BuiltInRegistries {
    public static final Registry<Registry<?>> REGISTRY =
            new Registry<>(ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("root")));
    public static final Registry<Item> ITEM = create(Registries.ITEM);
    public static final Registry<Block> BLOCK = create(Registries.BLOCK);
    public static final Registry<ParticleOptions> PARTICLE_TYPE = create(Registries.PARTICLE_TYPE);
    /**
     * Wolf and cat variants are built-in here; in the game they are data-driven registries loaded
     * from data packs.
     */
    public static final Registry<WolfVariant> WOLF_VARIANT = create(Registries.WOLF_VARIANT);
    public static final Registry<CatVariant> CAT_VARIANT = create(Registries.CAT_VARIANT);

    private BuiltInRegistries() {
    }

    private static <T> Registry<T> create(ResourceKey<Registry<T>> key) {
        return Registry.register(REGISTRY, key.identifier(), new Registry<>(key));
    }
}
