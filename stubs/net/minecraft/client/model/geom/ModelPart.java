// Stand-in for the game's ModelPart: a posed part with named children (its cubes are not drawn).
package net.minecraft.client.model.geom;

import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Unlike the game's ModelPart, this holds no cubes and has no visibility or scale fields; only
 * pose and children are kept.
 */
public final class ModelPart {
    public float x, y, z, xRot, yRot, zRot;
    private final PartPose initialPose;
    private final Map<String, ModelPart> children;

    public ModelPart(PartPose initialPose, Map<String, ModelPart> children) {
        this.initialPose = initialPose;
        this.children = children;
        loadPose(initialPose);
    }

    public boolean hasChild(String name) {
        return children.containsKey(name);
    }

    public ModelPart getChild(String name) {
        ModelPart child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }

    public PartPose storePose() {
        return new PartPose(x, y, z, xRot, yRot, zRot);
    }

    public void loadPose(PartPose pose) {
        x = pose.x();
        y = pose.y();
        z = pose.z();
        xRot = pose.xRot();
        yRot = pose.yRot();
        zRot = pose.zRot();
    }

    public void resetPose() {
        loadPose(initialPose);
        children.values().forEach(ModelPart::resetPose);
    }
}
