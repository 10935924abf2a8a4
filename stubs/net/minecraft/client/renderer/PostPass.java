// Stand-in for Minecraft's net.minecraft.client.renderer.PostPass (1.20.1): one shader pass of a post-processing chain; the stand-in counts its runs.
package net.minecraft.client.renderer;

public class PostPass {
    private final String name;
    private int runs;

    public PostPass(String name) {
        this.name = name;
    }

    /** process: runs the pass once (no shader here). */
    public void m_83196_(float partialTick) {
        runs++;
    }

    @Override
    public String toString() {
        return name;
    }

    /** How many times the pass ran. */
    public int runs() {
        return runs;
    }
}
