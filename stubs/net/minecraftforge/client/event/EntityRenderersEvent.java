// Stand-in for Forge's EntityRenderersEvent: model layer and entity renderer registration, into sinks.
package net.minecraftforge.client.event;

import java.util.function.BiConsumer;
import java.util.function.Supplier;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.eventbus.api.bus.EventBus;

public final class EntityRenderersEvent {
    public record RegisterLayerDefinitions(BiConsumer<ModelLayerLocation, Supplier<LayerDefinition>> sink) {
        public static final EventBus<RegisterLayerDefinitions> BUS = new EventBus<>();

        public void registerLayerDefinition(ModelLayerLocation layer, Supplier<LayerDefinition> definition) {
            sink.accept(layer, definition);
        }
    }

    public record RegisterRenderers(BiConsumer<EntityType<?>, EntityRendererProvider<?>> sink) {
        public static final EventBus<RegisterRenderers> BUS = new EventBus<>();

        public <T extends Entity> void registerEntityRenderer(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
            sink.accept(type, provider);
        }
    }
}
