/*
 * Drives an automated screenshot session. A script built once through setup appends steps to a
 * static list, and tick, called each client tick, runs the current step until it reports done.
 * Before the first step, tick waits for a loaded singleplayer world with a player, counts 60 such
 * ticks, fills the shared Ctx, and sets field of view, chat visibility and a game rule. Steps run
 * strictly in list order and share static state: the pending server future, the shot flags and the
 * HUD settings. After the last step the client is stopped.
 */
package com.galmenix.dogsweaters.client;

import com.mojang.datafixers.util.Pair;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.ChatVisiblity;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;

import org.slf4j.Logger;

/**
 * Scripts a sequence of screenshots. It is switched on with {@code -Ddogsweaters.screenshots=true}.
 *
 * <p>A script is a list of steps, run one per client tick against a {@link Ctx}. When all steps
 * are done the client is stopped.
 */
public final class ShotDirector {
    /**
     * Read once from the JVM system property when the class loads; when false, tick does nothing.
     */
    public static final boolean ENABLED = Boolean.getBoolean("dogsweaters.screenshots");

    /**
     * Assigned in setup before the script callback runs.
     */
    private static Logger log;
    /**
     * Shared by every Script; steps are appended in call order and never removed.
     */
    private static final List<Step> steps = new ArrayList<>();
    private static final Ctx ctx = new Ctx();
    /**
     * Stays -1 until the start-up checks pass; afterwards it is the step being run, reaching
     * steps.size() when all are done.
     */
    private static int index = -1;
    /**
     * Counts only ticks on which the world and player are ready.
     */
    private static int warmup;
    /**
     * Future of the current server step, set on its first tick and polled on later ones.
     */
    private static CompletableFuture<?> pending;
    /**
     * Set by the screenshot callback; the shot step waits for it before unfreezing.
     */
    private static boolean shotDone;
    /**
     * System.nanoTime() at a shot's first tick, the start of the 2.5 second wait.
     */
    private static long shotStart;
    /**
     * Prevents a second Screenshot.grab within the same shot.
     */
    private static boolean grabbed;
    /**
     * Show the HUD in the following shots rather than hiding it. When set, an action bar message
     * present at the start of a shot is kept on screen for the whole shot.
     */
    private static boolean showHud;
    /** The action bar message captured at the start of a shot, or {@code null}. Re-asserted every tick of a shot. */
    private static Component pinnedOverlay;
    /** Leave the chat alone during shots instead of clearing it. */
    public static boolean keepChat;

    private ShotDirector() {
    }

    /**
     * The callback runs immediately, so its Script calls fill steps before any tick; calling setup
     * again appends a second script after the first.
     */
    public static void setup(final Logger logger, final Consumer<Script> script) {
        log = logger;
        script.accept(new Script());
    }

    public static void tick(final Minecraft client) {
        if (!ENABLED || steps.isEmpty()) {
            return;
        }
        if (index < 0) {
            if (client.level == null || client.player == null
                    || client.getSingleplayerServer() == null
                    || client.getSingleplayerServer().getPlayerList().getPlayers().isEmpty()) {
                return;
            }
            // The script starts on the 60th ready tick, since earlier ones return here.
            if (++warmup < 60) {
                return;
            }
            ctx.mc = client;
            ctx.server = client.getSingleplayerServer();
            // The first server player becomes the script's player.
            ctx.player = ctx.server.getPlayerList().getPlayers().get(0);
            ctx.level = ctx.server.overworld();
            client.options.fov().set(55);
            client.options.chatVisibility().set(ChatVisiblity.HIDDEN);
            // Queued on the server thread with output suppressed, rather than run from the client
            // tick.
            client.getSingleplayerServer().execute(() -> client.getSingleplayerServer().getCommands()
                    .performPrefixedCommand(client.getSingleplayerServer().createCommandSourceStack().withSuppressedOutput(), "gamerule show_advancement_messages false"));
            index = 0;
            ctx.t = 0;
            log.info("[SHOTS] starting {} steps", steps.size());
        }
        if (index >= steps.size()) {
            return;
        }
        // Toasts are cleared on every tick while the script runs, not only during shots.
        client.gui.toastManager().clear();
        boolean done;
        try {
            done = steps.get(index).run(ctx);
        } catch (final Throwable t) {
            log.error("[SHOTS] step {} failed", index, t);
            done = true;
        }
        // t is 0 on a step's first run and is reset when the step finishes, so a step done at t 0
        // takes exactly one tick.
        ctx.t++;
        if (done) {
            index++;
            ctx.t = 0;
            if (index >= steps.size()) {
                log.info("[SHOTS] DONE");
                client.stop();
            }
        }
    }

