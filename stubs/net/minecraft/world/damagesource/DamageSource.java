// Stand-in for Minecraft's DamageSource: one hit, of a damage type.
package net.minecraft.world.damagesource;

import net.minecraft.tags.TagKey;

public record DamageSource(DamageType type) {
    public boolean is(TagKey<DamageType> tag) {
        return type.tags().contains(tag);
    }
}
