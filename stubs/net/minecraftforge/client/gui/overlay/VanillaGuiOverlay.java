// Stand-in for Forge's VanillaGuiOverlay: the game's own HUD layers.
package net.minecraftforge.client.gui.overlay;

public enum VanillaGuiOverlay {
    HOTBAR;

    public String id() {
        return "minecraft:" + name().toLowerCase();
    }
}
