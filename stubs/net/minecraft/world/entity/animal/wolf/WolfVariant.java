// Stand-in for Minecraft's WolfVariant: a wolf's look, by its texture.
package net.minecraft.world.entity.animal.wolf;

import net.minecraft.resources.Identifier;

public record WolfVariant(Identifier texture) {
}
