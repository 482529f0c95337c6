// Stand-in for Forge's FMLEnvironment: the side, from -Ddogsweaters.dist=client (server otherwise).
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public final class FMLEnvironment {
    public static final Dist dist = "client".equals(System.getProperty("dogsweaters.dist")) ? Dist.CLIENT : Dist.DEDICATED_SERVER;
}
