/*
 * Per-dog state that the loader stores: a sweater colour, or -1 for none, and a ghost flag.
 */
package com.galmenix.dogsweaters;

import net.minecraft.world.entity.animal.wolf.Wolf;

/**
 * What a dog carries between sessions: which sweater it wears, and whether it died into a
 * ghost.
 */
public interface DogStore {

    /** A colour value, or -1 for no sweater. */
    int sweater(Wolf dog);

    /**
     * Dogs.setSweater passes only a valid colour or -1 here.
     */
    void setSweater(Wolf dog, int colour);

    /** Whether the dog is a ghost. */
    boolean ghost(Wolf dog);

    void setGhost(Wolf dog, boolean ghost);
}
