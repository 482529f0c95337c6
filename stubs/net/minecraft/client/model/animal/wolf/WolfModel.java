// Stand-in for the game's wolf model: the head (with real_head), body and upper_body parts in their rest pose.
package net.minecraft.client.model.animal.wolf;

import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.entity.state.WolfRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;

public class WolfModel extends Model<WolfRenderState> {
    public WolfModel(ModelPart root) {
        super(root, RenderTypes::entityCutoutNoCull);
    }

    /**
     * Unlike the game's wolf layer, this mesh has no legs, tail or ears; only head, real_head,
     * body and upper_body are built.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        root.addOrReplaceChild("head", CubeListBuilder.create(), new PartPose(-1, 13.5F, -7, 0, 0, 0))
            .addOrReplaceChild("real_head", CubeListBuilder.create().addBox(-2, -3, -2, 6, 6, 4, new CubeDeformation(0)), PartPose.ZERO);
        root.addOrReplaceChild("body", CubeListBuilder.create().texOffs(18, 14).addBox(-3, -2, -3, 6, 9, 6, new CubeDeformation(0)),
            new PartPose(0, 14, 2, (float) Math.PI / 2, 0, 0));
        root.addOrReplaceChild("upper_body", CubeListBuilder.create().texOffs(21, 0).addBox(-3, -3, -3, 8, 6, 7, new CubeDeformation(0)),
            new PartPose(-1, 14, -3, (float) Math.PI / 2, 0, 0));
        return LayerDefinition.create(mesh, 64, 32);
    }
}
