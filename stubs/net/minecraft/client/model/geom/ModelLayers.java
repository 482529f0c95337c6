// Stand-in for the game's ModelLayers: the vanilla layers the mod bakes.
package net.minecraft.client.model.geom;

import net.minecraft.resources.Identifier;

public final class ModelLayers {
    public static final ModelLayerLocation WOLF = new ModelLayerLocation(Identifier.withDefaultNamespace("wolf"), "main");
}
