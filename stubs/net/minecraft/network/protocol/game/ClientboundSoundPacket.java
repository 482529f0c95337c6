// Stand-in for Minecraft's sound packet.
package net.minecraft.network.protocol.game;

import net.minecraft.sounds.SoundEvent;

public record ClientboundSoundPacket(SoundEvent sound, double x, double y, double z, float volume, float pitch) {
}
