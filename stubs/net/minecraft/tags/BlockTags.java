// Stand-in for Minecraft's net.minecraft.tags.BlockTags (1.20.1): the vanilla block tags the mod names, holding the stand-in's vanilla blocks.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class BlockTags {
    /** WOODEN_DOORS */
    public static final TagKey<Block> f_13095_ = TagKey.m_203882_(Registries.f_256747_, new ResourceLocation("wooden_doors")).add(Blocks.f_50154_);
}
