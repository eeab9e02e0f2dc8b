// Stand-in for Minecraft's Screen.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class Screen {
    /** minecraft */
    protected Minecraft f_96541_;
    /** width */
    public int f_96543_;
    /** height */
    public int f_96544_;
    /** font */
    protected Font f_96547_;
    /** The host's side: the widgets, to find and click. */
    public final List<Button> widgets = new ArrayList<>();

    protected Screen(Component title) {}

    /** The host's side, from Minecraft.setScreen: fills the fields and makes the widgets anew. */
    public void init(Minecraft minecraft, int width, int height) {
        f_96541_ = minecraft;
        f_96547_ = minecraft.f_91062_;
        f_96543_ = width;
        f_96544_ = height;
        widgets.clear();
        m_7856_();
    }

    /** init */
    protected void m_7856_() {}

    /** addRenderableWidget */
    protected <T extends Button> T m_142416_(T widget) {
        widgets.add(widget);
        return widget;
    }

    /** keyPressed: Escape closes the screen. */
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (keyCode != 256) return false;
        m_7379_();
        return true;
    }

    /** mouseScrolled */
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        return false;
    }

    /** The host's side: a mouse click reaches the widget under it. */
    public boolean mouseClicked(double mouseX, double mouseY) {
        for (Button widget : List.copyOf(widgets)) {
            if (widget.click(mouseX, mouseY)) return true;
        }
        return false;
    }

    /** onClose */
    public void m_7379_() {
        f_96541_.m_91152_(null);
    }

    /** render: draws the widgets' labels. */
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        for (Button b : widgets) {
            guiGraphics.m_280137_(f_96547_, b.message.getString(), b.x + b.width / 2, b.y + (b.height - 8) / 2, 0xFFFFFF);
        }
    }

    /** renderBackground: dims the world behind; nothing to keep. */
    public void m_280273_(GuiGraphics guiGraphics) {}
}
