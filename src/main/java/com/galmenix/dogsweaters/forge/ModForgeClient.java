/*
 * Subscribes client-only listeners: one hands ModClient a callback for registering layer
 * definitions, the other a Renderers adapter that forwards each renderer registration to Forge's
 * event. When ShotDirector.ENABLED is set, it also sets up ShotDirector with the mod logger and
 * the Shots script and ticks it after every client tick.
 */
package com.galmenix.dogsweaters.forge;

import com.galmenix.dogsweaters.ModCommon;
import com.galmenix.dogsweaters.client.ModClient;
import com.galmenix.dogsweaters.client.ShotDirector;
import com.galmenix.dogsweaters.client.Shots;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.event.TickEvent;

// Client-side Forge setup: layer definitions, renderer registration, and the shot director tick
final class ModForgeClient {
    /**
     * Holds only static setup, so it is never instantiated.
     */
    private ModForgeClient() {
    }

    static void init() {
        EntityRenderersEvent.RegisterLayerDefinitions.BUS.addListener(e -> ModClient.registerLayers(e::registerLayerDefinition));
        EntityRenderersEvent.RegisterRenderers.BUS.addListener(e -> ModClient.registerRenderers(new ModClient.Renderers() {
            @Override
            public <T extends Entity> void register(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
                e.registerEntityRenderer(type, provider);
            }
        }));

        // With ENABLED false, no setup runs and no client tick listener is added at all.
        if (ShotDirector.ENABLED) {
            ShotDirector.setup(ModCommon.LOG, Shots::script);
            TickEvent.ClientTickEvent.Post.BUS.addListener(e -> ShotDirector.tick(Minecraft.getInstance()));
        }
    }
}
