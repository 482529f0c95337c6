/*
 * Hooks three LivingEntity methods and acts only when the entity is a Wolf. After totem protection
 * succeeds it notifies Dogs, for ghost wolves it forces invulnerability, and each tick it runs
 * Dogs.ghostTick for ghosts. All injections check
 * the runtime type because the mixin applies to every living entity.
 */
package com.galmenix.dogsweaters.mixin;

import com.galmenix.dogsweaters.Dogs;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.wolf.Wolf;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

// Hooks wolf totem use and ghost invulnerability
@Mixin(LivingEntity.class)
public abstract class LivingEntityMixin {
    // Fires only after a totem has saved a wolf
    @Inject(method = "checkTotemDeathProtection", at = @At("RETURN"))
    private void dogsweaters$afterTotem(DamageSource source, CallbackInfoReturnable<Boolean> cir) {
        // The boolean return value is false when no totem was used, and then nothing runs.
        if (cir.getReturnValueZ() && (Object) this instanceof Wolf wolf) {
            Dogs.onTotemUsed(wolf);
        }
    }

    // Makes a ghost invulnerable to everything except damage that bypasses invulnerability
    @Inject(method = "isInvulnerableTo", at = @At("HEAD"), cancellable = true)
    private void dogsweaters$ghostsCannotBeHurt(ServerLevel level, DamageSource source, CallbackInfoReturnable<Boolean> cir) {
        if ((Object) this instanceof Wolf wolf && Dogs.isGhost(wolf)
                && !source.is(DamageTypeTags.BYPASSES_INVULNERABILITY)) {
            // Setting a value at HEAD cancels the vanilla check. Non-ghost wolves, and damage
            // tagged to bypass invulnerability, fall through to the normal logic.
            cir.setReturnValue(true);
        }
    }

    // Runs the ghost's per-tick rules (no fighting, no burning) where the game ticks a living entity
    @Inject(method = "tick", at = @At("TAIL"))
    private void dogsweaters$ghostTick(CallbackInfo ci) {
        if ((Object) this instanceof Wolf wolf && Dogs.isGhost(wolf)) Dogs.ghostTick(wolf);
    }
}
