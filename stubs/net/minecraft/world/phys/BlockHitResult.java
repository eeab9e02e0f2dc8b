// Stand-in for Minecraft's BlockHitResult.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

/**
 * Unlike Minecraft's, it records no hit face.
 */
public class BlockHitResult extends HitResult {
    private final BlockPos pos;

    public BlockHitResult(Type type, Vec3 location, BlockPos pos) {
        super(type, location);
        this.pos = pos;
    }

    /** getBlockPos */
    public BlockPos m_82425_() { return pos; }
}
