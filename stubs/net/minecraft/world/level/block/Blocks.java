// Stand-in for Minecraft's Blocks: the blocks the flat world and the commands use, registered by id.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

/**
 * Only these nine blocks are registered here; other vanilla block ids are missing from the
 * registry, unlike Minecraft.
 */
public final class Blocks {
    public static final Block AIR = register("air");
    public static final Block BEDROCK = register("bedrock");
    public static final Block DIRT = register("dirt");
    public static final Block GRASS_BLOCK = register("grass_block");
    public static final Block SPRUCE_PLANKS = register("spruce_planks");
    public static final Block SPRUCE_LOG = register("spruce_log");
    public static final Block SPRUCE_LEAVES = register("spruce_leaves");
    public static final Block SNOW_BLOCK = register("snow_block");
    public static final Block SNOW = register("snow");

    private Blocks() {
    }

    private static Block register(String name) {
        return Registry.register(BuiltInRegistries.BLOCK, Identifier.withDefaultNamespace(name), new Block());
    }
}
