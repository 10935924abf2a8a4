package net.talvito.hahueuh.mixin;

import java.util.List;

import net.minecraft.client.renderer.PostChain;
import net.minecraft.client.renderer.PostPass;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Exposes the private list of passes of a post-processing chain. */
@Mixin(PostChain.class)
public interface PostChainAccessor {
    /**
     * Returns the chain's own list, not a copy, so edits to it change the chain.
     */
    @Accessor("passes")
    List<PostPass> hahueuh$getPasses();
}
