/*
 * Defines a sweater shell of two enlarged boxes, body and upper_body, whose pose comes each frame
 * from the wolf model passed in at construction. setupAnim poses that wolf model for the current
 * state and then copies its two parts' poses, so callers need only call setupAnim. createLayer
 * supplies the matching mesh, and its part names must match both the wolf model's parts and the
 * constructor's getChild calls.
 */
package com.galmenix.dogsweaters.client;

import com.galmenix.dogsweaters.ModCommon;

import net.minecraft.client.model.Model;
import net.minecraft.client.model.animal.wolf.WolfModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.entity.state.WolfRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;

/**
 * A wolf-shaped shell worn over the body and mane.
 *
 * Rather than shipping its own pose, the model copies the parent wolf model's
 * parts during {@link #setupAnim(WolfRenderState)}: the coat then moves
 * exactly like the dog beneath it.
 */
public final class SweaterModel extends Model<WolfRenderState> {
	public static final ModelLayerLocation LAYER =
		new ModelLayerLocation(ModCommon.id("dog_sweater"), "main");

	/** How far the sweater's body box stands off the wolf's body. */
	private static final float BODY_GROW = 0.45F;
	/** How far the sweater's mane box stands off the wolf's mane. */
	private static final float MANE_GROW = 0.65F;

	private final ModelPart body;
	private final ModelPart mane;
	private final WolfModel poseSource;

	public SweaterModel(ModelPart root, WolfModel poseSource) {
		// armorCutoutNoCull is only the default render type; SweaterLayer passes its own type when
		// submitting.
		super(root, RenderTypes::armorCutoutNoCull);
		this.body = root.getChild("body");
		this.mane = root.getChild("upper_body");
		this.poseSource = poseSource;
	}

	@Override
	public void setupAnim(WolfRenderState state) {
		super.setupAnim(state);
		// The wolf model is posed for this state first; copying before this call would pick up the
		// pose of whatever state it last saw, and since copyPose's result is ignored, a wolf model
		// lacking the parts leaves the shell in its last pose.
		this.poseSource.setupAnim(state);
		this.copyPose(this.poseSource.root());
	}

	/**
	 * Copies the wolf's body and mane pose onto the shell. Returns false,
	 * leaving the shell's pose unchanged, when the wolf model lacks either part.
	 */
	public boolean copyPose(ModelPart wolfRoot) {
		if (!wolfRoot.hasChild("body") || !wolfRoot.hasChild("upper_body")) {
			return false;
		}
		// storePose snapshots the wolf part's position and rotation, and loadPose applies that
		// snapshot to the matching shell part.
		this.body.loadPose(wolfRoot.getChild("body").storePose());
		this.mane.loadPose(wolfRoot.getChild("upper_body").storePose());
		return true;
	}

	/** The body and mane boxes, inflated so the sweater sits just outside the wolf. */
	public static LayerDefinition createLayer() {
		// Both parts start at PartPose.ZERO, since copyPose overwrites their pose every frame.
		MeshDefinition mesh = new MeshDefinition();
		PartDefinition root = mesh.getRoot();
		// CubeDeformation grows each face outward by the given amount, so the 6 by 9 by 6 body box
		// becomes 6.9 by 9.9 by 6.9.
		root.addOrReplaceChild("body", CubeListBuilder.create().texOffs(0, 0)
			.addBox(-3.0F, -2.0F, -3.0F, 6.0F, 9.0F, 6.0F, new CubeDeformation(BODY_GROW)), PartPose.ZERO);
		// The mane's UV block starts at row 16: the body's box UV takes 2*(6+6) = 24 by 6+9 = 15
		// pixels, and the mane's 2*(8+7) = 30 by 7+6 = 13, ending at row 29, so both fit the 32 by
		// 32 texture.
		root.addOrReplaceChild("upper_body", CubeListBuilder.create().texOffs(0, 16)
			.addBox(-3.0F, -3.0F, -3.0F, 8.0F, 6.0F, 7.0F, new CubeDeformation(MANE_GROW)), PartPose.ZERO);
		return LayerDefinition.create(mesh, 32, 32);
	}
}
