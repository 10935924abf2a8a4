// Stand-in for Minecraft's net.minecraft.client.renderer.PostChain (1.20.1): a post-processing effect made of passes.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

public class PostChain {
    private final String name;
    private final List<PostPass> passes = new ArrayList<>();

    /** A chain named after its definition, with one pass per name. */
    public PostChain(String name, String... passNames) {
        this.name = name;
        for (String pass : passNames) passes.add(new PostPass(pass));
    }

    @Override
    public String toString() {
        return name;
    }

    /** process: runs every pass in order. */
    public void m_110023_(float partialTick) {
        for (PostPass pass : passes) pass.m_83196_(partialTick);
    }
}
