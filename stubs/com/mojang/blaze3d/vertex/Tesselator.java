// Stand-in for Minecraft's Tesselator: hands each finished batch to the host, which keeps what was drawn.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

public class Tesselator {
    private static final Tesselator INSTANCE = new Tesselator();
    private final BufferBuilder builder = new BufferBuilder();
    /** The host's side: every batch drawn, each a list of vertices (x, y, z, r, g, b, a). */
    public final List<List<double[]>> drawn = new ArrayList<>();

    public static Tesselator m_85913_() { return INSTANCE; }

    public BufferBuilder m_85915_() { return builder; }

    /** end */
    public void m_85914_() {
        drawn.add(builder.vertices);
    }
}
