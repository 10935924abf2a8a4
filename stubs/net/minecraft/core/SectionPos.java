// Stand-in for Minecraft's net.minecraft.core.SectionPos (1.20.1): block <-> 16-block section coordinates.
package net.minecraft.core;

public final class SectionPos {
    /** blockToSectionCoord: the chunk/section coordinate of a block coordinate */
    public static int m_123171_(int blockCoord) { return blockCoord >> 4; }
}
