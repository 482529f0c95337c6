/*
 * Mixes into Wolf to add two synced entity data entries, an int sweater value and a boolean ghost
 * flag, and exposes them through ForgeDogData. The entries are defined when the wolf's data is
 * built, written to save data only when they carry information, and read back on load. Both the
 * setter and the loader pass the sweater through SweaterColors.isValid, so the stored value is
 * either one isValid accepts or -1.
 */
package com.galmenix.dogsweaters.forge.mixin;

import com.galmenix.dogsweaters.SweaterColors;
import com.galmenix.dogsweaters.forge.ForgeDogData;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.animal.wolf.Wolf;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// Adds the ghost and sweater wolf attachments through synced entity data on Forge
@Mixin(Wolf.class)
public abstract class ForgeWolfMixin extends TamableAnimal implements ForgeDogData {
    // Sync ids for the sweater variant and ghost flag the dog remembers across the client and server
    @Unique
    private static final EntityDataAccessor<Integer> DOGSWEATERS_SWEATER =
            SynchedEntityData.defineId(Wolf.class, EntityDataSerializers.INT);
    @Unique
    private static final EntityDataAccessor<Boolean> DOGSWEATERS_GHOST =
            SynchedEntityData.defineId(Wolf.class, EntityDataSerializers.BOOLEAN);

    /**
     * Needed only so the mixin class compiles against TamableAnimal's constructor.
     */
    protected ForgeWolfMixin(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }

    /**
     * Every accessor used by get and set must be defined here, when the wolf's synched data is
     * built; TAIL adds them after the vanilla entries.
     */
    @Inject(method = "defineSynchedData", at = @At("TAIL"))
    private void dogsweaters$defineData(SynchedEntityData.Builder builder, CallbackInfo ci) {
        // Default -1 means no sweater and false means not a ghost, seeded into the builder so the values sync to clients
        builder.define(DOGSWEATERS_SWEATER, -1);
        builder.define(DOGSWEATERS_GHOST, false);
    }

    @Inject(method = "addAdditionalSaveData", at = @At("TAIL"))
    private void dogsweaters$save(ValueOutput output, CallbackInfo ci) {
        // Write each state only when it carries information
        int sweater = entityData.get(DOGSWEATERS_SWEATER);
        // When isValid rejects the value, no key is written, and load then falls back to -1.
        if (SweaterColors.isValid(sweater)) {
            output.putInt("dogsweaters:sweater", sweater);
        }
        // A false flag writes no key, and load reads an absent key as false.
        if (entityData.get(DOGSWEATERS_GHOST)) {
            output.putBoolean("dogsweaters:ghost", true);
        }
    }

    @Inject(method = "readAdditionalSaveData", at = @At("TAIL"))
    private void dogsweaters$load(ValueInput input, CallbackInfo ci) {
        // Validate the sweater on the way in, falling back to no sweater
        int sweater = input.getIntOr("dogsweaters:sweater", -1);
        // A missing key yields -1, and any saved number isValid rejects is also stored as -1, so a
        // bad value never reaches the synced data.
        entityData.set(DOGSWEATERS_SWEATER, SweaterColors.isValid(sweater) ? sweater : -1);
        // Both entries are set on every load, so a ghost flag becomes false whenever the key is
        // absent.
        entityData.set(DOGSWEATERS_GHOST, input.getBooleanOr("dogsweaters:ghost", false));
    }

    @Override
    public int dogsweaters$sweater() {
        return entityData.get(DOGSWEATERS_SWEATER);
    }

    @Override
    public void dogsweaters$setSweater(int value) {
        // Uses the same validation as loading, so no caller can store a value isValid rejects.
        entityData.set(DOGSWEATERS_SWEATER, SweaterColors.isValid(value) ? value : -1);
    }

    @Override
    public boolean dogsweaters$ghost() {
        return entityData.get(DOGSWEATERS_GHOST);
    }

    @Override
    public void dogsweaters$setGhost(boolean ghost) {
        entityData.set(DOGSWEATERS_GHOST, ghost);
    }
}
