/*
 * DogTotemLayer casts a WolfRenderState to this type to read the held item, so any wolf render
 * state it draws must implement these accessors.
 */
package com.galmenix.dogsweaters.client;

import net.minecraft.client.renderer.item.ItemStackRenderState;

/**
 * Extra data the dog render state carries: which sweater to draw, whether it is a ghost,
 * and a render-state item for what it holds.
 */
public interface DogRenderData {
    int dogsweaters$sweater();

    void dogsweaters$setSweater(int sweater);

    boolean dogsweaters$ghost();

    void dogsweaters$setGhost(boolean ghost);

    ItemStackRenderState dogsweaters$heldItem();
}
