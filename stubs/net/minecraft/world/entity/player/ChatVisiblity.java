// Stand-in for Minecraft's ChatVisiblity: which chat a player sees.
package net.minecraft.world.entity.player;

public enum ChatVisiblity {
    FULL, SYSTEM, HIDDEN
}
