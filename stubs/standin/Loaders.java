// Stand-in for the mod loaders' part in the host programs: NeoForge or Forge, from -Ddogsweaters.loader.
package standin;

import com.galmenix.dogsweaters.forge.ModForge;
import com.galmenix.dogsweaters.neoforge.ModNeoForge;
import com.mojang.brigadier.CommandDispatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.bus.CancellableEventBus;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.jspecify.annotations.Nullable;

public final class Loaders {
    /** What the mod puts into the attribute creation event; the game's own attributes are the game's. */
    private static final Map<EntityType<?>, AttributeSupplier> ATTRIBUTES = new HashMap<>();

    public interface Loader {
        void start();

        List<Item> tab(ResourceKey<CreativeModeTab> key);

        void registerCommands(CommandDispatcher<CommandSourceStack> dispatcher);

        void serverTick(MinecraftServer server);

        void clientSetup(BiConsumer<ModelLayerLocation, Supplier<LayerDefinition>> layers, BiConsumer<EntityType<?>, EntityRendererProvider<?>> renderers);

        void clientTick(Minecraft client);
    }

    public static final Loader LOADER = "forge".equals(System.getProperty("dogsweaters.loader", "neoforge")) ? new Forge() : new NeoForged();

    private static final class NeoForged implements Loader {
        private final IEventBus modBus = BusBuilder.builder().build();

        public void start() {
            new ModNeoForge(modBus);
            // Only attachment types and items get a RegisterEvent here, in that order, whereas
            // NeoForge fires one for every registry, so a DeferredRegister entry for any other
            // registry is never made and its holder keeps failing.
            modBus.post(new RegisterEvent(NeoForgeRegistries.ATTACHMENT_TYPES));
            modBus.post(new RegisterEvent(BuiltInRegistries.ITEM));
            modBus.post(new EntityAttributeCreationEvent(ATTRIBUTES::put));
            Hooks.livingDeath = (e, s) -> NeoForge.EVENT_BUS.post(new LivingDeathEvent(e, s)).isCanceled();
            Hooks.entityJoin = (e, l) -> NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(e, l));
            Hooks.useEntity = (p, l, h, t) -> use(new PlayerInteractEvent.EntityInteract(p, l, h, (Entity) t));
            Hooks.useBlock = (p, l, h, t) -> use(new PlayerInteractEvent.RightClickBlock(p, l, h, (BlockHitResult) t));
            Hooks.useItem = (p, l, h, t) -> use(new PlayerInteractEvent.RightClickItem(p, l, h));
        }

        private static @Nullable InteractionResult use(PlayerInteractEvent event) {
            // This stub's cancellation result starts as null, so a cancelled event whose listener
            // set no result returns null, which the hook contract reads the same as not cancelled.
            return NeoForge.EVENT_BUS.post(event).isCanceled() ? event.getCancellationResult() : null;
        }

        public List<Item> tab(ResourceKey<CreativeModeTab> key) {
            List<Item> items = new ArrayList<>();
            modBus.post(new BuildCreativeModeTabContentsEvent(key, items::add));
            return items;
        }

        public void registerCommands(CommandDispatcher<CommandSourceStack> dispatcher) {
            NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        }

        public void serverTick(MinecraftServer server) {
            NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(server));
        }

        public void clientSetup(BiConsumer<ModelLayerLocation, Supplier<LayerDefinition>> layers, BiConsumer<EntityType<?>, EntityRendererProvider<?>> renderers) {
            modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions(layers));
            modBus.post(new EntityRenderersEvent.RegisterRenderers(renderers));
        }

        public void clientTick(Minecraft client) {
            NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        }
    }

    private static final class Forge implements Loader {
        private final FMLJavaModLoadingContext context = new FMLJavaModLoadingContext();

        public void start() {
            new ModForge(context);
            // Only the item registry gets a RegisterEvent on this path, where Forge itself fires
            // one per registry.
            net.minecraftforge.registries.RegisterEvent.getBus(context.getModBusGroup()).post(new net.minecraftforge.registries.RegisterEvent(BuiltInRegistries.ITEM));
            net.minecraftforge.event.entity.EntityAttributeCreationEvent.BUS.post(new net.minecraftforge.event.entity.EntityAttributeCreationEvent(ATTRIBUTES::put));
            Hooks.livingDeath = (e, s) -> net.minecraftforge.event.entity.living.LivingDeathEvent.BUS.post(new net.minecraftforge.event.entity.living.LivingDeathEvent(e, s));
            Hooks.entityJoin = (e, l) -> net.minecraftforge.event.entity.EntityJoinLevelEvent.BUS.post(new net.minecraftforge.event.entity.EntityJoinLevelEvent(e, l));
            Hooks.useEntity = (p, l, h, t) -> use(net.minecraftforge.event.entity.player.PlayerInteractEvent.EntityInteractSpecific.BUS,
                    new net.minecraftforge.event.entity.player.PlayerInteractEvent.EntityInteractSpecific(p, l, h, (Entity) t));
            Hooks.useBlock = (p, l, h, t) -> use(net.minecraftforge.event.entity.player.PlayerInteractEvent.RightClickBlock.BUS,
                    new net.minecraftforge.event.entity.player.PlayerInteractEvent.RightClickBlock(p, l, h, (BlockHitResult) t));
            Hooks.useItem = (p, l, h, t) -> use(net.minecraftforge.event.entity.player.PlayerInteractEvent.RightClickItem.BUS,
                    new net.minecraftforge.event.entity.player.PlayerInteractEvent.RightClickItem(p, l, h));
        }

        private static <E extends net.minecraftforge.event.entity.player.PlayerInteractEvent> @Nullable InteractionResult use(
                CancellableEventBus<E> bus, E event) {
            return bus.post(event) ? event.getCancellationResult() : null;
        }

        public List<Item> tab(ResourceKey<CreativeModeTab> key) {
            List<Item> items = new ArrayList<>();
            net.minecraftforge.event.BuildCreativeModeTabContentsEvent.BUS.post(new net.minecraftforge.event.BuildCreativeModeTabContentsEvent(key, items::add));
            return items;
        }

        public void registerCommands(CommandDispatcher<CommandSourceStack> dispatcher) {
            net.minecraftforge.event.RegisterCommandsEvent.BUS.post(new net.minecraftforge.event.RegisterCommandsEvent(dispatcher));
        }

        public void serverTick(MinecraftServer server) {
            TickEvent.ServerTickEvent.Post.BUS.post(new TickEvent.ServerTickEvent.Post(server));
        }

        public void clientSetup(BiConsumer<ModelLayerLocation, Supplier<LayerDefinition>> layers, BiConsumer<EntityType<?>, EntityRendererProvider<?>> renderers) {
            net.minecraftforge.client.event.EntityRenderersEvent.RegisterLayerDefinitions.BUS.post(new net.minecraftforge.client.event.EntityRenderersEvent.RegisterLayerDefinitions(layers));
            net.minecraftforge.client.event.EntityRenderersEvent.RegisterRenderers.BUS.post(new net.minecraftforge.client.event.EntityRenderersEvent.RegisterRenderers(renderers));
        }

        public void clientTick(Minecraft client) {
            TickEvent.ClientTickEvent.Post.BUS.post(new TickEvent.ClientTickEvent.Post());
        }
    }
}
