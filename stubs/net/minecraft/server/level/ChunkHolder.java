// Stand-in for Minecraft's net.minecraft.server.level.ChunkHolder (1.20.1): a loaded chunk's entry in the chunk map.
package net.minecraft.server.level;

import net.minecraft.world.level.ChunkPos;

public class ChunkHolder {
    private final ChunkPos pos;
    private final ServerLevel level;

    public ChunkHolder(ChunkPos pos, ServerLevel level) {
        this.pos = pos;
        this.level = level;
    }
}
