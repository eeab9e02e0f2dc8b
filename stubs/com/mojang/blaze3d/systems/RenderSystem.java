// Stand-in for Minecraft's RenderSystem: keeps the render state so that it can be read; draws nothing.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

public class RenderSystem {
    public static boolean depthTest = true;
    public static boolean blend;
    public static boolean defaultBlendFunc;
    public static Object shader;

    public static void disableDepthTest() { depthTest = false; }
    public static void enableDepthTest() { depthTest = true; }
    public static void enableBlend() { blend = true; }
    public static void disableBlend() { blend = false; }
    public static void defaultBlendFunc() { defaultBlendFunc = true; }

    public static void setShader(Supplier<?> shaderSupplier) {
        shader = shaderSupplier.get();
    }
}
