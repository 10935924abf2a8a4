// Stand-in for Minecraft's net.minecraft.world.level.chunk.storage.RegionFile (1.20.1): one open region file (32x32 chunks); the stand-in saves no chunks.
package net.minecraft.world.level.chunk.storage;

public class RegionFile {
}
