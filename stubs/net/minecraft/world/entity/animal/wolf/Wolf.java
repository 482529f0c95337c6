// Stand-in for Minecraft's Wolf: a tamable dog with anger, food and its own synced and saved data.
package net.minecraft.world.entity.animal.wolf;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.jspecify.annotations.Nullable;

public class Wolf extends TamableAnimal {
    private static final EntityDataAccessor<Integer> DATA_REMAINING_ANGER_TIME = SynchedEntityData.defineId(Wolf.class, EntityDataSerializers.INT);

    public Wolf(EntityType<? extends Wolf> type, Level level) {
        super(type, level);
        setTame(false, false);
        setHealth(getMaxHealth());
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(DATA_REMAINING_ANGER_TIME, 0);
    }

    @Override
    public void setTame(boolean tame, boolean applyTameSideEffects) {
        super.setTame(tame, applyTameSideEffects);
        getAttribute(Attributes.MAX_HEALTH).setBaseValue(tame ? 40.0 : 8.0);
        if (applyTameSideEffects) setHealth(getMaxHealth());
    }

    public boolean isFood(ItemStack stack) {
        // Only beef counts here; the game accepts any item in the wolf food tag.
        return stack.is(Items.BEEF);
    }

    @Override
    public void setTarget(@Nullable LivingEntity target) {
        super.setTarget(target);
        // Any target gives a fixed 400 ticks of anger here, and nothing counts it down; the game
        // draws the length at random.
        if (target != null) entityData.set(DATA_REMAINING_ANGER_TIME, 400);
    }

    public boolean isAngry() {
        return entityData.get(DATA_REMAINING_ANGER_TIME) > 0;
    }

    public void stopBeingAngry() {
        entityData.set(DATA_REMAINING_ANGER_TIME, 0);
        super.setTarget(null);
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        output.putInt("AngerTime", entityData.get(DATA_REMAINING_ANGER_TIME));
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        entityData.set(DATA_REMAINING_ANGER_TIME, input.getIntOr("AngerTime", 0));
    }
}
