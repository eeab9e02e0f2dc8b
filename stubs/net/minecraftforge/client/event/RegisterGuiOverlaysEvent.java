// Stand-in for Forge's RegisterGuiOverlaysEvent: the host keeps the overlays in order and renders them each frame.
package net.minecraftforge.client.event;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraftforge.client.gui.overlay.IGuiOverlay;

public class RegisterGuiOverlaysEvent {
    /** By id, bottom first; no vanilla overlay is drawn here, so one registered above another goes last. */
    public final Map<String, IGuiOverlay> overlays = new LinkedHashMap<>();

    public void registerAbove(String other, String id, IGuiOverlay overlay) {
        overlays.put(id, overlay);
    }
}
