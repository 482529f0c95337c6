// Stand-in for Minecraft's AbstractHorse: the horse family.
package net.minecraft.world.entity.animal.equine;

import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/**
 * None of the game's riding, taming or inventory is here.
 */
public abstract class AbstractHorse extends AgeableMob {
    protected AbstractHorse(EntityType<? extends AbstractHorse> type, Level level) {
        super(type, level);
    }
}
