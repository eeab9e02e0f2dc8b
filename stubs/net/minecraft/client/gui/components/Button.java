// Stand-in for Minecraft's Button: a click inside it calls its OnPress.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button {
    public interface OnPress {
        void onPress(Button button);
    }

    public final Component message;
    private final OnPress onPress;
    public int x, y, width = 150, height = 20;

    private Button(Component message, OnPress onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    /** builder */
    public static Builder m_253074_(Component message, OnPress onPress) {
        return new Builder(new Button(message, onPress));
    }

    /** The host's side: true when the click at x, y was inside. */
    public boolean click(double mouseX, double mouseY) {
        if (mouseX < x || mouseY < y || mouseX >= x + width || mouseY >= y + height) return false;
        onPress.onPress(this);
        return true;
    }

    public record Builder(Button button) {
        /** pos */
        public Builder m_252794_(int x, int y) {
            button.x = x;
            button.y = y;
            return this;
        }

        /** size */
        public Builder m_253046_(int width, int height) {
            button.width = width;
            button.height = height;
            return this;
        }

        /** build */
        public Button m_253136_() {
            return button;
        }
    }
}
