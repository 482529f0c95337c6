// Stand-in for Minecraft's DamageTypeTags: the damage tags the game checks.
package net.minecraft.tags;

import net.minecraft.resources.Identifier;
import net.minecraft.world.damagesource.DamageType;

public final class DamageTypeTags {
    public static final TagKey<DamageType> BYPASSES_INVULNERABILITY = new TagKey<>(Identifier.withDefaultNamespace("bypasses_invulnerability"));
    public static final TagKey<DamageType> BYPASSES_COOLDOWN = new TagKey<>(Identifier.withDefaultNamespace("bypasses_cooldown"));

    private DamageTypeTags() {
    }
}
