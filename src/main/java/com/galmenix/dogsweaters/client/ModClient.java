/*
 * Feeds client registrations into sinks the caller supplies, so the class depends on no single
 * registration API. Model layers go to a BiConsumer keyed by layer location, with a supplier that
 * builds the layer when asked. Entity renderers go through the Renderers interface.
 */
package com.galmenix.dogsweaters.client;

import java.util.function.BiConsumer;
import java.util.function.Supplier;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

/**
 * Client-side registration of model layers and entity renderers.
 */
public final class ModClient {
    private ModClient() {
    }

    public static void registerLayers(final BiConsumer<ModelLayerLocation, Supplier<LayerDefinition>> out) {
        out.accept(SweaterModel.LAYER, SweaterModel::createLayer);
    }

    public static void registerRenderers(final Renderers out) {
    }

    /**
     * @param <T> the entity type being rendered
     */
    public interface Renderers {
        <T extends Entity> void register(EntityType<? extends T> type, EntityRendererProvider<T> factory);
    }
}