    public static File dir(final Minecraft client) {
        return new File(client.gameDirectory, "screenshots");
    }

    /** Everything a step needs: the game, the player, and the stage in use. */
    public static final class Ctx {
        /**
         * These four are filled once by tick when the script starts and are null before that.
         */
        public Minecraft mc;
        public MinecraftServer server;
        public ServerPlayer player;
        public ServerLevel level;

        /** The prepared stage. */
        public BlockPos stage = BlockPos.ZERO;
        /**
         * Ticks since the current step began, reset to 0 by tick for each new step.
         */
        public int t;

        /** Run a command as the player, in the stage's level, with its output suppressed. */
        public void cmd(final String c) {
            final CommandSourceStack src = server.createCommandSourceStack().withEntity(player).withPosition(player.position())
                    .withLevel(level).withSuppressedOutput();
            // In this class, cmd is only invoked inside server.execute, so it runs on the server
            // thread.
            server.getCommands().performPrefixedCommand(src, c);
        }

        public String at(final int dx, final int dy, final int dz) {
            // Formats a stage-relative offset as an absolute "x y z" for commands, e.g. stage
            // (100, 64, -20) with offset (2, -1, 0) gives "102 63 -20".
            return (stage.getX() + dx) + " " + (stage.getY() + dy) + " " + (stage.getZ() + dz);
        }

        public BlockPos pos(final int dx, final int dy, final int dz) {
            return stage.offset(dx, dy, dz);
        }

        /**
         * Find the nearest place matching {@code biome} and make it the stage, keeping the chunks
         * around it loaded. Falls back to the player's own position rather than failing.
         */
        public void findStage(final Predicate<Holder<Biome>> biome) {
            // Searches from (0, 64, 0); a null result means nothing matched, and the player's
            // block position becomes the origin.
            final Pair<BlockPos, Holder<Biome>> found = level.findClosestBiome3d(biome,
                    new BlockPos(0, 64, 0), 6400, 32, 64);
            final BlockPos origin = found != null ? found.getFirst() : player.blockPosition();

            // Search outward in rings for a flat grass site inside the biome.
            BlockPos best = null;
            search:
            for (int r = 0; r <= 128; r += 8) {
                for (int dx = -r; dx <= r; dx += 8) {
                    for (int dz = -r; dz <= r; dz += 8) {
                        if (Math.max(Math.abs(dx), Math.abs(dz)) != r) continue;
                        final BlockPos c = surface(origin.getX() + dx, origin.getZ() + dz);
                        // A candidate must lie in the biome and have an 11 by 11 flat grass area,
                        // since flat is given radius 5.
                        if (biome.test(level.getBiome(c)) && flat(c, 5)) {
                            best = c;
                            break search;
                        }
                    }
                }
            }
            // Without a flat site the stage falls back to the origin's surface, even if that spot
            // is uneven.
            stage = best != null ? best : surface(origin.getX(), origin.getZ());

            for (int cx = -3; cx <= 3; cx++) {
                for (int cz = -3; cz <= 3; cz++) {
                    // Forces the 7 by 7 chunks centred on the stage's chunk; >> 4 turns block into
                    // chunk coordinates, e.g. x -20 gives chunk -2.
                    level.setChunkForced((stage.getX() >> 4) + cx, (stage.getZ() >> 4) + cz, true);
                }
            }
            ShotDirector.log.info("[SHOTS] stage at {} (flat spot found: {})", stage, best != null);
        }

        /** The surface of the column at this position, standing on it. */
        public BlockPos surface(final int x, final int z) {
            // Loads the chunk before its heightmap is read; the height is the first free y above
            // blocking non-leaf blocks.
            level.getChunk(x >> 4, z >> 4);
            final int y = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
            return new BlockPos(x, y, z);
        }

        private boolean flat(final BlockPos c, final int r) {
            // Fails at once on a column whose top block is not grass or whose standing spot holds
            // fluid. Otherwise the surface heights may differ by at most one, e.g. 70 and 71 pass
            // while 70 and 72 fail.
            int min = Integer.MAX_VALUE, max = Integer.MIN_VALUE;
            for (int dx = -r; dx <= r; dx++) {
                for (int dz = -r; dz <= r; dz++) {
                    final BlockPos p = surface(c.getX() + dx, c.getZ() + dz);
                    if (!level.getBlockState(p.below()).is(Blocks.GRASS_BLOCK) || !level.getFluidState(p).isEmpty()) {
                        return false;
                    }
                    min = Math.min(min, p.getY());
                    max = Math.max(max, p.getY());
                }
            }
            return max - min <= 1;
        }

