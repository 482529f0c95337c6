// Stand-in for the game's GameRenderer: the main frame's target.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.pipeline.RenderTarget;

public record GameRenderer(RenderTarget mainRenderTarget) {
}
