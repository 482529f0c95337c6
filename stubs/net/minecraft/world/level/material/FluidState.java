// Stand-in for Minecraft's FluidState: the fluid in a block; the flat world has none.
package net.minecraft.world.level.material;

public record FluidState(boolean isEmpty) {
}
