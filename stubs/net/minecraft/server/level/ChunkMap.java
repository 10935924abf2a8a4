// Stand-in for Minecraft's net.minecraft.server.level.ChunkMap (1.20.1): a server level's chunk holders, by packed chunk position.
package net.minecraft.server.level;

import it.unimi.dsi.fastutil.longs.Long2ObjectLinkedOpenHashMap;
import net.minecraft.world.level.ChunkPos;

public class ChunkMap {
    /** visibleChunkMap */
    private volatile Long2ObjectLinkedOpenHashMap<ChunkHolder> f_140130_ = new Long2ObjectLinkedOpenHashMap<>();

    /** The holder of the chunk, made on first use. */
    ChunkHolder holderFor(ChunkPos pos) {
        return f_140130_.computeIfAbsent(pos.m_45588_(), k -> new ChunkHolder());
    }
}
