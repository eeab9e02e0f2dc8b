/*
 * Drives the mod end to end through host.Start: each test loads it as Forge would, builds a ledge
 * world, runs a client tick and a frame, then checks the strings GuiGraphics kept and the vertex
 * batches Tesselator kept. ConfigScreen's static fields, the config file, the open screen and
 * DistExecutor.dist outlive a test, so each test starts from the setup below. Screen inputs go
 * through Start.input.
 */
package top.quaravia.verticalnavigator;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.Tesselator;

import host.Start;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics.Text;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.loading.FMLPaths;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Through the mod as Forge joins it (host.Start), reading what the stand-ins keep. */
class VerticalNavigatorTest {
    static final Path CONFIG = FMLPaths.CONFIGDIR.get().resolve("vertical_navigator-common.toml");
    final Minecraft mc = Minecraft.m_91087_();

    /**
     * Clears what carries over between tests: the config file, the HUD position and scale, and any
     * open screen. It then loads the mod again, which posts fresh registration events.
     */
    @BeforeEach
    void start() throws Exception {
        Files.deleteIfExists(CONFIG);
        ConfigScreen.hudX = ConfigScreen.hudY = 10;
        ConfigScreen.hudScale = 1.0;
        mc.f_91080_ = null;
        Start.load();
    }

    static List<Text> hud(String landing, int drop) {
        Start.world(landing, drop);
        return tickAndDraw();
    }

    /**
     * Keeps the current world, for tests that change the player or blocks themselves; Start.frame
     * clears Tesselator's batches first, so only this frame's circle is left.
     */
    static List<Text> tickAndDraw() {
        Start.tick();
        return Start.frame().drawn;
    }

    static List<String> texts(List<Text> hud) {
        return hud.stream().map(Text::text).toList();
    }

    /** The circle's red, green, blue and alpha. */
    static double[] circleColour() {
        // Exactly one batch must exist; vertex 0 is the fan's centre, and its entries 3 to 6 are
        // r, g, b, a.
        List<List<double[]>> drawn = Tesselator.m_85913_().drawn;
        assertEquals(1, drawn.size());
        return Arrays.copyOfRange(drawn.get(0).get(0), 3, 7);
    }

    @Test
    void startRegistersKeyAndOverlayOnClientOnly() throws Exception {
        Files.writeString(CONFIG, "hudX = 30\n");
        Start.load();
        assertEquals(30, ConfigScreen.hudX);
        assertEquals(InputConstants.KEY_V, Start.keys.mappings.get(0).key);
        assertEquals(List.of("vertical_navigator_hud"), List.copyOf(Start.overlays.overlays.keySet()));
        assertEquals("Drop: 7.0 blocks", hud("stone", 7).get(0).text());

        // A server load registers nothing; the finally puts CLIENT back because dist is static and
        // later tests need it.
        DistExecutor.dist = Dist.DEDICATED_SERVER;
        try {
            Start.load();
        } finally {
            DistExecutor.dist = Dist.CLIENT;
        }
        assertTrue(Start.keys.mappings.isEmpty() && Start.overlays.overlays.isEmpty());
    }

    @Test
    void landingOnStoneShowsHeightAndHearts() {
        // Six full hearts and one half; the numbers in these tests fit hearts = (drop - 3) / 2,
        // here (16 - 3) / 2 = 6.5.
        assertEquals(List.of("Drop: 16.0 blocks", "Damage: \u2764\u2764\u2764\u2764\u2764\u2764\u2665 (6.5 hearts)"),
                texts(hud("stone", 16)));
    }

    @Test
    void circleIsAFanDrawnAfterTranslucentBlocksOnly() {
        hud("stone", 16);
        // 66 vertices make the centre plus 65 on the rim. Positions are relative to the eye at y
        // 101.62, so y -17.615 puts the circle 0.005 above the stone top at 84.
        assertEquals(66, Tesselator.m_85913_().drawn.get(0).size());
        // The first rim vertex lies 0.4 east of the landing, 17.62 blocks under the eye.
        assertArrayEquals(new double[] {0.4, -17.615, 0}, Arrays.copyOf(Tesselator.m_85913_().drawn.get(0).get(1), 3), 1e-4);
        assertArrayEquals(new double[] {1, 1, 1, 0.25}, circleColour(), 1e-6);
        assertTrue(RenderSystem.depthTest);
    }

    @Test
    void hudFollowsConfigAndHidesWhileInactive() {
        ConfigScreen.hudX = 40;
        ConfigScreen.hudY = 30;
        ConfigScreen.hudScale = 2.0;
        List<Text> hud = hud("stone", 16);
        assertEquals(new Text("Drop: 16.0 blocks", 40, 30, 2, 0xFFFFFF), hud.get(0));
        // The second line is 10 units below the first, times the scale: 30 + 10 * 2 = 50, where at
        // scale 1 it is 10 + 10 = 20.
        assertEquals(50, hud.get(1).y());

        mc.f_91074_ = new LocalPlayer(1.2, 100, 0.5, false);
        assertTrue(tickAndDraw().isEmpty());
    }

