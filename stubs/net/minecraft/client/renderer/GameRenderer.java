// Stand-in for Minecraft's GameRenderer: its shaders, named.
package net.minecraft.client.renderer;

public class GameRenderer {
    /** getPositionColorShader */
    public static String m_172811_() { return "position_color"; }

    /** getPositionTexShader */
    public static String m_172817_() { return "position_tex"; }
}
