// Stand-in for Minecraft's Block: a kind of block.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final BlockState state = new BlockState(this);

    public BlockState defaultBlockState() {
        return state;
    }
}
