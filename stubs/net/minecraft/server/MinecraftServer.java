// Stand-in for Minecraft's dedicated server: one overworld, its players, commands, recipes, game rules and a task queue run on each tick.
package net.minecraft.server;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.entity.animal.wolf.WolfVariants;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Blocks;

public class MinecraftServer {
    private final ServerLevel overworld = new ServerLevel(this);
    private final PlayerList playerList = new PlayerList();
    private final Commands commands = new Commands();
    private final RecipeManager recipes;
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    /** Game rules by name, as the gamerule command sets them; an unset rule is true. */
    public final Map<String, String> gameRules = new HashMap<>();
    public boolean frozen;
    private int tickCount;
    private volatile boolean running = true;

    public MinecraftServer() {
        // The game's bootstrap: fills the built-in registries before anything looks them up
        List.of(Blocks.AIR, ParticleTypes.SOUL, WolfVariants.PALE);
        try {
            recipes = new RecipeManager(RecipeManager.classPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public ServerLevel overworld() {
        return overworld;
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public Commands getCommands() {
        return commands;
    }

    public RecipeManager getRecipeManager() {
        return recipes;
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, overworld, null, null, false);
    }

    public boolean getGameRule(String name) {
        return !"false".equals(gameRules.get(name));
    }

    public void execute(Runnable task) {
        tasks.add(task);
    }

    public CompletableFuture<Void> submit(Runnable task) {
        CompletableFuture<Void> done = new CompletableFuture<>();
        execute(() -> {
            try {
                task.run();
                done.complete(null);
            } catch (Throwable e) {
                done.completeExceptionally(e);
            }
        });
        return done;
    }

    /** One game tick: queued tasks, then the world unless it is frozen. */
    public void tickServer() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        tickCount++;
        if (frozen) return;
        overworld.tick();
        if (getGameRule("advance_time")) overworld.setDayTime(overworld.getDayTime() + 1);
    }

    public int getTickCount() {
        return tickCount;
    }

    public void halt(boolean wait) {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }
}
