// Stand-in for the game's CubeDeformation: how far a box grows on each face.
package net.minecraft.client.model.geom.builders;

public record CubeDeformation(float grow) {
}
