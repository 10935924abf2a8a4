// Stand-in for Minecraft's net.minecraft.world.level.chunk.storage.RegionFile (1.20.1): one open region file (32x32 chunks); the stand-in saves no chunks.
package net.minecraft.world.level.chunk.storage;

import java.nio.file.Path;

public class RegionFile implements AutoCloseable {
    private final Path path;

    public RegionFile(Path path) {
        this.path = path;
    }

    @Override
    public void close() {
    }
}
