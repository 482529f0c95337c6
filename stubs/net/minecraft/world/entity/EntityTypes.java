// Stand-in for Minecraft's EntityTypes: the entity kinds the mod and its hosts create.
package net.minecraft.world.entity;

import net.minecraft.world.entity.animal.feline.Cat;
import net.minecraft.world.entity.animal.wolf.Wolf;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.entity.player.Player;

public final class EntityTypes {
    public static final EntityType<Wolf> WOLF = new EntityType<>("wolf", Wolf::new, 0.6f, 0.85f);
    public static final EntityType<Zombie> ZOMBIE = new EntityType<>("zombie", Zombie::new, 0.6f, 1.95f);
    public static final EntityType<Cat> CAT = new EntityType<>("cat", Cat::new, 0.6f, 0.7f);
    public static final EntityType<ArmorStand> ARMOR_STAND = new EntityType<>("armor_stand", ArmorStand::new, 0.5f, 1.975f);
    public static final EntityType<Player> PLAYER = new EntityType<>("player", (type, level) -> null, 0.6f, 1.8f);
    /**
     * create gives null for item and item frame here; the game's types make an ItemEntity and an
     * ItemFrame.
     */
    public static final EntityType<Entity> ITEM = new EntityType<>("item", (type, level) -> null, 0.25f, 0.25f);
    public static final EntityType<Entity> ITEM_FRAME = new EntityType<>("item_frame", (type, level) -> null, 0.5f, 0.5f);

    private EntityTypes() {
    }
}
