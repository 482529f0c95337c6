/*
 * Connects the loader-independent logic in ModCommon to NeoForge. The constructor first installs a
 * NeoForge-backed DogStore and a mod-presence check, then runs ModCommon.init. After that it
 * subscribes listeners on the mod bus for registries, creative tabs and attributes, and on the
 * game bus for deaths, interactions, entity loading, server ticks and commands. Each listener only
 * turns a NeoForge event into a ModCommon call, and where needed turns the returned value back
 * into an event result.
 */
package com.galmenix.dogsweaters.neoforge;

import com.galmenix.dogsweaters.ModCommon;
import com.galmenix.dogsweaters.Registrar;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

@Mod("dogsweaters")
public final class ModNeoForge {
  public ModNeoForge(IEventBus modBus) {
    // ModCommon.store and isModLoaded are assigned before ModCommon.init runs, so both are already
    // set when init is called.
    ModCommon.store = new NeoForgeDogStore();
    // Attaching the deferred register to the mod bus lets the attachment types in NeoForgeDogStore
    // be created during registry setup.
    NeoForgeDogStore.TYPES.register(modBus);

    ModCommon.isModLoaded = id -> ModList.get().isLoaded(id);
    ModCommon.init();

    // RegisterEvent fires separately for each registry, so the adapter forwards only the entries
    // whose registry matches the one being filled. ModCommon.register can therefore offer every
    // entry on every event.
    modBus.addListener((RegisterEvent event) -> ModCommon.register(new Registrar() {
      @Override
      public <T> void register(ResourceKey<? extends Registry<T>> registry, ResourceKey<T> key, Supplier<? extends T> value) {
        if (event.getRegistryKey().equals(registry)) {
          event.register(registry, key.identifier(), value);
        }
      }
    }));

    modBus.addListener((BuildCreativeModeTabContentsEvent event) -> {
      // Only tabs listed in ModCommon.TABS get items. The event itself serves as the tab's Output,
      // so each item is accepted directly into it.
      if (ModCommon.TABS.contains(event.getTabKey())) {
        ModCommon.tabItems(event.getTabKey()).forEach(event::accept);
      }
    });
    modBus.addListener((EntityAttributeCreationEvent event) -> ModCommon.registerAttributes(event::put));
    NeoForge.EVENT_BUS.addListener((LivingDeathEvent event) -> ModCommon.onLivingDeath(event.getEntity(), event.getSource()));

    // The dist check keeps the client-only class from being loaded on a dedicated server.
    if (FMLEnvironment.getDist().isClient()) ModNeoForgeClient.init(modBus);

    NeoForge.EVENT_BUS.addListener((PlayerInteractEvent.EntityInteract event) -> {
      // A non-null result means ModCommon handled the interaction. The result is reported and the
      // event cancelled so the default handling is skipped, while null leaves the event untouched.
      var result = ModCommon.onUseEntity(event.getEntity(), event.getLevel(), event.getHand(), event.getTarget());
      if (result != null) {
        event.setCancellationResult(result);
        event.setCanceled(true);
      }
    });

    NeoForge.EVENT_BUS.addListener((PlayerInteractEvent.RightClickBlock event) -> {
      // Same contract as the entity interaction: a non-null result cancels the block click with
      // that result.
      var result = ModCommon.onUseBlock(event.getEntity(), event.getLevel(), event.getHand(), event.getHitVec());
      if (result != null) {
        event.setCancellationResult(result);
        event.setCanceled(true);
      }
    });

    NeoForge.EVENT_BUS.addListener((PlayerInteractEvent.RightClickItem event) -> {
      // Same contract for using the held item.
      var result = ModCommon.onUseItem(event.getEntity(), event.getLevel(), event.getHand());
      if (result != null) {
        event.setCancellationResult(result);
        event.setCanceled(true);
      }
    });

    NeoForge.EVENT_BUS.addListener((EntityJoinLevelEvent event) -> {
      // Only entities joining a server-side level are passed on.
      if (!event.getLevel().isClientSide()) ModCommon.onEntityLoad(event.getEntity());
    });

    // The Post phase calls ModCommon once after each server tick finishes.
    NeoForge.EVENT_BUS.addListener((ServerTickEvent.Post event) -> ModCommon.onServerTick(event.getServer()));
    NeoForge.EVENT_BUS.addListener((RegisterCommandsEvent event) -> ModCommon.registerCommands(event.getDispatcher()));
  }
}
