// Stand-in for Minecraft's Attributes: the attributes the game and the mod read.
package net.minecraft.world.entity.ai.attributes;

public final class Attributes {
    public static final Attribute MAX_HEALTH = new Attribute("max_health", 20);
    public static final Attribute MOVEMENT_SPEED = new Attribute("movement_speed", 0.7);
    public static final Attribute JUMP_STRENGTH = new Attribute("jump_strength", 0.42);

    private Attributes() {
    }
}
