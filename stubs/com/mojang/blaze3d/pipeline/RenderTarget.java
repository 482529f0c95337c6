// Stand-in for the game's RenderTarget: the size of the frame it holds.
package com.mojang.blaze3d.pipeline;

public record RenderTarget(int width, int height) {
}
