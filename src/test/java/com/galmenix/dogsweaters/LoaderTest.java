/*
 * Sets the self-test properties, starts the server once, checks the registered dogsweaters items
 * and the tools tab, then ticks until the mod's self-test reports. ForgeLoaderTest extends this
 * class, so both tests run there too on the shared SERVER.
 */
package com.galmenix.dogsweaters;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

import standin.Loaders;
import standin.ServerMain;

/** The loader's start: registration, the creative tab and the mod's own self-test (NeoForge here, Forge in the forge package). */
public class LoaderTest {
    static {
        // Must run before SERVER's initializer below, which static initialization order ensures
        // because the block comes first.
        System.setProperty("dogsweaters.selftest", "true");
        System.setProperty("kandw.testexit", "true");
    }

    protected static final MinecraftServer SERVER = ServerMain.start();

    @Test
    void itemsAreRegisteredAndPlacedInTheToolsTab() {
        List<Identifier> ids = BuiltInRegistries.ITEM.keySet().stream().filter(id -> id.getNamespace().equals("dogsweaters")).toList();
        // 18 is the 17 sweater values of SweaterColors.COUNT plus the revival stone.
        assertEquals(18, ids.size());
        assertTrue(ids.contains(ModCommon.id("undyed_dog_sweater")) && ids.contains(ModCommon.id("revival_stone")));

        var tab = ModCommon.vanillaTab("tools_and_utilities");
        assertEquals(ModCommon.tabItems(tab), Loaders.LOADER.tab(tab));
        assertEquals(DogItems.sweater(SweaterColors.UNDYED), Loaders.LOADER.tab(tab).get(0));
        assertEquals(List.of(), Loaders.LOADER.tab(ModCommon.vanillaTab("combat")));
    }

    @Test
    void theSelfTestPasses() {
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        PrintStream err = System.err;
        System.setErr(new PrintStream(log, true));
        try {
            // At most 2000 ticks; the loop ends early once the server stops running.
            for (int tick = 0; SERVER.isRunning() && tick < 2000; tick++) ServerMain.tick(SERVER);
        } finally {
            System.setErr(err);
        }
        // Captured output is echoed back so the log still shows in the test report.
        err.print(log);
        assertTrue(log.toString().contains("[SELFTEST] ALL CHECKS PASSED"));
    }
}
