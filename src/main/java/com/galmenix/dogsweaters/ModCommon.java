/*
 * Shared entry point that each mod loader calls into. It holds the two values a loader must set,
 * the DogStore and the isModLoaded predicate, and forwards registration, creative-tab contents,
 * entity right-clicks, server ticks and command setup to DogItems, Dogs and SelfTest. Hooks that
 * do nothing or return null leave those events to default handling. The loader must assign store
 * before any dog interaction, because Dogs reads it with no null check.
 */
package com.galmenix.dogsweaters;

import com.galmenix.dogsweaters.debug.SelfTest;
import com.mojang.brigadier.CommandDispatcher;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Predicate;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

import org.jspecify.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Shared entry points of the mod. Anything that differs between loaders goes in behind
 * {@link Registrar} (items), {@link DogStore} (persistence) or a callback such as
 * {@link #isModLoaded}.
 */
public final class ModCommon {

    /**
     * Namespace for every id built by id().
     */
    public static final String MOD_ID = "dogsweaters";

    /**
     * Logger name is the display name, not MOD_ID.
     */
    public static final Logger LOG = LoggerFactory.getLogger("Dog Totems & Cozy Sweater");

    /** The vanilla tabs that hold this mod's items. */
    public static final List<ResourceKey<CreativeModeTab>> TABS = List.of(
            vanillaTab("tools_and_utilities")
    );

    private ModCommon() {
    }

    public static Identifier id(String path) {
        // For example, id("revival_stone") gives dogsweaters:revival_stone.
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }

    public static ResourceKey<CreativeModeTab> vanillaTab(String name) {
        // Uses the default vanilla namespace, so tools_and_utilities names the built-in tab.
        return ResourceKey.create(Registries.CREATIVE_MODE_TAB, Identifier.withDefaultNamespace(name));
    }

    /** Whether a mod with the given id is loaded; false until a loader replaces it. */
    public static Predicate<String> isModLoaded = id -> false;

    /** Persistence of dog state, set by the loader. */
    public static DogStore store;


    // ---- Lifecycle ----

    public static void init() {
        // Logs the display name once when the loader calls init.
        LOG.info("{} initialising", "Dog Totems & Cozy Sweater");
    }

    public static void register(Registrar r) {
        // Items need a loader-specific Registrar, so the loader passes one in here.
        DogItems.register(r);
    }

    /** The contents this mod adds to the given creative tab. */
    public static List<Item> tabItems(ResourceKey<CreativeModeTab> tab) {
        // The tools_and_utilities tab gets DogItems.all(); any other tab gets an empty immutable
        // list.
        return TABS.contains(tab) ? DogItems.all() : List.of();
    }

    public static void registerAttributes(BiConsumer<EntityType<? extends LivingEntity>, AttributeSupplier> out) {
    }

    public static void onLivingDeath(LivingEntity entity, DamageSource source) {
    }


    // ---- Interactions ----

    /** Right-clicking an entity. Null leaves the use to the default handling. */
    @Nullable
    public static InteractionResult onUseEntity(Player player, Level level, InteractionHand hand, Entity entity) {
        // Dogs returns null for anything it does not handle, so default handling goes on.
        return Dogs.onUseEntity(player, level, hand, entity);
    }

    @Nullable
    public static InteractionResult onUseBlock(Player player, Level level, InteractionHand hand, BlockHitResult hit) {
        // Null leaves block use to default handling.
        return null;
    }

    /** Right-clicking the air. */
    @Nullable
    public static InteractionResult onUseItem(Player player, Level level, InteractionHand hand) {
        // Null leaves item use in the air to default handling.
        return null;
    }

    public static void onEntityLoad(Entity entity) {
    }

    public static void onServerTick(MinecraftServer server) {
        // Forwards to SelfTest each time the loader calls this hook.
        SelfTest.tick(server);
    }

    public static void registerCommands(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Commands are registered through SelfTest only.
        SelfTest.register(dispatcher);
    }
}
