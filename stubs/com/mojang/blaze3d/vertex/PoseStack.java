// Stand-in for Minecraft's PoseStack, for translate and scale only: each pose is tx, ty, tz, sx, sy, sz.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    private final Deque<double[]> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.push(new double[] {0, 0, 0, 1, 1, 1});
    }

    /** The host's side: the current pose. */
    public double[] last() { return poses.peek(); }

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
