/*
 * Adds plain fields to WolfRenderState and implements DogRenderData with them: a sweater value, a
 * ghost flag and a reused held item render state. The wolf renderer mixin fills them during each
 * extraction, and the render type hook reads the ghost flag.
 */
package com.galmenix.dogsweaters.mixin.client;

import com.galmenix.dogsweaters.client.DogRenderData;

import net.minecraft.client.renderer.entity.state.WolfRenderState;
import net.minecraft.client.renderer.item.ItemStackRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

// Carries the sweater, ghost, and held item through the render state to the layers
@Mixin(WolfRenderState.class)
public abstract class WolfRenderStateMixin implements DogRenderData {
    /**
     * Starts at -1, the wolf's no-sweater value, until extraction sets it.
     */
    @Unique
    private int dogsweaters$sweaterValue = -1;
    @Unique
    private boolean dogsweaters$ghostValue;
    // Kept across frames so the item model resolver can fill the nested state in place
    @Unique
    private final ItemStackRenderState dogsweaters$held = new ItemStackRenderState();

    @Override
    public int dogsweaters$sweater() {
        return dogsweaters$sweaterValue;
    }

    @Override
    public void dogsweaters$setSweater(int sweaterValue) {
        this.dogsweaters$sweaterValue = sweaterValue;
    }

    @Override
    public boolean dogsweaters$ghost() {
        return dogsweaters$ghostValue;
    }

    @Override
    public void dogsweaters$setGhost(boolean ghost) {
        this.dogsweaters$ghostValue = ghost;
    }

    @Override
    public ItemStackRenderState dogsweaters$heldItem() {
        return dogsweaters$held;
    }
}
