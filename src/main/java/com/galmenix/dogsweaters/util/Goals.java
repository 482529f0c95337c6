/*
 * Lets callers add goals to a mob's private goal selector exactly once: the field is looked up
 * reflectively at class load, addOnce hands the selector to the supplied setup and then records
 * the mob in a shared map, and has reads that same map. If the lookup failed, addOnce returns
 * false for mobs not yet recorded.
 */
package com.galmenix.dogsweaters.util;

import com.galmenix.dogsweaters.ModCommon;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Consumer;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.GoalSelector;

/**
 * Reflective access to {@link Mob#goalSelector}. Each mob gets its goals
 * added once, tracked in a weak map keyed by the mob.
 */
public final class Goals {
    private static final Field GOAL_SELECTOR = find();
    /**
     * Weak keys let mobs that are no longer referenced drop out, and the synchronized wrapper
     * serializes map access across threads.
     */
    private static final Map<Mob, Boolean> DONE =
            Collections.synchronizedMap(new WeakHashMap<>());

    private Goals() {
    }

    private static Field find() {
        try {
            Field f = Mob.class.getDeclaredField("goalSelector");
            f.setAccessible(true);
            return f;
        } catch (RuntimeException | ReflectiveOperationException e) {
            ModCommon.LOG.error("Could not access Mob.goalSelector", e);
            return null;
        }
    }

    /** True once this mob's goals have been added. */
    public static boolean has(Mob mob) {
        return DONE.containsKey(mob);
    }

    /**
     * Adds the goals to the mob exactly once. Returns true when the mob now
     * has (or already had) them.
     */
    public static boolean addOnce(Mob mob, Consumer<GoalSelector> setup) {
        if (DONE.containsKey(mob)) {
            return true;
        }
        // The field is null when lookup failed at class load.
        if (GOAL_SELECTOR == null) {
            return false;
        }
        try {
            setup.accept((GoalSelector) GOAL_SELECTOR.get(mob));
            // Recording only after setup returns means a setup that throws leaves the mob
            // unmarked, so a later call retries.
            DONE.put(mob, Boolean.TRUE);
            return true;
        } catch (IllegalAccessException e) {
            ModCommon.LOG.error("Could not add goals to {}", mob, e);
            return false;
        }
    }
}
