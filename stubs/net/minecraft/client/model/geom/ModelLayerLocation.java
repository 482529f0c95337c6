// Stand-in for the game's ModelLayerLocation: which baked layer a model is built from.
package net.minecraft.client.model.geom;

import net.minecraft.resources.Identifier;

public record ModelLayerLocation(Identifier model, String layer) {
}
