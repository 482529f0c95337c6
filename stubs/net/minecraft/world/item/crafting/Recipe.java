// Stand-in for Minecraft's Recipe: here only the result a recipe crafts.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;

public interface Recipe<T> {
    ItemStack result();
}
