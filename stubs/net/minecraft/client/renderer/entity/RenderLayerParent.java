// Stand-in for the game's RenderLayerParent: the renderer a layer draws on.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

public interface RenderLayerParent<S extends LivingEntityRenderState, M extends Model<S>> {
    M getModel();
}
