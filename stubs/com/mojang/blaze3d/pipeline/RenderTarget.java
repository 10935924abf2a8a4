// Stand-in for Mojang's com.mojang.blaze3d.pipeline.RenderTarget (1.20.1): a framebuffer; the stand-in draws nothing into it.
package com.mojang.blaze3d.pipeline;

public class RenderTarget {
    /** bindWrite(setViewport): makes this the target drawing goes to. */
    public void m_83947_(boolean setViewport) {
    }
}
