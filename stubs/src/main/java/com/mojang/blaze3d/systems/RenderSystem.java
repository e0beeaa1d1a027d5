// Stand-in for Minecraft 1.20.1's RenderSystem: there is no GL context, so the state calls change nothing.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import net.minecraft.class_5944;

public class RenderSystem {

    public static void disableDepthTest() {
    }

    public static void enableDepthTest() {
    }

    public static void enableBlend() {
    }

    public static void defaultBlendFunc() {
    }

    public static void setShaderColor(float r, float g, float b, float a) {
    }

    public static void setShader(Supplier<class_5944> shader) {
    }
}
