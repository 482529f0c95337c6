// Stand-in for the game client: a singleplayer world on the server stand-in seen through its player, the HUD, options and the renderers.
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;

import io.netty.channel.embedded.EmbeddedChannel;

import java.io.File;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.components.toasts.ToastManager;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public class Minecraft {
    private static Minecraft instance;
    public final File gameDirectory;
    public final Options options = new Options();
    public final Guis gui = new Guis();
    public final GameRenderer gameRenderer = new GameRenderer(new RenderTarget(854, 480));
    public final LevelRenderer levelRenderer;
    public Level level;
    public ServerPlayer player;
    private MinecraftServer singleplayerServer;
    private volatile boolean running = true;

    /** The HUD and the toasts over it. */
    public static final class Guis {
        public final Gui hud = new Gui();
        private final ToastManager toasts = new ToastManager();

        public ToastManager toastManager() {
            return toasts;
        }
    }

    public Minecraft(File gameDirectory, LevelRenderer levelRenderer) {
        this.gameDirectory = gameDirectory;
        this.levelRenderer = levelRenderer;
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public MinecraftServer getSingleplayerServer() {
        return singleplayerServer;
    }

    /** Joins the singleplayer world: the server's overworld, seen through this player. */
    public void openWorld(MinecraftServer server, ServerPlayer player) {
        singleplayerServer = server;
        level = server.overworld();
        this.player = player;
    }

    /** One client tick: messages from the server go to the action bar or the chat. */
    public void tick() {
        for (Object packet; (packet = ((EmbeddedChannel) player.connection.channel()).readOutbound()) != null; ) {
            if (packet instanceof ClientboundSystemChatPacket chat) {
                if (chat.overlay()) gui.hud.setOverlayMessage(chat.content(), false);
                else gui.hud.getChat().addMessage(chat.content());
            }
        }
        gui.hud.tick();
    }

    public void stop() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }
}
