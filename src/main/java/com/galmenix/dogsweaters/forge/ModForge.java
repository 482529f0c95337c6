/*
 * Wires the loader-independent ModCommon logic into Forge. It installs the Forge store and
 * mod-list lookup, runs ModCommon.init, then subscribes listeners that forward registry, creative
 * tab, attribute, death, interaction, entity load, server tick and command events to ModCommon.
 * The store and isModLoaded are assigned before init runs, so init can already use them. Client
 * rendering setup goes to ModForgeClient, and only on the client distribution.
 */
package com.galmenix.dogsweaters.forge;

import com.galmenix.dogsweaters.ModCommon;
import com.galmenix.dogsweaters.Registrar;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionResult;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.RegisterEvent;

// Forge entrypoint
@Mod("dogsweaters")
public final class ModForge {
    // Bridges shared initialization to Forge lifecycle events
    public ModForge(FMLJavaModLoadingContext context) {
        ModCommon.store = new ForgeDogStore();
        ModCommon.isModLoaded = id -> ModList.isLoaded(id);
        ModCommon.init();

        // Each RegisterEvent runs the whole ModCommon.register pass, so the anonymous Registrar is
        // what decides which entries reach Forge during that event.
        RegisterEvent.getBus(context.getModBusGroup()).addListener(event -> ModCommon.register(new Registrar() {
            @Override
            public <T> void register(ResourceKey<? extends Registry<T>> registry, ResourceKey<T> key, Supplier<? extends T> value) {
                // Only entries whose registry matches the one this event is for are handed to
                // Forge. For example, an item entry is dropped while the block registry fires and
                // registered later in the item registry's event.
                if (event.getRegistryKey().equals(registry)) {
                    event.register(registry, key.identifier(), value);
                }
            }
        }));

        BuildCreativeModeTabContentsEvent.BUS.addListener(event -> {
            // Tabs outside TABS get nothing. Each item is wrapped in a supplier lambda, the form
            // accept takes here.
            if (ModCommon.TABS.contains(event.getTabKey())) {
                ModCommon.tabItems(event.getTabKey()).forEach(item -> event.accept(() -> item));
            }
        });

        EntityAttributeCreationEvent.BUS.addListener(event -> ModCommon.registerAttributes(event::put));

        LivingDeathEvent.BUS.addListener(e -> {
            ModCommon.onLivingDeath(e.getEntity(), e.getSource());
            // Returning false leaves the death uncancelled, so the entity still dies after
            // ModCommon has seen it.
            return false;
        });

        if (FMLEnvironment.dist.isClient()) {
            ModForgeClient.init();
        }

        PlayerInteractEvent.EntityInteractSpecific.BUS.addListener(e -> {
            // A null outcome means ModCommon does not handle the interaction. A non-null one
            // becomes the event's result, and returning true cancels the event so vanilla handling
            // is skipped.
            InteractionResult outcome = ModCommon.onUseEntity(e.getEntity(), e.getLevel(), e.getHand(), e.getTarget());
            if (outcome != null) {
                e.setCancellationResult(outcome);
                return true;
            }
            return false;
        });

        // Block clicks follow the same null-means-unhandled rule as the entity interaction above,
        // as do item uses below.
        PlayerInteractEvent.RightClickBlock.BUS.addListener(e -> {
            InteractionResult outcome = ModCommon.onUseBlock(e.getEntity(), e.getLevel(), e.getHand(), e.getHitVec());
            if (outcome != null) {
                e.setCancellationResult(outcome);
                return true;
            }
            return false;
        });

        PlayerInteractEvent.RightClickItem.BUS.addListener(e -> {
            InteractionResult outcome = ModCommon.onUseItem(e.getEntity(), e.getLevel(), e.getHand());
            if (outcome != null) {
                e.setCancellationResult(outcome);
                return true;
            }
            return false;
        });

        EntityJoinLevelEvent.BUS.addListener(e -> {
            // Joins are forwarded only on the logical server; client-side joins never reach
            // ModCommon.
            if (!e.getLevel().isClientSide()) {
                ModCommon.onEntityLoad(e.getEntity());
            }
        });

        // Post fires after each server tick has finished, once per tick.
        TickEvent.ServerTickEvent.Post.BUS.addListener(e -> ModCommon.onServerTick(e.server()));

        RegisterCommandsEvent.BUS.addListener(e -> ModCommon.registerCommands(e.getDispatcher()));
    }
}