        /** Lay a flat grass floor in a square around the stage and clear the air above it. */
        public void flatten(final int r, final int height) {
            // Two dirt layers at y -3 and -2 lie under grass at y -1, so the stage's own y is the
            // first cleared layer.
            cmd("fill " + at(-r, -3, -r) + " " + at(r, -2, r) + " dirt");
            cmd("fill " + at(-r, -1, -r) + " " + at(r, -1, r) + " grass_block");
            // One fill changes at most 32768 blocks by default, so clear the air in slices that stay under it.
            final int side = r * 2 + 1;
            // For example, r 10 gives side 21, 441 blocks per layer, slices of 68 layers and 29988
            // blocks per fill. Taking the max keeps at least one layer per fill for very wide
            // squares.
            final int slice = Math.max(1, 30000 / (side * side));
            for (int y = 0; y <= height; y += slice) {
                // Clears y 0 through height inclusive, clamping the last slice to height.
                cmd("fill " + at(-r, y, -r) + " " + at(r, Math.min(height, y + slice - 1), r) + " air");
            }
        }

        /**
         * Put the player at a spot relative to the stage, facing a point on it.
         */
        public void camera(final double x, final double y, final double z, final double lx, final double ly, final double lz) {
            final double wx = stage.getX() + x, wy = stage.getY() + y, wz = stage.getZ() + z;
            // The target direction is measured from the player's eye height at the new position,
            // so the eyes rather than the feet aim at the look point.
            final double dx = stage.getX() + lx - wx, dy = stage.getY() + ly - (wy + player.getEyeHeight()), dz = stage.getZ() + lz - wz;
            // Yaw 0 faces +z; a target due +x (dx 1, dz 0) gives atan2(-1, 0) = -90.
            final float yaw = (float) Math.toDegrees(Math.atan2(-dx, dz));
            // Negated because the game uses negative pitch for looking up.
            final float pitch = (float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)));
            // Locale.ROOT keeps a dot as the decimal separator whatever the system locale.
            cmd(String.format(Locale.ROOT, "tp @s %.3f %.3f %.3f %.2f %.2f", wx, wy, wz, yaw, pitch));
        }
    }

    private interface Step {
        /**
         * Returns true once the step is finished; called once per client tick with Ctx.t counting
         * from 0.
         */
        boolean run(Ctx c);
    }

    /**
     * Each method appends one step and returns this for chaining, so steps run in the order the
     * calls were made.
     */
    public static final class Script {
        /**
         * Submits the action to the server on the step's first tick, then polls the shared future
         * each tick. A failed action is logged and the step still finishes, so the script
         * continues.
         */
        public Script server(final Consumer<Ctx> a) {
            steps.add(c -> {
                if (c.t == 0) {
                    pending = c.server.submit(() -> a.accept(c));
                }
                if (pending.isCompletedExceptionally()) {
                    try {
                        // join rethrows the failure wrapped in a CompletionException, which the
                        // catch logs.
                        pending.join();
                    } catch (final Exception e) {
                        ShotDirector.log.error("[SHOTS] server step failed", e);
                    }
                    return true;
                }
                return pending.isDone();
            });
            return this;
        }

        public Script repeat(final int ticks, final Consumer<Ctx> a) {
            steps.add(c -> {
                // The action is queued on every call, t 0 through ticks, so repeat(20, a) runs it
                // 21 times.
                c.server.execute(() -> a.accept(c));
                return c.t >= ticks;
            });
            return this;
        }

        /** Wait the given number of client ticks. */
        public Script sleep(final int t) {
            // Finishes on the call where t reaches the count, so sleep(0) ends in the tick it
            // starts.
            steps.add(c -> c.t >= t);
            return this;
        }

        public Script waitChunks() {
            steps.add(c -> {
                // The first 40 ticks are always waited out.
                if (c.t < 40) {
                    return false;
                }
                // Wait until the chunks around the player are loaded and all sections are rendered,
                // giving up after 1800 ticks.
                final int pcx = c.mc.player.blockPosition().getX() >> 4, pcz = c.mc.player.blockPosition().getZ() >> 4;
                // Checks the 7 by 7 chunk square around the client player's chunk.
                final int need = 3;
                for (int dx = -need; dx <= need; dx++) {
                    for (int dz = -need; dz <= need; dz++) {
                        if (!c.mc.level.hasChunk(pcx + dx, pcz + dz)) {
                            // A missing chunk holds the step only until tick 1800, after which the
                            // script moves on.
                            return c.t > 1800;
                        }
                    }
                }
                final boolean ok = c.mc.levelRenderer.hasRenderedAllSections();
                if (ok) {
                    ShotDirector.log.info("[SHOTS] terrain ready after {} ticks", c.t);
                }
                return ok || c.t > 1800;
            });
            return this;
        }

        /** Show or hide the HUD for the shots that follow. Defaults to hidden. */
        public Script showHud(final boolean show) {
            steps.add(c -> {
                // The flag changes when this step runs, not when the script is built, so it
                // affects only later shots.
                showHud = show;
                return true;
            });
            return this;
        }

        /** Run code on the client thread as a single step. */
        public Script client(final Consumer<Ctx> a) {
            steps.add(c -> {
                // Runs directly inside tick on the client thread; an exception is caught and
                // logged there.
                a.accept(c);
                return true;
            });
            return this;
        }

        /**
         * Wait at least the given number of client ticks and until all sections are rendered,
         * giving up on the rendering 1200 ticks later.
         */
        public Script waitTicks(final int t) {
            // For example, waitTicks(20) finishes at t 20 if all sections are rendered, and at t
            // 1220 at the latest.
            steps.add(c -> c.t >= t && (c.mc.levelRenderer.hasRenderedAllSections() || c.t >= t + 1200));
            return this;
        }

        /**
         * Freeze world ticks on the server, grab one screenshot once at least 2.5 seconds have
         * passed, and unfreeze. Chat (unless {@link ShotDirector#keepChat} is set), toasts and,
         * with the HUD hidden, the action bar are cleared on every tick of the shot.
         */
        public Script shot(final String file) {
            steps.add(c -> {
                // First tick of a shot: reset the flags, start the clock and freeze world ticks on
                // the server.
                if (c.t == 0) {
                    shotDone = false;
                    grabbed = false;
                    shotStart = System.nanoTime();
                    c.server.execute(() -> c.cmd("tick freeze"));
                    // Toggles only when the hidden state equals showHud, that is, when it is the
                    // opposite of what the shot needs.
                    if (c.mc.gui.hud.isHidden() == showHud) {
                        c.mc.gui.hud.toggle();
                    }
                    pinnedOverlay = null;
                    // Reads the HUD's private action bar fields by reflection; the message is
                    // pinned only if its remaining time is above zero.
                    if (showHud) {
                        try {
                            final Field text = c.mc.gui.hud.getClass().getDeclaredField("overlayMessageString");
                            final Field time = c.mc.gui.hud.getClass().getDeclaredField("overlayMessageTime");
                            text.setAccessible(true);
                            time.setAccessible(true);
                            if (time.getInt(c.mc.gui.hud) > 0) {
                                pinnedOverlay = (Component) text.get(c.mc.gui.hud);
                            }
                        } catch (final ReflectiveOperationException e) {
                            ShotDirector.log.warn("[SHOTS] cannot read the action bar", e);
                        }
                    }
                }
                if (showHud && pinnedOverlay != null) {
                    // Setting the message again on each tick keeps it from timing out during the
                    // wait before the grab.
                    c.mc.gui.hud.setOverlayMessage(pinnedOverlay, false);
                }
                if (!keepChat) {
                    c.mc.gui.hud.getChat().clearMessages(false);
                }
                if (!showHud) {
                    c.mc.gui.hud.setOverlayMessage(Component.empty(), false);
                }
                c.mc.gui.toastManager().clear();
                // The grab needs both 4 ticks of the step and 2.5 seconds of wall time since the
                // first tick, and grabbed limits it to once.
                if (!grabbed && c.t >= 4 && System.nanoTime() - shotStart > 2_500_000_000L) {
                    grabbed = true;
                    // The callback logs the grab's own report, saved or failed, and sets shotDone;
                    // until then the step keeps returning false.
                    Screenshot.grab(c.mc.gameDirectory, file + ".png", c.mc.gameRenderer.mainRenderTarget(), 1, msg -> {
                        ShotDirector.log.info("[SHOTS] {}: {}", file, msg.getString());
                        shotDone = true;
                    });
                }
                if (grabbed && shotDone) {
                    // Unfreezing is queued only after the grab has reported, so the capture
                    // happens while world ticks are frozen.
                    c.server.execute(() -> c.cmd("tick unfreeze"));
                    return true;
                }
                return false;
            });
            return this;
        }
    }
}
