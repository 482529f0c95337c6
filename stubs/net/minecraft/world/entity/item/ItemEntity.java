// Stand-in for Minecraft's ItemEntity: an item lying in the world.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private final ItemStack item;
    private boolean neverPickUp, unlimitedLifetime;

    public ItemEntity(Level level, double x, double y, double z, ItemStack item, double dx, double dy, double dz) {
        super(EntityTypes.ITEM, level);
        this.item = item;
        // The velocity arguments are ignored here; the game gives the item that motion.
        snapTo(x, y, z, 0, 0);
    }

    public ItemStack getItem() {
        return item;
    }

    public void setNeverPickUp() {
        neverPickUp = true;
    }

    public void setUnlimitedLifetime() {
        unlimitedLifetime = true;
    }
}
