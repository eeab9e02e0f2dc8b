/*
 * This is the mod entry point. On the physical client only, it loads the saved HUD settings, then
 * registers three ClientEventHandler callbacks on the mod event bus: client setup, overlay
 * registration and key-mapping registration.
 */
package top.quaravia.verticalnavigator;

import com.mojang.logging.LogUtils;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

/**
 * Vertical Navigator Mod 入口。
 */
@Mod(VerticalNavigator.MOD_ID)
public class VerticalNavigator {

    public static final String MOD_ID = "vertical_navigator";
    private static final Logger LOGGER = LogUtils.getLogger();

    public VerticalNavigator(FMLJavaModLoadingContext context) {
        IEventBus modEventBus = context.getModEventBus();

        // ── 仅在物理端为 CLIENT 时注册客户端事件监听器 ──
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            LOGGER.info("[Vertical Navigator] 初始化客户端事件监听...");

            // 加载配置文件
            ConfigScreen.loadFromFile();

            // These are mod-bus lifecycle events. onClientSetup then subscribes the per-tick,
            // render and input handlers on the Forge game bus.
            modEventBus.addListener(ClientEventHandler::onClientSetup);
            modEventBus.addListener(ClientEventHandler::registerOverlays);
            modEventBus.addListener(ClientEventHandler::registerKeyMapping);
        });
    }
}
