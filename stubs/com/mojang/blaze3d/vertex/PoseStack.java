// Stand-in for Minecraft's PoseStack, for translate and scale only: each pose is tx, ty, tz, sx, sy, sz.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix4f;

public class PoseStack {
    private final Deque<double[]> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.push(new double[] {0, 0, 0, 1, 1, 1});
    }

    /** The host's side: the current pose. */
    public double[] last() { return poses.peek(); }

    /** last: the current pose as a matrix */
    public Pose m_85850_() {
        double[] p = last();
        return new Pose(new Matrix4f().translate((float) p[0], (float) p[1], (float) p[2]).scale((float) p[3], (float) p[4], (float) p[5]));
    }

    /** A pose as a matrix; pose() is m_252922_. */
    public record Pose(Matrix4f m_252922_) {}

    /** pushPose */
    public void m_85836_() { poses.push(last().clone()); }

    /** popPose */
    public void m_85849_() { poses.pop(); }

    /** translate */
    public void m_85837_(double x, double y, double z) {
        double[] p = last();
        p[0] += x * p[3];
        p[1] += y * p[4];
        p[2] += z * p[5];
    }

    /** translate */
    public void m_252880_(float x, float y, float z) { m_85837_(x, y, z); }

    /** scale */
    public void m_85841_(float x, float y, float z) {
        double[] p = last();
        p[3] *= x;
        p[4] *= y;
        p[5] *= z;
    }
}
