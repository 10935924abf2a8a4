/*
 * Mixin accessor that reads LevelRenderer's private entityEffect PostChain, so client code can
 * reach that post-processing chain.
 */
package net.talvito.hahueuh.mixin;

import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.PostChain;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Exposes {@link LevelRenderer}'s private {@code entityEffect} slot. */
@Mixin(LevelRenderer.class)
public interface LevelRendererAccessor {
    @Accessor("entityEffect")
    PostChain hahueuh$entityEffect();
}
