/*
 * Implements the shared DogStore by casting each Wolf to ForgeDogData and delegating to it, so the
 * wolf mixin's synced entity data backs every read and write. The cast works only where that mixin
 * has made Wolf implement ForgeDogData; otherwise it throws ClassCastException.
 */
package com.galmenix.dogsweaters.forge;

import com.galmenix.dogsweaters.DogStore;

import net.minecraft.world.entity.animal.wolf.Wolf;

// Reads and writes wolf attachments through synced entity data
public final class ForgeDogStore implements DogStore {
    @Override
    public int sweater(Wolf wolf) {
        return ((ForgeDogData) wolf).dogsweaters$sweater();
    }

    @Override
    public void setSweater(Wolf wolf, int sweaterColor) {
        ((ForgeDogData) wolf).dogsweaters$setSweater(sweaterColor);
    }

    @Override
    public boolean ghost(Wolf wolf) {
        return ((ForgeDogData) wolf).dogsweaters$ghost();
    }

    @Override
    public void setGhost(Wolf wolf, boolean ghost) {
        ((ForgeDogData) wolf).dogsweaters$setGhost(ghost);
    }
}
