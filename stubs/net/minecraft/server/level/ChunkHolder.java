// Stand-in for Minecraft's net.minecraft.server.level.ChunkHolder (1.20.1): a loaded chunk's entry in the chunk map.
package net.minecraft.server.level;

public class ChunkHolder {
}
