/*
 * Getter and setter pairs for a wolf's sweater value and ghost flag, implemented on Wolf by the
 * wolf mixin.
 */
package com.galmenix.dogsweaters.forge;

// Forge semantic accessor for wolf attachments
public interface ForgeDogData {
    int dogsweaters$sweater();

    void dogsweaters$setSweater(int value);

    boolean dogsweaters$ghost();

    void dogsweaters$setGhost(boolean ghost);
}
