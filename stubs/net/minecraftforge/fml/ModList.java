// Stand-in for Forge's ModList: the game, the loader and this mod are the only mods present.
package net.minecraftforge.fml;

import java.util.Set;

public final class ModList {
    private static final Set<String> LOADED = Set.of("minecraft", "forge", "dogsweaters");

    public static boolean isLoaded(String modId) {
        return LOADED.contains(modId);
    }
}
