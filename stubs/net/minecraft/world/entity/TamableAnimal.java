// Stand-in for Minecraft's TamableAnimal: a mob a player can tame, own and order to sit.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.jspecify.annotations.Nullable;

public abstract class TamableAnimal extends AgeableMob {
    private boolean tame, orderedToSit, inSittingPose;
    private @Nullable UUID owner;

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }

    public void tame(Player player) {
        setTame(true, true);
        owner = player.getUUID();
    }

    public void setTame(boolean tame, boolean applyTameSideEffects) {
        // Ignores the second argument, which in the game runs the taming side effects.
        this.tame = tame;
    }

    public boolean isTame() {
        return tame;
    }

    public @Nullable LivingEntity getOwner() {
        return owner == null ? null : level().getPlayerByUUID(owner);
    }

    public boolean isOwnedBy(LivingEntity entity) {
        return entity.getUUID().equals(owner);
    }

    public void setOrderedToSit(boolean sit) {
        this.orderedToSit = sit;
    }

    public boolean isOrderedToSit() {
        return orderedToSit;
    }

    public void setInSittingPose(boolean sit) {
        this.inSittingPose = sit;
    }

    public boolean isInSittingPose() {
        return inSittingPose;
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput out) {
        super.addAdditionalSaveData(out);
        if (owner != null) out.putString("Owner", owner.toString());
        out.putBoolean("Sitting", orderedToSit);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput in) {
        owner = in.getString("Owner").map(UUID::fromString).orElse(null);
        setTame(owner != null, false);
        // Only the sit order loads; the game also sets the sitting pose to match.
        orderedToSit = in.getBooleanOr("Sitting", false);
        super.readAdditionalSaveData(in);
    }
}
