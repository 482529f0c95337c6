/*
 * Renders a sweater over wolves as a render layer: submit reads the worn colour and ghost flag
 * from the render state, picks the matching texture from a table built once at class load, and
 * submits the shared SweaterModel with a render type and tint chosen by the ghost flag.
 */
package com.galmenix.dogsweaters.client;

import com.galmenix.dogsweaters.ModCommon;
import com.galmenix.dogsweaters.SweaterColors;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.animal.wolf.WolfModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.WolfRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;

/**
 * Draws the worn sweater on top of adult, visible wolves, using a model that
 * takes the wolf's own pose each frame so the coat follows the animation.
 */
public final class SweaterLayer extends RenderLayer<WolfRenderState, WolfModel> {
	/**
	 * Indexed by colour index, one texture per SweaterColors entry, each named from
	 * SweaterColors.nameOf.
	 */
	private static final Identifier[] TEXTURES = new Identifier[SweaterColors.COUNT];

	static {
		for (int i = 0; i < SweaterColors.COUNT; i++) {
			TEXTURES[i] = ModCommon.id("textures/entity/wolf/sweater/" + SweaterColors.nameOf(i) + ".png");
		}
	}

	private final SweaterModel sweater;

	public SweaterLayer(RenderLayerParent<WolfRenderState, WolfModel> parent, SweaterModel sweater) {
		super(parent);
		this.sweater = sweater;
	}

	@Override
	public void submit(
		PoseStack poseStack, SubmitNodeCollector collector, int light,
		WolfRenderState state, float yRot, float xRot
	) {
		// The cast requires each WolfRenderState reaching this layer to implement DogRenderData;
		// the early return also keeps TEXTURES[worn] from being read with an index isValid
		// rejects.
		DogRenderData renderData = (DogRenderData) state;
		int worn = renderData.dogsweaters$sweater();
		if (!SweaterColors.isValid(worn) || state.isInvisible || state.isBaby) {
			return;
		}

		boolean ghost = renderData.dogsweaters$ghost();
		Identifier texture = TEXTURES[worn];

		// Ghosts get a translucent type and a tint with alpha 0x80, so the coat is partly
		// see-through; others get opaque white, which leaves the texture colours as they are.
		RenderType type = ghost
			? RenderTypes.entityTranslucent(texture)
			: RenderTypes.armorCutoutNoCull(texture);

		// The model already holds the wolf's pose copied during setupAnim, so
		// submitting it with the sweater texture lines the coat up exactly.
		collector.order(1).submitModel(
			this.sweater,
			state,
			poseStack,
			type,
			light,
			OverlayTexture.NO_OVERLAY,
			ghost ? GhostLook.TINT : 0xFFFF_FFFF,
			null,
			state.outlineColor
		);
	}
}
