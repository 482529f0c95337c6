// Stand-in for the game's RenderType: how a texture is drawn, by name.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.Identifier;

public record RenderType(String name, Identifier texture) {
}
