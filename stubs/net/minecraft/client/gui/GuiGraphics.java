// Stand-in for Minecraft's GuiGraphics: keeps each string drawn, placed by the pose's translate and scale.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

public class GuiGraphics {
    public record Text(String text, double x, double y, double scale, int colour) {}

    private final PoseStack pose = new PoseStack();
    /** The host's side: what was drawn, in order. */
    public final List<Text> drawn = new ArrayList<>();

    /** pose */
    public PoseStack m_280168_() { return pose; }

    /** drawString */
    public int m_280056_(Font font, String text, int x, int y, int colour, boolean shadow) {
        double[] p = pose.last();
        drawn.add(new Text(text, p[0] + x * p[3], p[1] + y * p[4], p[3], colour));
        return x + font.width(text);
    }

    /** drawCenteredString */
    public void m_280137_(Font font, String text, int centreX, int y, int colour) {
        m_280056_(font, text, centreX - font.width(text) / 2, y, colour, true);
    }
}
