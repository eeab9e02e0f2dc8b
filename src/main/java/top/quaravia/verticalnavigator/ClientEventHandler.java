/*
 * Each client tick, this works out where the sneaking player would land. It casts a block ray
 * straight down from the eyes and sorts the landing into void, lava, fire, water or plain ground,
 * with an estimated fall damage. The results go into static cached fields, which are written only
 * by onClientTick and read by the world-space disc renderer and the HUD overlay. On the mod bus,
 * onClientSetup, registerKeyMapping and registerOverlays are wired in, and onClientSetup then puts
 * the @SubscribeEvent methods on the Forge bus. The key binding opens ConfigScreen, whose static
 * fields place and scale the HUD.
 */
package top.quaravia.verticalnavigator;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.Camera;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import org.joml.Matrix4f;

/**
 * Vertical Navigator 核心客户端事件处理器。
 *
 * 负责：
 * <ol>
 *   <li>每客户端 Tick 检测：潜行且站在方块边缘时向下射线检测落点</li>
 *   <li>世界空间锚点：在落点绘制水平半透明圆；岩浆红 / 火焰橙 / 水域蓝 / 其余白色</li>
 *   <li>HUD：显示下落高度与伤害预估</li>
 *   <li>快捷键：默认 V，进入配置界面</li>
 * </ol>
 *
 * 多语言：HUD 文本使用语言键。
 */
@OnlyIn(Dist.CLIENT)
public class ClientEventHandler {

    // ── 状态缓存 ──
    private enum DangerType { NONE, LAVA, FIRE, VOID }

    /**
     * The fields below form one snapshot per tick, shared by onClientTick, onRenderLevelStage and
     * renderHud. lastHitResult stays null in the void case, so only the HUD reacts to VOID and no
     * disc is drawn.
     */
    private static BlockHitResult lastHitResult = null;
    private static boolean navigatorActive = false;
    private static DangerType cachedDangerType = DangerType.NONE;
    private static double cachedFallHeight = 0.0;
    private static float cachedFallDamage = 0.0f;
    private static boolean cachedWaterBuffer = false;

    /** 垂直射线检测最大范围（方块） */
    private static final double MAX_TRACE_DISTANCE = 320.0;

    // ── 按键绑定 ──
    private static final KeyMapping KEY_OPEN_CONFIG = new KeyMapping(
            "key.vertical_navigator.config",
            InputConstants.KEY_V,
            "key.categories.vertical_navigator"
    );

    // ──────────────────────────────────────────────────────────────
    // 初始化
    // ──────────────────────────────────────────────────────────────

    /**
     * 客户端初始化时注册 Forge 事件总线监听器。
     */
    public static void onClientSetup(FMLClientSetupEvent event) {
        // Registering the class rather than an instance subscribes its static @SubscribeEvent
        // methods (tick, level render, key input) to the Forge game bus.
        MinecraftForge.EVENT_BUS.register(ClientEventHandler.class);
    }

    /**
     * 注册默认的按键绑定。
     */
    public static void registerKeyMapping(RegisterKeyMappingsEvent event) {
        event.register(KEY_OPEN_CONFIG);
    }

    /**
     * 注册覆盖于原版 Hotbar 之上的自定义 GUI 层。
     */
    public static void registerOverlays(RegisterGuiOverlaysEvent event) {
        // renderHud is drawn as its own layer just above the hotbar overlay, on every GUI frame,
        // and it returns early while navigatorActive is false.
        event.registerAbove(VanillaGuiOverlay.HOTBAR.id(), "vertical_navigator_hud",
                ClientEventHandler::renderHud);
    }

    // ──────────────────────────────────────────────────────────────
    // 核心检测逻辑
    // ──────────────────────────────────────────────────────────────

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase is handled, so the snapshot is rebuilt once per tick rather than
        // twice.
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;

        // 重置状态
        navigatorActive = false;
        // The reset runs before the early returns, so when any condition fails the disc and HUD
        // disappear on the next frame instead of showing stale data.
        lastHitResult = null;
        cachedDangerType = DangerType.NONE;

        if (player == null || mc.f_91073_ == null) return;

        // 激活条件：必须潜行 + 站在方块边缘
        if (!player.m_6144_()) return;
        if (!isNearEdge(mc, player)) return;

