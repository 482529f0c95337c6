/*
 * Item subclass that holds an int color value, fixed at construction and returned unchanged by
 * colorValue.
 */
package com.galmenix.dogsweaters.item;

import net.minecraft.world.item.Item;

// A sweater item that carries its color value
public class DogSweaterItem extends Item {
    private final int colorValue;

    public DogSweaterItem(Properties properties, int colorValue) {
        super(properties);
        this.colorValue = colorValue;
    }

    public int colorValue() {
        return this.colorValue;
    }
}
