// Stand-in for Minecraft's DamageSources: the damage sources the mod and commands use.
package net.minecraft.world.damagesource;

import java.util.Set;

import net.minecraft.tags.DamageTypeTags;

public final class DamageSources {
    /**
     * Fixed sources; the game reads types from a data registry.
     */
    private static final DamageSource GENERIC = new DamageSource(new DamageType("generic", Set.of()));
    private static final DamageSource GENERIC_KILL = new DamageSource(new DamageType("genericKill",
            Set.of(DamageTypeTags.BYPASSES_INVULNERABILITY, DamageTypeTags.BYPASSES_COOLDOWN)));

    public DamageSource generic() {
        return GENERIC;
    }

    public DamageSource genericKill() {
        return GENERIC_KILL;
    }
}
