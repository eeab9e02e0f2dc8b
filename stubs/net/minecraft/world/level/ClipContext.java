// Stand-in for Minecraft's ClipContext: a ray from one point to another.
package net.minecraft.world.level;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class ClipContext {
    /** Which blocks stop the ray: those with a collision shape. */
    public enum Block { COLLIDER }

    /** Which fluids stop the ray: none. */
    public enum Fluid { NONE }

    final Vec3 from;
    final Vec3 to;

    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Player entity) {
        this.from = from;
        this.to = to;
    }
}
