// Stand-in for the game's LivingEntityRenderer: extracts a render state, then submits the model and each layer.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, S extends LivingEntityRenderState, M extends Model<S>>
        implements RenderLayerParent<S, M> {
    protected final ItemModelResolver itemModelResolver = new ItemModelResolver();
    protected M model;
    private final List<RenderLayer<S, M>> layers = new ArrayList<>();

    /**
     * The context and shadow radius are ignored here; the game uses the radius for the entity's
     * shadow.
     */
    protected LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        this.model = model;
    }

    @Override
    public M getModel() {
        return model;
    }

    public final boolean addLayer(RenderLayer<S, M> layer) {
        return layers.add(layer);
    }

    public abstract S createRenderState();

    public abstract Identifier getTextureLocation(S state);

    protected abstract int getModelTint(S state);

    public void extractRenderState(T entity, S state, float partialTick) {
        state.isBaby = entity.isBaby();
    }

    protected RenderType getRenderType(S state, boolean isBodyVisible, boolean forceTransparent, boolean appearGlowing) {
        return isBodyVisible ? model.renderType(getTextureLocation(state)) : null;
    }

    /** One frame of the entity: its state, its model if visible, then its layers. */
    public void render(T entity, float partialTick, PoseStack poseStack, SubmitNodeCollector collector, int light) {
        S state = createRenderState();
        extractRenderState(entity, state, partialTick);
        model.setupAnim(state);
        // Forced transparency and glow are always off, and the overlay below is always none, so
        // the game's translucent, outline and hurt-flash cases never occur here.
        RenderType type = getRenderType(state, !state.isInvisible, false, false);
        if (type != null) {
            collector.submitModel(model, state, poseStack, type, light, OverlayTexture.NO_OVERLAY, getModelTint(state), null, state.outlineColor);
        }
        for (RenderLayer<S, M> layer : layers) {
            // Head turns are not modelled here
            layer.submit(poseStack, collector, light, state, 0.0F, 0.0F);
        }
    }
}
