// Stand-in for Minecraft's net.minecraft.world.level.chunk.storage.RegionFileStorage (1.20.1): the open region files of a folder, cached by region; the stand-in's levels save no chunks, so nothing opens one.
package net.minecraft.world.level.chunk.storage;

import it.unimi.dsi.fastutil.longs.Long2ObjectLinkedOpenHashMap;

public class RegionFileStorage {
    /** regionCache: open region files by packed region position */
    private final Long2ObjectLinkedOpenHashMap<RegionFile> f_63699_ = new Long2ObjectLinkedOpenHashMap<>();
}
