// Stand-in for NeoForge's FMLEnvironment: the side, from -Ddogsweaters.dist=client (server otherwise).
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public final class FMLEnvironment {
    public static Dist getDist() {
        return "client".equals(System.getProperty("dogsweaters.dist")) ? Dist.CLIENT : Dist.DEDICATED_SERVER;
    }
}
