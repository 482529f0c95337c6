// Stand-in for Minecraft's ProblemReporter: where save and load problems would be reported.
package net.minecraft.util;

public interface ProblemReporter {
    ProblemReporter DISCARDING = new ProblemReporter() {
    };
}
