/*
 * Repeats LoaderTest's checks on Forge through inheritance, sharing its SERVER, and adds a
 * save-and-load round trip of a wolf's sweater and ghost state; reload writes the wolf without its
 * type id to a tag and loads that into a new wolf made with the LOAD reason.
 */
package com.galmenix.dogsweaters.forge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galmenix.dogsweaters.Dogs;
import com.galmenix.dogsweaters.LoaderTest;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.animal.wolf.Wolf;
import net.minecraft.world.level.storage.TagValueInput;
import net.minecraft.world.level.storage.TagValueOutput;

import org.junit.jupiter.api.Test;

/** The same loader checks on Forge, plus dog state saved through ForgeWolfMixin. */
class ForgeLoaderTest extends LoaderTest {
    static Wolf reload(Wolf w) {
        // Problems met while saving or loading are discarded, so a lost field shows only in the
        // asserts.
        TagValueOutput out = TagValueOutput.createWithContext(ProblemReporter.DISCARDING, w.level().registryAccess());
        w.saveWithoutId(out);
        CompoundTag tag = out.buildResult();
        Wolf copy = EntityTypes.WOLF.create(w.level(), EntitySpawnReason.LOAD);
        copy.load(TagValueInput.create(ProblemReporter.DISCARDING, w.level().registryAccess(), tag));
        return copy;
    }

    @Test
    void sweaterAndGhostSurviveSaveAndLoad() {
        Wolf rex = EntityTypes.WOLF.create(SERVER.overworld(), EntitySpawnReason.COMMAND);
        assertTrue(rex instanceof ForgeDogData);
        Dogs.setSweater(rex, 5);
        Dogs.setGhost(rex, true);
        Wolf copy = reload(rex);
        assertEquals(5, Dogs.sweater(copy));
        assertTrue(Dogs.isGhost(copy));

        // 17 is past the valid range 0 to 16, and after reload it reads -1, the no-sweater value.
        Dogs.setSweater(rex, 17);
        Dogs.setGhost(rex, false);
        copy = reload(rex);
        assertEquals(-1, Dogs.sweater(copy));
        assertEquals(false, Dogs.isGhost(copy));
    }
}
