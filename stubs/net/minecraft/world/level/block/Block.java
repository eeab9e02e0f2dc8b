// Stand-in for Minecraft's Block: a kind of block, with or without a collision shape.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
    public final boolean hasCollision;
    private final BlockState defaultState = new BlockState(this);

    public Block(boolean hasCollision) {
        this.hasCollision = hasCollision;
    }

    /** defaultBlockState */
    public BlockState m_49966_() { return defaultState; }
}
