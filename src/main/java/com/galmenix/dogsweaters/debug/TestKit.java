/*
 * Runs a queue of named steps, each holding a readiness test, a tick limit and an action, advanced
 * by one tick call per server tick. reset empties the queue, step, waitFor and sleep append to it,
 * and begin points at the first entry. tick runs at most one action per call; after the last one,
 * finish logs the total and returns the kit to idle. Failures from expect, timeouts and thrown
 * actions share one counter.
 */
package com.galmenix.dogsweaters.debug;

import com.mojang.authlib.GameProfile;

import io.netty.channel.embedded.EmbeddedChannel;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import net.minecraft.network.Connection;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.CommonListenerCookie;

import org.slf4j.Logger;

/**
 * The machinery of the in-game check. A check is a list of steps that run one by one, at most one
 * per tick.
 *
 * <p>Enable it with {@code -Ddogsweaters.selftest=true}, run it with {@code /dogsweaters_selftest run}
 * after creating a world, and if you want the server to shut itself down when the checks are done,
 * add {@code -Dkandw.testexit=true} to the above.
 */
public final class TestKit {

    /**
     * Read once from the system property when the class loads; SelfTest's register and tick both
     * return early when it is false.
     */
    public static final boolean ENABLED = Boolean.getBoolean("dogsweaters.selftest");

    private final Logger log;
    private final List<Step> steps = new ArrayList<>();
    /**
     * -1 means idle, both before begin and after finish.
     */
    private int index = -1;
    /**
     * Ticks the current step has spent not ready; it is reset to 0 whenever the queue advances.
     */
    private int waited;
    private int failures;

    /**
     * The server the current run is on, set by {@link #reset}.
     */
    public MinecraftServer server;

    public TestKit(Logger log) {
        this.log = log;
    }

    /**
     * New, empty list of steps for the given server.
     */
    public void reset(MinecraftServer server) {
        this.server = server;
        steps.clear();
        failures = 0;
        waited = 0;
        index = -1;
    }

    public void begin() {
        index = 0;
        log("starting, " + steps.size() + " steps");
    }

    public void log(String msg) {
        log.info("[SELFTEST] {}", msg);
    }

    /**
     * A check: counts as <b>fail</b> if it doesn't hold. Every line starts with <b>PASS</b> or <b>FAIL</b>.
     */
    public void expect(boolean condition, String what) {
        if (condition) log("PASS  " + what);
        else {
            failures++;
            log("FAIL  " + what);
        }
    }

    /**
     * An action. It runs on its own tick, after the previous step.
     */
    public void step(String name, Runnable action) {
        // Always ready and with no timeout, so the action runs on the first tick the step is
        // reached.
        steps.add(new Step(name, () -> true, 0, action));
    }

    /**
     * Waits until {@code ready} is true (or {@code timeout} ticks elapse), then runs {@code
     * action}. The action runs once either way: if it times out it still RUNS, since the
     * checks inside will catch whatever didn't take place.
     */
    public void waitFor(String name, BooleanSupplier ready, int timeout, Runnable action) {
        steps.add(new Step(name, ready, timeout, action));
    }

    /**
     * Only waits the given number of ticks, e.g. for a new entity to be in the entity list.
     */
    public void sleep(String name, int ticks) {
        // The counter sits in an array so the lambda can change it. ready first returns true on
        // its ticks-th call, so sleep(…, 20) waits 19 ticks and runs on the 20th, and the timeout
        // of ticks + 5 is never reached.
        int[] c = {0};
        steps.add(new Step(name, () -> ++c[0] >= ticks, ticks + 5, () -> {
        }));
    }

    /**
     * Called once per server tick; runs the current step once it is ready or has timed out.
     */
    public void tick() {
        if (index < 0 || index >= steps.size()) return;
        Step step = steps.get(index);
        boolean ready = step.ready().getAsBoolean();
        // Keeps waiting only while the step is not ready and still under its limit; once waited
        // equals the timeout, it stops waiting.
        if (!ready && waited < step.timeout()) {
            waited++;
            return;
        }
        // A timeout counts as a failure, but the action still runs.
        if (!ready) expect(false, step.name() + " (timed out after " + waited + " ticks)");
        try {
            step.action().run();
        } catch (Throwable err) {
            failures++;
            log.error("[SELFTEST] FAIL  step '{}' threw", step.name(), err);
        }
        index++;
        waited = 0;
        if (index >= steps.size()) finish();
    }

    public void finish() {
        log(failures == 0 ? "ALL CHECKS PASSED" : failures + " CHECK(S) FAILED");
        index = -1;
        // The name of the property checked defaults to kandw.testexit but can be replaced by
        // setting kandw.testexit.key. halt(false) stops the server without waiting for it to
        // finish.
        if (Boolean.getBoolean(System.getProperty("kandw.testexit.key", "kandw.testexit"))) {
            server.halt(false);
        }
    }

    /**
     * A player who exists on the server but has no real client behind it.
     */
    public ServerPlayer mockPlayer(UUID id, String name, double x, double y, double z) {
        ServerLevel level = server.overworld();
        CommonListenerCookie cookie =
                CommonListenerCookie.createInitial(new GameProfile(id, name), false);
        ServerPlayer player =
                new ServerPlayer(server, level, cookie.gameProfile(), cookie.clientInformation());
        // A serverbound connection attached to an embedded channel gives placeNewPlayer a
        // connection to use without any real client.
        Connection connection = new Connection(PacketFlow.SERVERBOUND);
        new EmbeddedChannel(connection); // a fake connection that swallows the packets
        server.getPlayerList().placeNewPlayer(connection, player, cookie);
        player.teleportTo(level, x, y, z, Set.of(), 0f, 0f, true);
        return player;
    }

    /**
     * Runs a command as the server would, with its output suppressed.
     */
    public void command(String cmd) {
        // Uses the server's own command source, so the command runs at the server's permission
        // level.
        server.getCommands().performPrefixedCommand(
                server.createCommandSourceStack().withSuppressedOutput(), cmd);
    }

    private record Step(String name, BooleanSupplier ready, int timeout, Runnable action) {
    }
}
