// Stand-in for Minecraft's ServerLevel: the server's overworld; particles and sounds go as packets to players within 32 blocks.
package net.minecraft.server.level;

import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.protocol.game.ClientboundLevelParticlesPacket;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public List<ServerPlayer> players() {
        return getAllEntities().stream().filter(e -> e instanceof ServerPlayer && !e.isRemoved()).map(e -> (ServerPlayer) e).toList();
    }

    private int send(@Nullable Player except, double x, double y, double z, Object packet) {
        int sent = 0;
        for (ServerPlayer p : players())
            if (p != except && p.position().distanceToSqr(new Vec3(x, y, z)) < 32 * 32) {
                p.connection.send(packet);
                sent++;
            }
        return sent;
    }

    /** Returns how many players were sent the particles. */
    public int sendParticles(ParticleOptions particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        // Spread and speed are dropped; the game's packet carries them.
        return send(null, x, y, z, new ClientboundLevelParticlesPacket(particle, x, y, z, count));
    }

    @Override
    public void playSound(@Nullable Player except, double x, double y, double z, SoundEvent sound, float volume, float pitch) {
        // Reaches players within 32 blocks here; the game's range is 16 blocks, scaled up by
        // volume above 1.
        send(except, x, y, z, new ClientboundSoundPacket(sound, x, y, z, volume, pitch));
    }
}
