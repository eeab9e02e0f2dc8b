// The start: plays Forge's and Minecraft's part for the mod over the stand-ins in stubs/, and prints what it drew.
package host;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;

import net.minecraft.client.Camera;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;

import org.lwjgl.glfw.GLFW;

/**
 * Usage: {@code <landing> <drop> [input...]}, landing one of stone, water, lava, fire, void. Each input goes to the
 * screen that V opens: left, right, up, down (shift+ in front for Shift), scroll+, scroll-, reset, done, esc.
 */
public class Start {
    static final Map<String, Integer> INPUT_KEYS = Map.of("left", GLFW.GLFW_KEY_LEFT, "right", GLFW.GLFW_KEY_RIGHT,
            "up", GLFW.GLFW_KEY_UP, "down", GLFW.GLFW_KEY_DOWN, "esc", GLFW.GLFW_KEY_ESCAPE);
    public static RegisterKeyMappingsEvent keys;
    public static RegisterGuiOverlaysEvent overlays;

    public static void main(String[] args) throws Exception {
        if (args.length < 2) throw new IllegalArgumentException("usage: <landing> <drop> [input...]");
        load();
        world(args[0], Integer.parseInt(args[1]));
        tick();
        GuiGraphics hud = frame();
        if (Tesselator.m_85913_().drawn.isEmpty()) System.out.println("circle: none");
        for (List<double[]> fan : Tesselator.m_85913_().drawn) {
            double[] v = fan.get(0);
            System.out.printf("circle: %d vertices, centre %.2f %.2f %.2f from the eye, colour %.2f %.2f %.2f, alpha %.2f%n",
                    fan.size(), v[0], v[1], v[2], v[3], v[4], v[5], v[6]);
        }
        print(hud);
        press(InputConstants.KEY_V);
        printScreen();
        for (String in : Arrays.copyOfRange(args, 2, args.length)) {
            System.out.println("> " + in);
            input(in);
            printScreen();
        }
        Path config = FMLPaths.CONFIGDIR.get().resolve("vertical_navigator-common.toml");
        System.out.print(config + ":\n" + (Files.exists(config) ? Files.readString(config) : "(none)\n"));
    }

    /** As Forge on a client: finds the @Mod class, constructs it and posts the start events on its bus. */
    public static void load() throws Exception {
        Path classes = Path.of(Mod.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        try (Stream<Path> files = Files.walk(classes)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                String name = classes.relativize(file).toString();
                if (!name.endsWith(".class")) continue;
                Class<?> type = Class.forName(name.replace(".class", "").replace(File.separatorChar, '.'), false,
                        Start.class.getClassLoader());
                if (!type.isAnnotationPresent(Mod.class)) continue;
                I18n.load(type.getAnnotation(Mod.class).value());
                FMLJavaModLoadingContext context = new FMLJavaModLoadingContext();
                type.getConstructor(FMLJavaModLoadingContext.class).newInstance(context);
                keys = new RegisterKeyMappingsEvent();
                overlays = new RegisterGuiOverlaysEvent();
                for (Object event : List.of(keys, overlays, new FMLClientSetupEvent())) {
                    context.getModEventBus().post(event);
                }
            }
        }
    }

    /**
     * A one-block ledge whose top is at y 100, the player sneaking at its edge and leaning out over the drop, and
     * below, the landing: its stone's top face drop blocks under the feet, water, lava or fire on it, or nothing.
     */
    public static void world(String landing, int drop) {
        Block onTop = switch (landing) {
            case "stone", "void" -> null;
            case "water" -> Blocks.f_49990_;
            case "lava" -> Blocks.f_49991_;
            case "fire" -> Blocks.f_50083_;
            default -> throw new IllegalArgumentException("landing: stone, water, lava, fire or void");
        };
        Level level = new Level();
        level.setBlock(new BlockPos(0, 99, 0), Blocks.f_50069_);
        if (!landing.equals("void")) level.setBlock(new BlockPos(1, 99 - drop, 0), Blocks.f_50069_);
        if (onTop != null) level.setBlock(new BlockPos(1, 100 - drop, 0), onTop);
        Minecraft.m_91087_().f_91073_ = level;
        Minecraft.m_91087_().f_91074_ = new LocalPlayer(1.2, 100, 0.5, true);
    }

    public static void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** One frame: the world's render stages, then the HUD overlays; the circle is left in Tesselator's drawn. */
    public static GuiGraphics frame() {
        Minecraft mc = Minecraft.m_91087_();
        Tesselator.m_85913_().drawn.clear();
        for (RenderLevelStageEvent.Stage stage : RenderLevelStageEvent.Stage.values()) {
            MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, new PoseStack(), new Camera(mc.f_91074_.m_146892_())));
        }
        GuiGraphics graphics = new GuiGraphics();
        overlays.overlays.values().forEach(overlay -> overlay.render(new ForgeGui(), graphics, 0, 427, 240));
        return graphics;
    }

    /** A key press: clicks the key mappings bound to it, then tells the mods. */
    public static void press(int key) {
        KeyMapping.click(key);
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key());
    }

    /** Gives one input to the open screen. */
    public static void input(String in) {
        Screen screen = Minecraft.m_91087_().f_91080_;
        if (screen == null) throw new IllegalStateException("no screen is open for " + in);
        String name = in.replace("shift+", "");
        if (INPUT_KEYS.containsKey(name)) {
            screen.m_7933_(INPUT_KEYS.get(name), 0, in.startsWith("shift+") ? GLFW.GLFW_MOD_SHIFT : 0);
        } else if (name.startsWith("scroll")) {
            screen.m_6050_(0, 0, name.equals("scroll+") ? 1 : -1);
        } else {
            Button button = screen.widgets.stream().filter(b -> b.message.getString().equalsIgnoreCase(name))
                    .findFirst().orElseThrow(() -> new IllegalArgumentException("unknown input: " + in));
            screen.mouseClicked(button.x + button.width / 2.0, button.y + button.height / 2.0);
        }
    }

    static void printScreen() {
        Screen screen = Minecraft.m_91087_().f_91080_;
        if (screen == null) {
            System.out.println("no screen open");
            return;
        }
        GuiGraphics graphics = new GuiGraphics();
        screen.m_88315_(graphics, 0, 0, 0);
        System.out.println("screen " + screen.getClass().getSimpleName() + ":");
        print(graphics);
    }

    static void print(GuiGraphics graphics) {
        for (GuiGraphics.Text t : graphics.drawn) {
            System.out.printf("  \"%s\" at %.1f, %.1f, scale %.2f, colour %06X%n", t.text(), t.x(), t.y(), t.scale(), t.colour());
        }
    }
}
