// Stand-in for Minecraft's net.minecraft.world.level.LevelReader (1.20.1): a readable world: blocks, heights, biomes, chunks.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.Heightmap;

public interface LevelReader extends BlockGetter {
    /** getHeight(type, x, z): the y just above the highest block of that kind in the column */
    int m_6924_(Heightmap.Types type, int x, int z);

    /** getBiome */
    Holder<Biome> m_204166_(BlockPos pos);

    /** getMinBuildHeight */
    int m_141937_();

    /** getHeight: how many block rows the level has */
    int m_141928_();

    /** getMaxBuildHeight */
    default int m_151558_() {
        return m_141937_() + m_141928_();
    }

    /** isOutsideBuildHeight */
    default boolean m_151570_(BlockPos pos) {
        return pos.m_123342_() < m_141937_() || pos.m_123342_() >= m_151558_();
    }

    /** hasChunkAt: every chunk of the stand-in's levels is loaded, so true within the build height's columns */
    default boolean m_46805_(BlockPos pos) {
        return true;
    }

}
