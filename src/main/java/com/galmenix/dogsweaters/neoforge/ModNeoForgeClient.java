/*
 * Registers the client-only parts with NeoForge. It feeds ModClient's layer definitions and entity
 * renderers into the matching renderer events. When ShotDirector.ENABLED is set, it also prepares
 * ShotDirector with the common logger and the Shots script, then drives it once per client tick.
 */
package com.galmenix.dogsweaters.neoforge;

import com.galmenix.dogsweaters.ModCommon;
import com.galmenix.dogsweaters.client.ModClient;
import com.galmenix.dogsweaters.client.ShotDirector;
import com.galmenix.dogsweaters.client.Shots;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.common.NeoForge;

final class ModNeoForgeClient {
  private ModNeoForgeClient() {}

  static void init(IEventBus modBus) {
    modBus.addListener((EntityRenderersEvent.RegisterLayerDefinitions event) ->
        ModClient.registerLayers(event::registerLayerDefinition));

    // The anonymous Renderers adapter forwards each entity type and provider pair straight to the
    // event. This keeps ModClient free of NeoForge types.
    modBus.addListener((EntityRenderersEvent.RegisterRenderers event) ->
        ModClient.registerRenderers(new ModClient.Renderers() {
          @Override
          public <T extends Entity> void register(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
            event.registerEntityRenderer(type, provider);
          }
        }));

    if (ShotDirector.ENABLED) {
      // Setup happens here before the tick listener is added, so ShotDirector.tick only runs after
      // setup has completed.
      ShotDirector.setup(ModCommon.LOG, Shots::script);
      NeoForge.EVENT_BUS.addListener((ClientTickEvent.Post ignored) -> ShotDirector.tick(Minecraft.getInstance()));
    }
  }
}
