/*
 * Holds the one shared ghost tint value; the private constructor keeps the class from being
 * instantiated.
 */
package com.galmenix.dogsweaters.client;

/**
 * How a ghost is drawn: a bluish tint on the otherwise normal model.
 */
public final class GhostLook {
    /** ARGB tint applied to a ghost dog. */
    public static final int TINT = 0x80A4CCFF;

    private GhostLook() {
    }
}
