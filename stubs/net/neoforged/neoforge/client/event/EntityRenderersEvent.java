// Stand-in for NeoForge's EntityRenderersEvent: model layer and entity renderer registration, into sinks.
package net.neoforged.neoforge.client.event;

import java.util.function.BiConsumer;
import java.util.function.Supplier;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.neoforged.bus.api.Event;

/**
 * Both events hand each registration straight to the BiConsumer their poster supplied, so layers
 * and renderers land in the poster's own maps.
 */
public final class EntityRenderersEvent {
    public static final class RegisterLayerDefinitions extends Event {
        private final BiConsumer<ModelLayerLocation, Supplier<LayerDefinition>> sink;

        public RegisterLayerDefinitions(BiConsumer<ModelLayerLocation, Supplier<LayerDefinition>> sink) {
            this.sink = sink;
        }

        public void registerLayerDefinition(ModelLayerLocation layer, Supplier<LayerDefinition> definition) {
            sink.accept(layer, definition);
        }
    }

    public static final class RegisterRenderers extends Event {
        private final BiConsumer<EntityType<?>, EntityRendererProvider<?>> sink;

        public RegisterRenderers(BiConsumer<EntityType<?>, EntityRendererProvider<?>> sink) {
            this.sink = sink;
        }

        public <T extends Entity> void registerEntityRenderer(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
            sink.accept(type, provider);
        }
    }
}
