// Stand-in for Minecraft's Player: a position, and whether it sneaks.
package net.minecraft.world.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;

/**
 * Eye height is always 1.62 here, even when sneaking, while in Minecraft a crouching player's eyes
 * are at 1.27.
 */
public class Player {
    private final double x, y, z;
    private final boolean sneaking;

    public Player(double x, double y, double z, boolean sneaking) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.sneaking = sneaking;
    }

    /** isShiftKeyDown */
    public boolean m_6144_() { return sneaking; }

    /** getEyePosition */
    public Vec3 m_146892_() { return new Vec3(x, y + 1.62, z); }

    /** getY */
    public double m_20186_() { return y; }

    /** blockPosition */
    public BlockPos m_20183_() { return BlockPos.containing(x, y, z); }
}
