// Stand-in for Minecraft's particles packet.
package net.minecraft.network.protocol.game;

import net.minecraft.core.particles.ParticleOptions;

public record ClientboundLevelParticlesPacket(ParticleOptions particle, double x, double y, double z, int count) {
}