        // ── 执行长距离垂直向下 Raycast ──
        Vec3 eyePos = player.m_146892_();
        Vec3 traceEnd = eyePos.m_82492_(0.0, MAX_TRACE_DISTANCE, 0.0);

        // With Fluid.NONE the ray passes through fluids and stops on the first collider, so a
        // fluid surface is never the hit. This is why the block above the hit is also checked
        // below.
        ClipContext clipContext = new ClipContext(
                eyePos,
                traceEnd,
                ClipContext.Block.COLLIDER,
                ClipContext.Fluid.NONE,
                player
        );
        BlockHitResult hitResult = mc.f_91073_.m_45547_(clipContext);

        // A miss means no collider lies within 320 blocks below the eyes, which is treated as
        // VOID. The early return leaves cachedFallHeight and cachedWaterBuffer from an earlier
        // tick; the HUD's VOID text never reads them.
        if (hitResult.m_6662_() != HitResult.Type.BLOCK) {
            // 判定为虚空（没打到方块，且达到最大距离）
            cachedDangerType = DangerType.VOID;
            navigatorActive = true;
            return;
        }

        // 计算相对高度
        double groundY = hitResult.m_82450_().f_82480_;
        double playerY = player.m_20186_();
        // Height is measured from the player's Y to the hit point, clamped at zero. For example,
        // standing at Y 70 over ground hit at Y 60 gives 10.0.
        cachedFallHeight = Math.max(0, playerY - groundY);

        // ── 判定危险类型 ──
        BlockPos groundBlock = hitResult.m_82425_();
        BlockState state = mc.f_91073_.m_8055_(groundBlock);
        BlockState stateUp = mc.f_91073_.m_8055_(groundBlock.m_7494_());

        // 检查岩浆（落点本身或上方有岩浆命中）
        if (state.m_60713_(Blocks.f_49991_) || stateUp.m_60713_(Blocks.f_49991_)) {
            // Infinity marks certain death. The HUD tests the danger type before the damage value,
            // so the hearts loop never sees infinity.
            cachedDangerType = DangerType.LAVA;
            cachedWaterBuffer = false;
            cachedFallDamage = Float.POSITIVE_INFINITY;
            if (stateUp.m_60713_(Blocks.f_49991_)) {
                // When the danger sits in the block above the hit, the surface the player reaches
                // is one block higher, so one block comes off the height. For example, 10.0
                // becomes 9.0.
                cachedFallHeight = Math.max(0, cachedFallHeight - 1.0);
            }
        }
        // 检查火焰
        else if (state.m_60713_(Blocks.f_50083_) || stateUp.m_60713_(Blocks.f_50083_)) {
            cachedDangerType = DangerType.FIRE;
            cachedWaterBuffer = false;
            cachedFallDamage = Float.POSITIVE_INFINITY;
            if (stateUp.m_60713_(Blocks.f_50083_)) {
                cachedFallHeight = Math.max(0, cachedFallHeight - 1.0);
            }
        }
        // 检查水域（落点/落点上方一格）
        else {
            // Water in the hit block or the block above zeroes the damage and later turns both the
            // disc and the HUD line blue.
            cachedWaterBuffer = isWaterAtOrNear(mc.f_91073_, groundBlock);
            if (cachedWaterBuffer) {
                cachedFallDamage = 0;
            } else {
                // The first 3 blocks are free and each block after that costs half a heart. For
                // example, a height of 10.0 gives (10 − 3) × 0.5 = 3.5.
                double damageHeight = Math.max(0, cachedFallHeight - 3.0);
                cachedFallDamage = (float) (damageHeight * 0.5);
            }
        }

