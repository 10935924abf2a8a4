// Stand-in for Mojang's com.mojang.blaze3d.pipeline.RenderTarget (1.20.1): a framebuffer; the stand-in only notes whether it is bound for writing.
package com.mojang.blaze3d.pipeline;

public class RenderTarget {
    private boolean boundForWrite;

    /** bindWrite(setViewport): makes this the target drawing goes to. */
    public void m_83947_(boolean setViewport) {
        boundForWrite = true;
    }

    /** Whether this target is the one being drawn to. */
    public boolean isBoundForWrite() {
        return boundForWrite;
    }
}
