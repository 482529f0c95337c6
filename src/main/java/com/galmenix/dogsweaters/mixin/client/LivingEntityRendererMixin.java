/*
 * Intercepts getRenderType for every living entity renderer. When the render state carries
 * DogRenderData marking a ghost, it returns a translucent entity render type. The shadowed
 * getTextureLocation lets that type reuse the renderer's own texture choice.
 */
package com.galmenix.dogsweaters.mixin.client;

import com.galmenix.dogsweaters.client.DogRenderData;

import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.resources.Identifier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

// Makes a ghost wolf render with a translucent render type
@Mixin(LivingEntityRenderer.class)
public abstract class LivingEntityRendererMixin<S extends LivingEntityRenderState> {
    @Shadow
    public abstract Identifier getTextureLocation(S renderState);

    // Swaps in a translucent render type when a visible body belongs to a ghost
    @Inject(method = "getRenderType", at = @At("HEAD"), cancellable = true)
    private void dogsweaters$ghostRenderType(S renderState, boolean isBodyVisible, boolean forceTransparent, boolean appearGlowing,
                                             CallbackInfoReturnable<RenderType> cir) {
        // Invisible bodies and non-dog states keep the vanilla choice, including its
        // forceTransparent and glowing handling. For example, an invisible ghost wolf still takes
        // the vanilla path.
        if (isBodyVisible && renderState instanceof DogRenderData data && data.dogsweaters$ghost()) {
            cir.setReturnValue(RenderTypes.entityTranslucent(getTextureLocation(renderState)));
        }
    }
}
