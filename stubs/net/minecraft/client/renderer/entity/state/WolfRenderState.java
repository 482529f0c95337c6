// Stand-in for the game's WolfRenderState: the wolf's texture for the frame.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.resources.Identifier;

public class WolfRenderState extends LivingEntityRenderState {
    public Identifier texture;
}
