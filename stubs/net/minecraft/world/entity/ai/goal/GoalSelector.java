// Stand-in for Minecraft's GoalSelector: a mob's AI goals.
package net.minecraft.world.entity.ai.goal;

public final class GoalSelector {
}
