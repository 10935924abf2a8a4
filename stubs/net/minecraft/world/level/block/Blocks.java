// Stand-in for Minecraft's net.minecraft.world.level.block.Blocks (1.20.1): the vanilla blocks the mod names, and a few common ones to build with.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Snow, ice and soul sand are plain Block here, while vanilla uses SnowLayerBlock, IceBlock and
 * SoulSandBlock, so snow layers, melting ice and soul sand's own behaviour are absent.
 */
public class Blocks {
    /** AIR */
    public static final Block f_50016_ = register("air", new Block(BlockBehaviour.Properties.m_284310_().m_60910_()));
    /** STONE */
    public static final Block f_50069_ = register("stone", new Block(BlockBehaviour.Properties.m_284310_()));
    /** WATER */
    public static final Block f_49990_ = register("water", new LiquidBlock(Fluids.f_76193_, BlockBehaviour.Properties.m_284310_().m_60910_()));
    /** WHEAT */
    public static final Block f_50092_ = register("wheat", new CropBlock(BlockBehaviour.Properties.m_284310_().m_60910_()));
    /** OAK_DOOR */
    public static final Block f_50154_ = register("oak_door", new DoorBlock(BlockBehaviour.Properties.m_284310_().m_60955_()));
    /** SNOW (the thin layer) */
    public static final Block f_50125_ = register("snow", new Block(BlockBehaviour.Properties.m_284310_().m_60910_()));
    /** ICE */
    public static final Block f_50126_ = register("ice", new Block(BlockBehaviour.Properties.m_284310_()));
    /** SNOW_BLOCK */
    public static final Block f_50127_ = register("snow_block", new Block(BlockBehaviour.Properties.m_284310_()));
    /** SOUL_SAND */
    public static final Block f_50135_ = register("soul_sand", new Block(BlockBehaviour.Properties.m_284310_()));
    /** PACKED_ICE */
    public static final Block f_50354_ = register("packed_ice", new Block(BlockBehaviour.Properties.m_284310_()));
    /** BLUE_ICE */
    public static final Block f_50568_ = register("blue_ice", new Block(BlockBehaviour.Properties.m_284310_()));

    private static Block register(String name, Block block) {
        ForgeRegistries.BLOCKS.register(new ResourceLocation(name), block);
        return block;
    }
}
