/*
 * This is the HUD layout editor, and it also owns the HUD settings. The package-visible statics
 * hudX, hudY and hudScale are read by ClientEventHandler.renderHud. Changes are made in edit
 * copies, clamped, then copied to the statics and written to a key = value file on every
 * adjustment, Reset, Done and close. The constructor loads the file first, so the edit copies
 * start from the saved values. loadFromFile is also called once at mod load, before any screen
 * exists.
 */
package top.quaravia.verticalnavigator;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.loading.FMLPaths;

import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;

/**
 * 极简原生配置交互界面。
 *
 * 交互方式：
 * <ul>
 *   <li>方向键移动 HUD（按住 Shift 加速 5 倍）</li>
 *   <li>鼠标滚轮缩放 HUD</li>
 *   <li>实时预览按当前位置和缩放渲染</li>
 *   <li>每次调整及关闭时自动保存至 config 文件</li>
 * </ul>
 */
@OnlyIn(Dist.CLIENT)
public class ConfigScreen extends Screen {

    private static final Logger LOGGER = LogUtils.getLogger();

    // ── 可变参数（供 HUD / ConfigScreen 共用）──
    static int hudX = 10;
    /**
     * These starting values are the defaults kept when no file exists. The Reset button repeats
     * them, so both places must change together.
     */
    static int hudY = 10;
    static double hudScale = 1.0;

    // ── 调节步长 ──
    private static final int STEP_SLOW = 2;      // 普通步长
    private static final int STEP_FAST = 10;      // shift 加速
    private static final double SCALE_STEP = 0.05;
    private static final double SCALE_MIN = 0.5;
    private static final double SCALE_MAX = 3.0;
    private static final int POS_MIN = 0;
    /**
     * The position limits are fixed numbers, not checked against the window size, so a valid
     * position can still place the HUD off-screen.
     */
    private static final int POS_MAX = 4096;

    private final Screen parent;

    // 编辑中的值
    private int editX;
    private int editY;
    private double editScale;

    public ConfigScreen(Screen parent) {
        super(Component.m_237115_("vertical_navigator.config.title"));
        this.parent = parent;
        // 从文件加载当前保存值
        loadFromFile();
        // 以文件值为基准初始化编辑缓冲区
        editX = hudX;
        editY = hudY;
        editScale = hudScale;
    }

    @Override
    protected void m_7856_() {
        int cx = this.f_96543_ / 2;

        // Reset 按钮: 恢复默认值
        this.m_142416_(
                Button.m_253074_(Component.m_237115_("vertical_navigator.config.reset"),
                        btn -> {
                            editX = 10;
                            editY = 10;
                            editScale = 1.0;
                            applyAndSave();
                        })
                        .m_252794_(cx - 50, this.f_96544_ - 65)
                        .m_253046_(100, 20)
                        .m_253136_()
        );

        // Done 按钮: 保存并返回
        this.m_142416_(
                Button.m_253074_(CommonComponents.f_130655_,
                        btn -> {
                            applyAndSave();
                            // The parent is passed to the same screen-setting call that opened
                            // this screen. From the key binding the parent is null, so the game
                            // returns to having no screen.
                            this.f_96541_.m_91152_(parent);
                        })
                        .m_252794_(cx - 50, this.f_96544_ - 40)
                        .m_253046_(100, 20)
                        .m_253136_()
        );
    }

    // ── 键盘调节 ──

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // GLFW reports modifier keys as a bitmask, so Shift is tested by its bit. A move is then
        // 10 pixels instead of 2.
        boolean shift = (modifiers & GLFW.GLFW_MOD_SHIFT) != 0;
        int step = shift ? STEP_FAST : STEP_SLOW;

        switch (keyCode) {
            case GLFW.GLFW_KEY_LEFT -> { nudgeX(-step); return true; }
            case GLFW.GLFW_KEY_RIGHT -> { nudgeX(step); return true; }
            // GUI Y grows downward, so the Up key lowers Y. Returning true consumes the key; other
            // keys go to the superclass handler.
            case GLFW.GLFW_KEY_UP -> { nudgeY(-step); return true; }
            case GLFW.GLFW_KEY_DOWN -> { nudgeY(step); return true; }
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    // ── 鼠标滚轮缩放 ──

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        // Only the sign of the scroll delta matters, so one notch changes the scale by 0.05
        // whatever its size. For example, 1.0 becomes 1.05, and values stay between 0.5 and 3.0.
        editScale = clamp(editScale + (delta > 0 ? SCALE_STEP : -SCALE_STEP), SCALE_MIN, SCALE_MAX);
        // Rounding to two decimals stops repeated 0.05 steps from drifting, so the saved text and
        // the "%.2f" label match.
        editScale = Math.round(editScale * 100.0) / 100.0; // 消除浮点误差
        applyAndSave();
        return true;
    }

    // ── 内部方法 ──

    private void nudgeX(int delta) {
        // For example, editX 1 nudged by −2 gives −1, which clamps to 0.
        editX = clamp(editX + delta, POS_MIN, POS_MAX);
        applyAndSave();
    }

    private void nudgeY(int delta) {
        editY = clamp(editY + delta, POS_MIN, POS_MAX);
        applyAndSave();
    }

    /**
     * Each call writes the whole file, so holding an arrow key writes to disk once per key event.
     */
    private void applyAndSave() {
        hudX = editX;
        hudY = editY;
        hudScale = editScale;
        saveToFile();
    }

