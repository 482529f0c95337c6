/*
 * The sweater colour values: 0 to 15 are the dye colours in DyeColor order, 16 is the undyed
 * sweater. nameOf gives the texture name and itemName the item's registry path.
 */
package com.galmenix.dogsweaters;

/** Every sweater colour, by value. */
public final class SweaterColors {

    /** The 16 dye colours, indexed by their value. */
    public static final String[] NAMES = {
            "white", "orange", "magenta", "light_blue", "yellow", "lime", "pink", "gray",
            "light_gray", "cyan", "purple", "blue", "brown", "green", "red", "black"
    };

    /** The value of the undyed sweater, right after the dye colours. */
    public static final int UNDYED = NAMES.length;

    /** How many sweater values there are, the undyed one included. */
    public static final int COUNT = UNDYED + 1;

    private SweaterColors() {
    }

    public static boolean isValid(int value) {
        return value >= 0 && value < COUNT;
    }

    /** The colour's name, for example "light_blue", or "undyed". */
    public static String nameOf(int value) {
        return value == UNDYED ? "undyed" : NAMES[value];
    }

    /** The item's registry path, for example "red_dog_sweater". */
    public static String itemName(int value) {
        return nameOf(value) + "_dog_sweater";
    }
}
