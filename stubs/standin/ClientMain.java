// Stand-in for the game client's start: the loader's client part, a singleplayer world on the server stand-in, and 20 ticks a second until the client stops.
package standin;

import com.galmenix.dogsweaters.ModCommon;
import com.galmenix.dogsweaters.debug.TestKit;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.animal.wolf.WolfModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.WolfRenderer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;

public final class ClientMain {
    private ClientMain() {
    }

    /** The game's own layers and renderers, then the mod's, and the player in a new world on the grass. */
    public static Minecraft start() {
        MinecraftServer server = ServerMain.start();
        Map<ModelLayerLocation, Supplier<LayerDefinition>> layers = new HashMap<>();
        layers.put(ModelLayers.WOLF, WolfModel::createBodyLayer);
        Map<EntityType<?>, EntityRendererProvider<?>> providers = new HashMap<>();
        providers.put(EntityTypes.WOLF, WolfRenderer::new);
        Loaders.LOADER.clientSetup(layers::put, providers::put);
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(layers);
        Map<EntityType<?>, LivingEntityRenderer<?, ?, ?>> renderers = new HashMap<>();
        providers.forEach((type, provider) -> renderers.put(type, provider.create(context)));
        Minecraft client = new Minecraft(new File("."), new LevelRenderer(renderers));
        TestKit kit = new TestKit(ModCommon.LOG);
        kit.reset(server);
        client.openWorld(server, kit.mockPlayer(UUID.randomUUID(), "Player", 0.5, -60, 0.5));
        return client;
    }

    /** One tick: the server, the client and the loader's client tick event, then a frame. */
    public static void tick(Minecraft client) {
        ServerMain.tick(client.getSingleplayerServer());
        client.tick();
        Loaders.LOADER.clientTick(client);
        client.levelRenderer.renderLevel(client.level, 1.0F);
    }

    public static void main(String[] args) throws Exception {
        Minecraft client = start();
        for (long next = System.nanoTime(); client.isRunning(); next += 50_000_000L) {
            tick(client);
            long wait = next + 50_000_000L - System.nanoTime();
            if (wait > 0) Thread.sleep(wait / 1_000_000L);
        }
        client.getSingleplayerServer().halt(false);
        System.out.println("Stopping!");
    }
}
