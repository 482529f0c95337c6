/*
 * Runs the scripted screenshot session on the client and checks that its five PNG files appear and
 * that the client then stops; afterwards it blocks one file name with a directory and checks the
 * failure is logged. The static block sets both properties before the client starts.
 */
package com.galmenix.dogsweaters.client;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galmenix.dogsweaters.ModCommon;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.List;

import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.Test;

import standin.ClientMain;

/** The scripted screenshot run, as started with -Ddogsweaters.screenshots=true on the client. */
class ShotsTest {
    static {
        System.setProperty("dogsweaters.dist", "client");
        System.setProperty("dogsweaters.screenshots", "true");
    }

    @Test
    void theScreenshotRunWritesEveryShotAndStops() throws InterruptedException {
        Minecraft client = ClientMain.start();
        File dir = ShotDirector.dir(client);
        List<String> shots = List.of("dogtotems_1_sweaters", "dogtotems_2_totem", "dogtotems_3_ghost", "dogtotems_4_revive", "dogtotems_5_items");
        // Old files are deleted first so a previous run's shots can't pass the check.
        shots.forEach(shot -> new File(dir, shot + ".png").delete());
        // Each shot waits 2.5 s of wall time, so ticks are spaced out rather than counted
        for (long end = System.nanoTime() + 120_000_000_000L; client.isRunning() && System.nanoTime() < end; Thread.sleep(10)) {
            // The 120 s cap keeps a stuck script from hanging the build; the client stopping is
            // the normal way out.
            ClientMain.tick(client);
        }
        assertFalse(client.isRunning());
        shots.forEach(shot -> assertTrue(new File(dir, shot + ".png").isFile(), shot));

        // A shot whose file can't be written is logged with the grab's failure, not as saved
        assertTrue(new File(dir, "blocked.png/inside").mkdirs());
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        try {
            ShotDirector.setup(ModCommon.LOG, script -> script.shot("blocked"));
            // Ticks until the director logs the blocked shot, or 20 s pass.
            for (long end = System.nanoTime() + 20_000_000_000L; !log.toString().contains("[SHOTS] blocked") && System.nanoTime() < end; Thread.sleep(10)) {
                ClientMain.tick(client);
            }
        } finally {
            System.setErr(err);
            // The inner directory goes first, as File.delete won't remove a non-empty one.
            new File(dir, "blocked.png/inside").delete();
            new File(dir, "blocked.png").delete();
        }
        assertTrue(log.toString().contains("[SHOTS] blocked: screenshot.failure"), log.toString());
    }
}
