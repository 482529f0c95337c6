// Stand-in for Minecraft's CatVariant: a cat's look.
package net.minecraft.world.entity.animal.feline;

public final class CatVariant {
}