        lastHitResult = hitResult;
        navigatorActive = true;
    }

    // ──────────────────────────────────────────────────────────────
    // 世界空间渲染：在半透明方块之后绘制
    // ──────────────────────────────────────────────────────────────

    @SubscribeEvent
    public static void onRenderLevelStage(RenderLevelStageEvent event) {
        // The stage check makes the disc draw once per frame, after translucent geometry, so water
        // surfaces do not cover it.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS) return;
        if (lastHitResult == null || !navigatorActive) return;

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;

        PoseStack poseStack = event.getPoseStack();
        Camera camera = event.getCamera();
        Vec3 camPos = camera.m_90583_();
        Vec3 hitPos = lastHitResult.m_82450_();

        // ── 颜色分离 ──
        float r, g, b;
        // Water is tested first. It can only be true when the danger type is NONE, so the order
        // never hides lava or fire.
        if (cachedWaterBuffer) {
            // 蓝色：水域缓冲
            r = 0.27f;
            g = 0.55f;
            b = 1.0f;
        } else if (cachedDangerType == DangerType.LAVA) {
            // 岩浆红
            r = 1.0f;
            g = 0.15f;
            b = 0.15f;
        } else if (cachedDangerType == DangerType.FIRE) {
            // 火焰橙
            r = 1.0f;
            g = 0.53f;
            b = 0.0f;
        } else {
            // 白色：普通着陆
            r = 1.0f;
            g = 1.0f;
            b = 1.0f;
        }

        // Depth testing is switched off so the disc stays visible even when blocks stand between
        // the camera and the landing spot. The finally block turns it back on.
        RenderSystem.disableDepthTest();
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShader(GameRenderer::m_172811_);

        poseStack.m_85836_();
        try {
            // The pose stack at this stage is camera-relative, so the hit position is offset by
            // the camera position. The extra 0.005 lifts the disc just above the surface to avoid
            // flicker against the block face.
            poseStack.m_85837_(
                    hitPos.f_82479_ - camPos.f_82479_,
                    hitPos.f_82480_ - camPos.f_82480_ + 0.005,
                    hitPos.f_82481_ - camPos.f_82481_
            );

            Tesselator tesselator = Tesselator.m_85913_();
            BufferBuilder buffer = tesselator.m_85915_();
            double radius = 0.4;
            int segments = 64;

            Matrix4f matrix = poseStack.m_85850_().m_252922_();

            buffer.m_166779_(VertexFormat.Mode.TRIANGLE_FAN, DefaultVertexFormat.f_85815_);

            // The fan starts with a centre vertex. Every vertex uses the chosen r, g, b with 0.25
            // alpha.
            buffer.m_252986_(matrix, 0, 0, 0).m_85950_(r, g, b, 0.25f).m_5752_();

            // The loop runs segments + 1 times, so the last rim vertex at angle 2π repeats the
            // first and closes the circle. With 64 segments the fan holds 66 vertices around a
            // 0.4-block radius.
            for (int i = 0; i <= segments; i++) {
                double angle = 2.0 * Math.PI * i / segments;
                double x = Math.cos(angle) * radius;
                double z = Math.sin(angle) * radius;
                buffer.m_252986_(matrix, (float) x, 0, (float) z).m_85950_(r, g, b, 0.25f).m_5752_();
            }

            tesselator.m_85914_();
        } finally {
            // The finally block pops the pose and restores blend, depth and shader state even if
            // drawing throws, so later rendering is not left with depth testing off.
            poseStack.m_85849_();
            RenderSystem.disableBlend();
            RenderSystem.enableDepthTest();
            RenderSystem.setShader(GameRenderer::m_172817_);
        }
    }

    // ──────────────────────────────────────────────────────────────
    // 按键输入
    // ──────────────────────────────────────────────────────────────

    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event) {
        Minecraft mc = Minecraft.m_91087_();
        // 只在有玩家且没有界面打开时响应
        if (mc.f_91074_ == null || mc.f_91080_ != null) return;

        if (KEY_OPEN_CONFIG.m_90859_()) {
            // A null parent means the Done button later passes null to this same screen-setting
            // call, leaving no screen open.
            mc.m_91152_(new ConfigScreen(null));
        }
    }

    // ──────────────────────────────────────────────────────────────
    // HUD 渲染
    // ──────────────────────────────────────────────────────────────

    private static void renderHud(ForgeGui gui, GuiGraphics guiGraphics,
                                   float partialTick, int screenWidth, int screenHeight) {
        if (!navigatorActive) return;

        Minecraft mc = Minecraft.m_91087_();

        // ── 运行时读取配置可变量 ──
        int x = ConfigScreen.hudX;
        int y = ConfigScreen.hudY;
        // These values are read every frame, so edits made in ConfigScreen apply at once without a
        // restart.
        float scale = (float) ConfigScreen.hudScale;

        // ── GL Matrix：缩放 + 平移 ──
        PoseStack poseStack = guiGraphics.m_280168_();
        poseStack.m_85836_();
        poseStack.m_252880_(x, y, 0.0f);
        // Translating before scaling keeps hudX and hudY in unscaled GUI pixels, while the text
        // grows from that corner. ConfigScreen.renderPreview uses the same order so the preview
        // matches.
        poseStack.m_85841_(scale, scale, 1.0f);

        // 第一行：高度信息
        String heightText;
        if (cachedDangerType == DangerType.VOID) {
            heightText = I18n.m_118938_("vertical_navigator.hud.height_void");
        } else {
            heightText = I18n.m_118938_("vertical_navigator.hud.height", cachedFallHeight);
        }
        guiGraphics.m_280056_(mc.f_91062_, heightText, 0, 0,
                0xFFFFFF, true);

        // 第二行：伤害预估
        String damageText;
        int color;
        // Checks run in order: void, lava, fire, safe, then hearts. The two infinite-damage types
        // are caught before the numeric branches.
        if (cachedDangerType == DangerType.VOID) {
            damageText = I18n.m_118938_("vertical_navigator.hud.damage.void");
            color = 0x8844FF;
        } else if (cachedDangerType == DangerType.LAVA) {
            damageText = I18n.m_118938_("vertical_navigator.hud.damage.lava");
            color = 0xFF3333;
        } else if (cachedDangerType == DangerType.FIRE) {
            damageText = I18n.m_118938_("vertical_navigator.hud.damage.fire");
            color = 0xFF8800;
        } else if (cachedFallDamage <= 0) {
            if (cachedWaterBuffer) {
                damageText = I18n.m_118938_("vertical_navigator.hud.damage.safe_water");
                color = 0x4488FF;
            } else {
                damageText = I18n.m_118938_("vertical_navigator.hud.damage.safe");
                color = 0x55FF55;
            }
        } else {
            int fullHearts = (int) cachedFallDamage;
            // For example, 3.5 damage gives fullHearts 3 and hasHalf true, so three full-heart
            // glyphs and one half glyph. Damage is always a multiple of 0.5, so the half test is
            // exact.
            boolean hasHalf = (cachedFallDamage - fullHearts) >= 0.5f;
            StringBuilder hearts = new StringBuilder();
            for (int i = 0; i < fullHearts; i++) hearts.append("\u2764");
            if (hasHalf) hearts.append("\u2665");
            // With positive damage below one heart this dash fallback is the only glyph. With
            // damage 0.5, though, hasHalf is already true.
            if (fullHearts == 0 && !hasHalf) hearts.append("-");

            damageText = I18n.m_118938_("vertical_navigator.hud.damage.hearts", hearts.toString(), cachedFallDamage);
            // Damage above 10 (more than ten hearts) is shown in red, and anything lower in
            // orange.
            color = cachedFallDamage > 10 ? 0xFF3333 : 0xFFAA00;
        }
        // One line height plus a pixel puts the second line just under the first.
        guiGraphics.m_280056_(mc.f_91062_, damageText, 0, mc.f_91062_.f_92710_ + 1,
                color, true);

        poseStack.m_85849_();
    }

    // ──────────────────────────────────────────────────────────────
    // 工具方法
    // ──────────────────────────────────────────────────────────────

    /**
     * 判断玩家脚下 3×3 范围内是否存在空气方块（确认站在方块边缘）。
     */
    private static boolean isNearEdge(Minecraft mc, Player player) {
        // The nine positions one level below the feet block include the one straight underneath.
        // The method returns on the first match, and false when none of the nine match.
        BlockPos feet = player.m_20183_();
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                if (mc.f_91073_.m_8055_(feet.m_7918_(dx, -1, dz)).m_60795_()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * This has the same shape as the lava and fire checks: because the ray ignores fluids, water
     * resting on the floor shows up as the block above the hit rather than the hit itself.
     */
    private static boolean isWaterAtOrNear(Level level, BlockPos groundBlock) {
        if (level.m_8055_(groundBlock).m_60713_(Blocks.f_49990_)) {
            return true;
        }
        if (level.m_8055_(groundBlock.m_7494_()).m_60713_(Blocks.f_49990_)) {
            return true;
        }
        return false;
    }
}
