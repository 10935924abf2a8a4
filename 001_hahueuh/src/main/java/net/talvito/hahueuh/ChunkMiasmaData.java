package net.talvito.hahueuh;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * The miasma fouling each chunk, one store per level, saved with it. A chunk with none recorded
 * is clean.
 */
public final class ChunkMiasmaData extends SavedData {

    private static final String FILE = "hahueuh_chunk_miasma";

    /** Chunk position (as a long) -> its miasma; clean chunks are not listed. */
    private final Map<Long, Integer> miasma = new HashMap<>();

    /** The chunk's miasma; above 0 means the chunk is fouled. */
    public static int get(LevelChunk chunk) {
        if (!(chunk.m_62953_() instanceof ServerLevel level)) return 0;
        ChunkMiasmaData data = level.m_8895_().m_164861_(ChunkMiasmaData::load, ChunkMiasmaData::new, FILE);
        return data.miasma.getOrDefault(chunk.m_7697_().m_45588_(), 0);
    }

    public static ChunkMiasmaData load(CompoundTag tag) {
        ChunkMiasmaData data = new ChunkMiasmaData();
        for (String key : tag.m_128431_()) {
            try {
                data.miasma.put(Long.parseLong(key), tag.m_128451_(key));
            } catch (NumberFormatException ignored) {
                // Keys that are not chunk positions are skipped.
            }
        }
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        miasma.forEach((pos, amount) -> tag.m_128405_(Long.toString(pos), amount));
        return tag;
    }
}
