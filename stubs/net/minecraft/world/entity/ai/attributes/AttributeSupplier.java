// Stand-in for Minecraft's AttributeSupplier: the attributes an entity type starts with.
package net.minecraft.world.entity.ai.attributes;

public final class AttributeSupplier {
}
