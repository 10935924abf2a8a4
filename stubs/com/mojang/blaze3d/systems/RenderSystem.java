// Stand-in for Mojang's com.mojang.blaze3d.systems.RenderSystem (1.20.1): global render state; the stand-in keeps the fog planes a frame set.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    private static float shaderFogStart;
    private static float shaderFogEnd = 1.0F;

    /** setShaderFogStart */
    public static void m_157445_(float start) {
        shaderFogStart = start;
    }

    /** setShaderFogEnd */
    public static void m_157443_(float end) {
        shaderFogEnd = end;
    }

    /** getShaderFogStart */
    public static float m_157200_() {
        return shaderFogStart;
    }

    /** getShaderFogEnd */
    public static float m_157199_() {
        return shaderFogEnd;
    }
}
