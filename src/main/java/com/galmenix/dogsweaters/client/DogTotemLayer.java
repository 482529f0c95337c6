/*
 * Renders the item a dog holds in front of its head, as an extra layer on the wolf model, reading
 * the item from the render state through DogRenderData. Each submit call copies the head part's
 * pivot and rotation onto the pose stack. It then applies a muzzle offset that depends on whether
 * the head has a real_head child. Finally it orients and scales the item before handing it to the
 * item render state.
 */
package com.galmenix.dogsweaters.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.model.animal.wolf.WolfModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.WolfRenderState;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;

/**
 * Draws a carried item at the dog's head, using the vanilla item renderer.
 */
public final class DogTotemLayer extends RenderLayer<WolfRenderState, WolfModel> {
    public DogTotemLayer(final RenderLayerParent<WolfRenderState, WolfModel> parent) {
        super(parent);
    }

    @Override
    public void submit(final PoseStack poseStack, final SubmitNodeCollector collector,
                       final int light, final WolfRenderState state,
                       final float yRot, final float xRot) {
        final ItemStackRenderState item = ((DogRenderData) state).dogsweaters$heldItem();
        // Nothing is drawn when the dog holds nothing or is invisible.
        if (item.isEmpty() || state.isInvisible) {
            return;
        }

        final ModelPart root = getParentModel().root();
        // Models without a head part get no item, so the getChild call below cannot miss.
        if (!root.hasChild("head")) {
            return;
        }

        final ModelPart head = root.getChild("head");

        poseStack.pushPose();
        // Part positions are in model pixels; dividing by 16 turns them into block units, e.g. a
        // pivot y of 16 becomes 1.0.
        poseStack.translate(head.x / 16.0F, head.y / 16.0F, head.z / 16.0F);
        poseStack.rotate(Axis.ZP, head.zRot);
        poseStack.rotate(Axis.YP, head.yRot);
        poseStack.rotate(Axis.XP, head.xRot);

        // With a real_head child, only its roll is added before the fixed muzzle offset.
        if (head.hasChild("real_head")) {
            final ModelPart realHead = head.getChild("real_head");
            poseStack.rotate(Axis.ZP, realHead.zRot);
            // Place the item in front of the muzzle.
            poseStack.translate(0.0625F, 0.1625F, -0.275F);
        } else {
            // Without real_head, a different offset is used and the item is drawn at three
            // quarters size. Combined with the later 0.8 scale, that gives 0.6 overall.
            poseStack.translate(0.0F, 0.09375F, -0.325F);
            poseStack.scale(0.75F, 0.75F, 0.75F);
        }

        // Orient, scale and center the item.
        poseStack.rotateDegrees(Axis.YP, 180.0F);
        poseStack.rotateDegrees(Axis.ZP, 90.0F);
        poseStack.scale(0.8F, 0.8F, 0.8F);
        poseStack.translate(0.0F, -0.125F, 0.0F);

        item.submit(poseStack, collector, light, OverlayTexture.NO_OVERLAY, state.outlineColor);
        // Balances the pushPose above, so later layers see the pose stack unchanged.
        poseStack.popPose();
    }
}
