// Stand-in for Minecraft's net.minecraft.client.renderer.entity.EntityRendererProvider (1.20.1): makes an entity's renderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

public interface EntityRendererProvider<T extends Entity> {
    /** create */
    EntityRenderer<T> m_174009_(Context context);

    /** What renderers are made with; the stand-in renders nothing, so it carries nothing. */
    class Context {
    }
}
