// Stand-in for Minecraft's net.minecraft.world.level.chunk.LevelChunk (1.20.1): one 16x16 column of a level; carries Forge capabilities.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.CapabilityProvider;

public class LevelChunk extends CapabilityProvider<LevelChunk> {
    private final Level level;
    private final ChunkPos pos;

    /** A chunk of the level; its capabilities are attached (AttachCapabilitiesEvent) as it is made. */
    public LevelChunk(Level level, ChunkPos pos) {
        super(LevelChunk.class);
        this.level = level;
        this.pos = pos;
        gatherCapabilities();
    }

    /** getPos */
    public ChunkPos m_7697_() {
        return pos;
    }

    /** getLevel */
    public Level m_62953_() {
        return level;
    }
}
