// Stand-in for Minecraft's LocalPlayer, the client's own player.
package net.minecraft.client.player;

import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public LocalPlayer(double x, double y, double z, boolean sneaking) {
        super(x, y, z, sneaking);
    }
}
