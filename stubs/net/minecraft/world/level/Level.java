// Stand-in for Minecraft's Level: the blocks the host sets, air elsewhere, and rays through them.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class Level {
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();

    /** The host's side. */
    public void setBlock(BlockPos pos, Block block) {
        blocks.put(pos, block.m_49966_());
    }

    /** getBlockState */
    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_());
    }

    /**
     * clip: walks the blocks from the ray's start to its end, and hits the first with a collision
     * shape where the ray enters it; a miss at the end where there is none.
     */
    public BlockHitResult m_45547_(ClipContext context) {
        double[] a = {context.from.f_82479_, context.from.f_82480_, context.from.f_82481_};
        double[] d = {context.to.f_82479_ - a[0], context.to.f_82480_ - a[1], context.to.f_82481_ - a[2]};
        // Where the ray crosses a block boundary, as fractions of its length.
        TreeSet<Double> crossings = new TreeSet<>();
        crossings.add(0.0);
        for (int i = 0; i < 3; i++) {
            if (d[i] == 0) continue;
            for (double k = Math.ceil(Math.min(a[i], a[i] + d[i])); k <= Math.max(a[i], a[i] + d[i]); k++) {
                crossings.add((k - a[i]) / d[i]);
            }
        }
        for (double t : crossings) {
            if (t >= 1) break;
            double u = t + 1e-9;
            BlockPos pos = BlockPos.containing(a[0] + d[0] * u, a[1] + d[1] * u, a[2] + d[2] * u);
            if (m_8055_(pos).block.hasCollision) {
                return new BlockHitResult(HitResult.Type.BLOCK, new Vec3(a[0] + d[0] * t, a[1] + d[1] * t, a[2] + d[2] * t), pos);
            }
        }
        Vec3 to = context.to;
        return new BlockHitResult(HitResult.Type.MISS, to, BlockPos.containing(to.f_82479_, to.f_82480_, to.f_82481_));
    }
}
