// Stand-in for the game's LivingEntityRenderState: what a frame reads from a living entity.
package net.minecraft.client.renderer.entity.state;

public class LivingEntityRenderState {
    public boolean isInvisible;
    public boolean isBaby;
    public int outlineColor;
}
