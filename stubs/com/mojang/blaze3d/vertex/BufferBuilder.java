// Stand-in for Minecraft's BufferBuilder: collects the vertices of one batch.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class BufferBuilder {
    /** Each vertex as x, y, z, r, g, b, a. */
    List<double[]> vertices = new ArrayList<>();
    private final double[] next = new double[7];

    /** begin */
    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
        vertices = new ArrayList<>();
    }

    /** vertex, moved by the pose's matrix */
    public BufferBuilder m_252986_(Matrix4f matrix, float x, float y, float z) {
        Vector3f v = matrix.transformPosition(new Vector3f(x, y, z));
        next[0] = v.x;
        next[1] = v.y;
        next[2] = v.z;
        return this;
    }

    /** color */
    public BufferBuilder m_85950_(float r, float g, float b, float a) {
        next[3] = r;
        next[4] = g;
        next[5] = b;
        next[6] = a;
        return this;
    }

    /** endVertex */
    public void m_5752_() {
        vertices.add(next.clone());
    }
}
