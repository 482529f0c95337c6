// Stand-in for the game's CubeListBuilder: the boxes of one part, with their texture offsets.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

public final class CubeListBuilder {
    public final List<float[]> cubes = new ArrayList<>();
    private int u, v;

    public static CubeListBuilder create() {
        return new CubeListBuilder();
    }

    public CubeListBuilder texOffs(int u, int v) {
        this.u = u;
        this.v = v;
        return this;
    }

    /**
     * Applies the growth straight to the corner and size and keeps a plain array, where the game
     * keeps a cube definition.
     */
    public CubeListBuilder addBox(float x, float y, float z, float width, float height, float depth, CubeDeformation grow) {
        cubes.add(new float[] {u, v, x - grow.grow(), y - grow.grow(), z - grow.grow(),
            width + 2 * grow.grow(), height + 2 * grow.grow(), depth + 2 * grow.grow()});
        return this;
    }
}
