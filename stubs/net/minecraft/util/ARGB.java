// Stand-in for Minecraft's ARGB: packed colour arithmetic.
package net.minecraft.util;

public final class ARGB {
    private ARGB() {
    }

    public static int multiply(int a, int b) {
        int out = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            out |= (((a >>> shift) & 0xFF) * ((b >>> shift) & 0xFF) / 255) << shift;
        }
        return out;
    }
}
