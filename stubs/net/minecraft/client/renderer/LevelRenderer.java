// Stand-in for Minecraft's net.minecraft.client.renderer.LevelRenderer (1.20.1): renders the level; the stand-in keeps its entity-outline effect.
package net.minecraft.client.renderer;

import net.minecraft.client.Minecraft;

public class LevelRenderer {
    private final Minecraft minecraft;
    /** The glowing-outline effect, made when the renderer starts as the game does (shaders/post/entity_outline.json). */
    private final PostChain entityEffect = new PostChain("minecraft:shaders/post/entity_outline.json", "entity_outline");

    public LevelRenderer(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /** shouldShowEntityOutlines: there is an outline effect and a player to see it. */
    public boolean m_109817_() {
        return entityEffect != null && minecraft.f_91074_ != null;
    }
}
