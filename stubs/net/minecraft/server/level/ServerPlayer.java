// Stand-in for Minecraft's ServerPlayer: a player on the server, sent packets through its connection.
package net.minecraft.server.level;

import java.util.Set;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Relative;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.BlockHitResult;

import standin.Hooks;

public class ServerPlayer extends Player {
    public Connection connection;
    private GameType gameMode = GameType.SURVIVAL;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile, ClientInformation information) {
        // Server and client information are ignored.
        super(level, profile);
    }

    public boolean setGameMode(GameType mode) {
        boolean changed = mode != gameMode;
        gameMode = mode;
        return changed;
    }

    @Override
    public boolean isSpectator() {
        return gameMode == GameType.SPECTATOR;
    }

    @Override
    public boolean hasInfiniteMaterials() {
        return gameMode == GameType.CREATIVE;
    }

    public void sendSystemMessage(Component message) {
        connection.send(new ClientboundSystemChatPacket(message, false));
    }

    @Override
    public void sendOverlayMessage(Component message) {
        connection.send(new ClientboundSystemChatPacket(message, true));
    }

    /**
     * Relative flags and resetCamera are ignored, so coordinates are always absolute, unlike the
     * game.
     */
    public boolean teleportTo(ServerLevel level, double x, double y, double z, Set<Relative> relative, float yRot, float xRot, boolean resetCamera) {
        if (level() != level) {
            level().getAllEntities().remove(this);
            level.addFreshEntity(this);
        }
        snapTo(x, y, z, yRot, xRot);
        return true;
    }

    /** A right-click on an entity: the loader's event first, then the entity itself (no vanilla use here). */
    public InteractionResult interactOn(Entity target, InteractionHand hand) {
        if (isSpectator()) return InteractionResult.PASS;
        InteractionResult result = Hooks.useEntity.use(this, level(), hand, target);
        return result != null ? result : InteractionResult.PASS;
    }

    public InteractionResult useItemOn(InteractionHand hand, BlockHitResult hit) {
        // Only the hook runs; the game goes on to use the block and item when it passes.
        InteractionResult result = Hooks.useBlock.use(this, level(), hand, hit);
        return result != null ? result : InteractionResult.PASS;
    }

    public InteractionResult useItem(InteractionHand hand) {
        InteractionResult result = Hooks.useItem.use(this, level(), hand, null);
        return result != null ? result : InteractionResult.PASS;
    }
}
