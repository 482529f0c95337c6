/*
 * Renders one frame of a single wolf on the client and checks what it submits. The static block
 * selects the client dist before CLIENT starts. dog builds a wolf tamed to the client player with
 * a given sweater value, and frameOf swaps it in as the level's only wolf, runs one client tick
 * and returns the last frame's submits, which the tests check by count, render type, texture and
 * tint.
 */
package com.galmenix.dogsweaters.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galmenix.dogsweaters.Dogs;
import com.galmenix.dogsweaters.ModCommon;
import com.galmenix.dogsweaters.SweaterColors;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.SubmitNodeCollector.Submit;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.animal.wolf.Wolf;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

import standin.ClientMain;

/** What a wolf submits in a frame, with the mod's layers and looks joined by its client mixins (NeoForge, client dist). */
class ClientTest {
    static {
        System.setProperty("dogsweaters.dist", "client");
    }

    static final Minecraft CLIENT = ClientMain.start();

    static List<Submit> frameOf(Wolf wolf) {
        // Wolves from earlier tests are removed, since every size check assumes one wolf in the
        // frame.
        CLIENT.level.getAllEntities().removeIf(e -> e instanceof Wolf);
        CLIENT.level.addFreshEntity(wolf);
        ClientMain.tick(CLIENT);
        return CLIENT.levelRenderer.lastFrame.submits;
    }

    static Wolf dog(int sweater) {
        Wolf wolf = EntityTypes.WOLF.create(CLIENT.level, EntitySpawnReason.COMMAND);
        wolf.tame(CLIENT.player);
        Dogs.setSweater(wolf, sweater);
        return wolf;
    }

    @Test
    void aDressedDogWearsItsSweaterTextureOverTheWolf() {
        List<Submit> frame = frameOf(dog(14));
        // Two submits: the wolf body, then the sweater layer.
        assertEquals(2, frame.size());
        assertEquals("entity_cutout_no_cull", frame.get(0).type().name());
        Submit sweater = frame.get(1);
        assertTrue(sweater.what() instanceof SweaterModel);
        // Value 14 maps through nameOf to red, so the texture is sweater/red.png.
        assertEquals(ModCommon.id("textures/entity/wolf/sweater/" + SweaterColors.nameOf(14) + ".png"), sweater.type().texture());
        assertEquals("armor_cutout_no_cull", sweater.type().name());
        // All-ones ARGB: opaque white, no tint.
        assertEquals(0xFFFFFFFF, sweater.tint());

        Wolf puppy = dog(14);
        puppy.setAge(-24000);
        assertEquals(1, frameOf(puppy).size(), "puppies wear no sweater");
    }

    @Test
    void aDogCarryingATotemSubmitsIt() {
        // -1 leaves the dog undressed, so the second submit is the held totem.
        Wolf wolf = dog(-1);
        wolf.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.TOTEM_OF_UNDYING));
        List<Submit> frame = frameOf(wolf);
        assertEquals(2, frame.size());
        assertEquals(Items.TOTEM_OF_UNDYING, ((ItemStack) frame.get(1).what()).getItem());
    }

    @Test
    void aGhostIsTranslucentAndTinted() {
        Wolf ghost = dog(3);
        Dogs.setGhost(ghost, true);
        List<Submit> frame = frameOf(ghost);
        assertEquals(2, frame.size());
        // Both the body and the sweater must be translucent and tinted.
        for (Submit submit : frame) {
            assertEquals("entity_translucent", submit.type().name());
            assertEquals(GhostLook.TINT, submit.tint());
        }
    }
}
