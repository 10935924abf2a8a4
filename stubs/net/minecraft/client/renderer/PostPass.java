// Stand-in for Minecraft's net.minecraft.client.renderer.PostPass (1.20.1): one shader pass of a post-processing chain.
package net.minecraft.client.renderer;

public class PostPass {
    private final String name;

    public PostPass(String name) {
        this.name = name;
    }

    /** process: the stand-in has no shaders, so the pass draws nothing. */
    public void m_83196_(float partialTick) {
    }

    @Override
    public String toString() {
        return name;
    }
}
