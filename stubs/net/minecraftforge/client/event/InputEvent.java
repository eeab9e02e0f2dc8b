// Stand-in for Forge's InputEvent.
package net.minecraftforge.client.event;

public class InputEvent {
    /** Posted after a key press has clicked the key mappings bound to it. */
    public static class Key {}
}
