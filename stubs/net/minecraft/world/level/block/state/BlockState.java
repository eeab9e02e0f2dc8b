// Stand-in for Minecraft's BlockState.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/**
 * Unlike Minecraft, isAir here matches only AIR, not cave or void air.
 */
public class BlockState {
    public final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    /** is */
    public boolean m_60713_(Block other) { return block == other; }

    /** isAir */
    public boolean m_60795_() { return block == Blocks.f_50016_; }
}