    @Test
    void vOpensConfigScreenUnlessAScreenIsOpen() {
        Start.world("stone", 16);
        Screen other = new Screen(Component.m_237115_("other")) {};
        mc.m_91152_(other);
        Start.press(InputConstants.KEY_V);
        assertSame(other, mc.f_91080_);

        mc.m_91152_(null);
        Start.press(InputConstants.KEY_V);
        assertInstanceOf(ConfigScreen.class, mc.f_91080_);
    }

    @Test
    void configScreenMovesScalesResetsAndCloses() throws Exception {
        Start.world("stone", 16);
        Start.press(InputConstants.KEY_V);
        // Plain arrows move 2 and Shift arrows 10: hudX goes from 10 to 12 and hudY from 10 to 20.
        Start.input("right");
        Start.input("shift+down");
        assertEquals(List.of(12, 20), List.of(ConfigScreen.hudX, ConfigScreen.hudY));
        // Each notch adds 0.05, so 1.0 + 3 * 0.05 = 1.15; forty more stop at 3.0 and sixty down
        // stop at 0.5.
        for (int i = 0; i < 3; i++) Start.input("scroll+");
        assertEquals(1.15, ConfigScreen.hudScale);
        for (int i = 0; i < 40; i++) Start.input("scroll+");
        assertEquals(3.0, ConfigScreen.hudScale);
        for (int i = 0; i < 60; i++) Start.input("scroll-");
        assertEquals(0.5, ConfigScreen.hudScale);
        Start.input("reset");
        assertEquals(List.of(10, 10, 1.0), List.of(ConfigScreen.hudX, ConfigScreen.hudY, ConfigScreen.hudScale));
        Start.input("done");
        assertNull(mc.f_91080_);

        Start.press(InputConstants.KEY_V);
        // Deleting the file first shows that leaving by Escape writes it again.
        Files.delete(CONFIG);
        Start.input("esc");
        assertNull(mc.f_91080_);
        assertTrue(Files.exists(CONFIG));
    }

    @Test
    void configFileLoadsLenientlyAndIsWrittenAsKeyValueLines() throws Exception {
        // The mod is already loaded, so this file is read during the V press; every line here is
        // malformed or out of range.
        Files.writeString(CONFIG, "# note\nhudX = 9999\nhudY = oops\nhudY\nhudScale = 0.1\n");
        Start.world("stone", 16);
        Start.press(InputConstants.KEY_V);
        // hudX is capped at 4096, both bad hudY lines leave 10, and 0.1 is raised to 0.5.
        assertEquals(List.of(4096, 10, 0.5), List.of(ConfigScreen.hudX, ConfigScreen.hudY, ConfigScreen.hudScale));
        Start.input("up");
        assertEquals("# Vertical Navigator Config\nhudX = 4096\nhudY = 8\nhudScale = 0.5\n", Files.readString(CONFIG));
    }

    @Test
    void eachDangerGivesItsTextAndColour() {
        // Lava and fire give 15 because they fill the block whose top is at 85; water gives 16,
        // the same as bare stone.
        assertEquals(List.of("Drop: 15.0 blocks", "Lava below: deadly"), texts(hud("lava", 16)));
        assertArrayEquals(new double[] {1, 0.15, 0.15, 0.25}, circleColour(), 1e-6);
        assertEquals(List.of("Drop: 15.0 blocks", "Fire below: burning"), texts(hud("fire", 16)));
        assertArrayEquals(new double[] {1, 0.53, 0, 0.25}, circleColour(), 1e-6);
        assertEquals(List.of("Drop: 16.0 blocks", "Water below: no damage"), texts(hud("water", 16)));
        assertArrayEquals(new double[] {0.27, 0.55, 1, 0.25}, circleColour(), 1e-6);
        assertEquals(List.of("Drop: no ground below", "Void: certain death"), texts(hud("void", 16)));
        assertTrue(Tesselator.m_85913_().drawn.isEmpty());
    }

    @Test
    void noHudAwayFromAnEdge() {
        Start.world("stone", 16);
        // Stone under the player's column and all eight neighbours leaves no edge, so nothing is
        // drawn.
        for (int dx = 0; dx <= 2; dx++) {
            for (int dz = -1; dz <= 1; dz++) mc.f_91073_.setBlock(new BlockPos(dx, 99, dz), Blocks.f_50069_);
        }
        assertTrue(tickAndDraw().isEmpty());
    }

    @Test
    void heartsShowSafeDashAndRedOverTen() {
        assertEquals(new Text("Damage: none", 10, 20, 1, 0x55FF55), hud("stone", 3).get(1));
        // Half a block higher, the drop is 3.5 and the damage 0.25 hearts, printed 0.3 and shown
        // as a dash.
        mc.f_91074_ = new LocalPlayer(1.2, 100.5, 0.5, true);
        assertEquals("Damage: - (0.3 hearts)", tickAndDraw().get(1).text());
        assertEquals(0xFFAA00, hud("stone", 23).get(1).colour());
        assertEquals(new Text("Damage: \u2764\u2764\u2764\u2764\u2764\u2764\u2764\u2764\u2764\u2764\u2665 (10.5 hearts)",
                10, 20, 1, 0xFF3333), hud("stone", 24).get(1));
    }
}
