// Stand-in for Minecraft's Font: every character 6 pixels wide, every line 9 high.
package net.minecraft.client.gui;

public class Font {
    /** lineHeight */
    public final int f_92710_ = 9;

    public int width(String text) {
        return text.length() * 6;
    }
}
