/*
 * Extends the wolf renderer in three places. After construction it adds a sweater layer, built
 * from the baked sweater layer plus an adult wolf model, and then a totem layer. At the end of
 * each render state extraction it copies the wolf's sweater, ghost flag and main hand item into
 * the state's DogRenderData. It also tints ghost wolves. The casts to DogRenderData hold because
 * WolfRenderStateMixin makes WolfRenderState implement it.
 */
package com.galmenix.dogsweaters.mixin.client;

import com.galmenix.dogsweaters.Dogs;
import com.galmenix.dogsweaters.client.DogRenderData;
import com.galmenix.dogsweaters.client.DogTotemLayer;
import com.galmenix.dogsweaters.client.GhostLook;
import com.galmenix.dogsweaters.client.SweaterLayer;
import com.galmenix.dogsweaters.client.SweaterModel;

import net.minecraft.client.model.animal.wolf.AdultWolfModel;
import net.minecraft.client.model.animal.wolf.WolfModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.AgeableMobRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.WolfRenderer;
import net.minecraft.client.renderer.entity.state.WolfRenderState;
import net.minecraft.util.ARGB;
import net.minecraft.world.entity.animal.wolf.Wolf;
import net.minecraft.world.item.ItemDisplayContext;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

// Adds the sweater and totem layers to the wolf renderer and carries dog state into the render state
@Mixin(WolfRenderer.class)
public abstract class WolfRendererMixin extends AgeableMobRenderer<Wolf, WolfRenderState, WolfModel> {
    protected WolfRendererMixin(EntityRendererProvider.Context context) {
        // Only present to satisfy the superclass; the mixin constructor is never run
        super(context, null, null, 0.0f);
    }

    /**
     * Layers are added sweater first, then totem, so the totem layer draws after the sweater.
     */
    @Inject(method = "<init>", at = @At("TAIL"))
    private void dogsweaters$addLayers(EntityRendererProvider.Context context, CallbackInfo ci) {
        addLayer(new SweaterLayer(this,
                new SweaterModel(context.bakeLayer(SweaterModel.LAYER), new AdultWolfModel(context.bakeLayer(ModelLayers.WOLF)))));
        addLayer(new DogTotemLayer(this));
    }

    /**
     * The full descriptor pins the overload taking Wolf and WolfRenderState.
     */
    @Inject(method = "extractRenderState(Lnet/minecraft/world/entity/animal/wolf/Wolf;Lnet/minecraft/client/renderer/entity/state/WolfRenderState;F)V",
            at = @At("TAIL"))
    private void dogsweaters$extract(Wolf wolf, WolfRenderState renderState, float partialTicks, CallbackInfo ci) {
        DogRenderData data = (DogRenderData) renderState;
        // Values are read from the wolf on every extraction, so a change shows on the next frame.
        data.dogsweaters$setSweater(Dogs.sweater(wolf));
        data.dogsweaters$setGhost(Dogs.isGhost(wolf));
        // WolfRenderState skips hand items so resolve the main hand in place for the layers
        itemModelResolver.updateForLiving(data.dogsweaters$heldItem(), wolf.getMainHandItem(), ItemDisplayContext.GROUND, wolf);
    }

    /**
     * At RETURN, the injection multiplies whatever tint vanilla computed, channel by channel. A
     * white base of 0xFFFFFFFF becomes exactly 0x80A4CCFF, and a darker base comes out darker
     * still.
     */
    @Inject(method = "getModelTint(Lnet/minecraft/client/renderer/entity/state/WolfRenderState;)I", at = @At("RETURN"), cancellable = true)
    private void dogsweaters$ghostTint(WolfRenderState renderState, CallbackInfoReturnable<Integer> cir) {
        if (((DogRenderData) renderState).dogsweaters$ghost()) {
            // A pale bluish tint over the wolf at about half opacity
            cir.setReturnValue(ARGB.multiply(cir.getReturnValueI(), GhostLook.TINT));
        }
    }
}
