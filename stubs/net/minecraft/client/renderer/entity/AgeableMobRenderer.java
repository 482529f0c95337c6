// Stand-in for the game's AgeableMobRenderer: an adult and a baby model, picked per frame.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.world.entity.Mob;

public abstract class AgeableMobRenderer<T extends Mob, S extends LivingEntityRenderState, M extends Model<S>> extends LivingEntityRenderer<T, S, M> {
    private final M adultModel;
    private final M babyModel;

    protected AgeableMobRenderer(EntityRendererProvider.Context context, M adultModel, M babyModel, float shadowRadius) {
        super(context, adultModel, shadowRadius);
        this.adultModel = adultModel;
        this.babyModel = babyModel;
    }

    @Override
    public void render(T entity, float partialTick, PoseStack poseStack, SubmitNodeCollector collector, int light) {
        model = entity.isBaby() ? babyModel : adultModel;
        super.render(entity, partialTick, poseStack, collector, light);
    }
}