    @Override
    public void m_7379_() {
        // Closing by the override path also saves, so leaving without Done keeps the edits.
        applyAndSave();
        super.m_7379_();
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The preview is drawn after the background but before the buttons and text, so the labels
        // and buttons draw over it.
        this.m_280273_(guiGraphics);

        // ── 实时预览（叠加在 HUD 位置）──
        renderPreview(guiGraphics);

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);

        // ── 参数信息文本 ──
        int cx = this.f_96543_ / 2;
        int y = 25;

        guiGraphics.m_280137_(this.f_96547_,
                I18n.m_118938_("vertical_navigator.config.title"), cx, y, 0xFFFFFF);
        y += 25;

        // 当前值
        guiGraphics.m_280137_(this.f_96547_,
                "X: " + editX + "   Y: " + editY, cx, y, 0xFFFF55);
        y += 18;
        guiGraphics.m_280137_(this.f_96547_,
                "Scale: " + String.format("%.2f", editScale), cx, y, 0x55FFFF);
        y += 14;

        guiGraphics.m_280137_(this.f_96547_,
                "\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500", cx, y, 0x555555);
        y += 18;

        // 操作提示
        guiGraphics.m_280137_(this.f_96547_,
                I18n.m_118938_("vertical_navigator.config.hint_move"), cx, y, 0xCCCCCC);
        y += 14;
        guiGraphics.m_280137_(this.f_96547_,
                I18n.m_118938_("vertical_navigator.config.hint_fast"), cx, y, 0xCCCCCC);
        y += 14;
        guiGraphics.m_280137_(this.f_96547_,
                I18n.m_118938_("vertical_navigator.config.hint_scroll"), cx, y, 0xCCCCCC);
        y += 14;
        guiGraphics.m_280137_(this.f_96547_,
                I18n.m_118938_("vertical_navigator.config.hint_preview"), cx, y, 0x888888);
    }

    /**
     * 实时预览：直接在 HUD 应在的位置渲染一小段示例文本。
     */
    private void renderPreview(GuiGraphics guiGraphics) {
        PoseStack pose = guiGraphics.m_280168_();
        pose.m_85836_();
        pose.m_252880_(editX, editY, 0.0f);
        pose.m_85841_((float) editScale, (float) editScale, 1.0f);

        // 模拟 HUD 内容
        String line1 = I18n.m_118938_("vertical_navigator.hud.height", 12.5);
        guiGraphics.m_280056_(this.f_96547_, line1, 0, 0, 0xFFFFFF, true);

        String line2 = I18n.m_118938_("vertical_navigator.hud.damage.hearts", "\u2764\u2764\u2764", 3.5);
        guiGraphics.m_280056_(this.f_96547_, line2, 0, this.f_96547_.f_92710_ + 1, 0xFFAA00, true);

        pose.m_85849_();
    }

    // ── 配置文件读写（原生 Java IO）──

    private static final Path CONFIG_FILE = FMLPaths.CONFIGDIR.get()
            .resolve("vertical_navigator-common.toml");

    /**
     * 从 config/vertical_navigator-common.toml 加载配置值。
     * 文件以简单 key = value 格式存储，可手动编辑。
     */
    public static void loadFromFile() {
        // If the file is missing, the current statics are left as they are, which means the
        // defaults on first run.
        if (!Files.exists(CONFIG_FILE)) return;
        try {
            for (String line : Files.readAllLines(CONFIG_FILE)) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                // The split is made at the first "=" only, and lines without one are skipped.
                // Unknown keys are ignored, and when a key repeats, the later line wins.
                String[] kv = line.split("=", 2);
                if (kv.length != 2) continue;
                String key = kv[0].trim();
                String val = kv[1].trim();
                try {
                    switch (key) {
                        // Values from disk are clamped like interactive edits. For example,
                        // "hudScale = 5" loads as 3.0 and "hudX = -20" as 0.
                        case "hudX" -> hudX = clamp(Integer.parseInt(val), POS_MIN, POS_MAX);
                        case "hudY" -> hudY = clamp(Integer.parseInt(val), POS_MIN, POS_MAX);
                        case "hudScale" -> hudScale = clamp(Double.parseDouble(val), SCALE_MIN, SCALE_MAX);
                    }
                } catch (NumberFormatException ignored) {}
            }
        } catch (IOException e) {
            // A read failure is logged and the current values are kept, so the HUD still works
            // with its defaults.
            LOGGER.warn("[Vertical Navigator] 读取配置文件失败: {}", e.toString());
        }
    }

    /**
     * 写入文件保存当前配置。
     */
    private void saveToFile() {
        try {
            // The edit values are written in the same key = value form that loadFromFile parses.
            // Any hand-added lines or keys are replaced by these four lines.
            Files.writeString(CONFIG_FILE,
                    "# Vertical Navigator Config\n" +
                    "hudX = " + editX + "\n" +
                    "hudY = " + editY + "\n" +
                    "hudScale = " + editScale + "\n");
        } catch (IOException e) {
            LOGGER.warn("[Vertical Navigator] 保存配置文件失败: {}", e.toString());
        }
    }

    // ── Clamp 辅助 ──

    private static int clamp(int v, int min, int max) { return Math.max(min, Math.min(max, v)); }
    private static double clamp(double v, double min, double max) { return Math.max(min, Math.min(max, v)); }
}
