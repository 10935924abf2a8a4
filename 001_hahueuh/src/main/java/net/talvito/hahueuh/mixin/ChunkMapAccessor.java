/*
 * Mixin accessor that returns ChunkMap's private visibleChunkMap, a long-keyed map of ChunkHolder
 * objects, so code outside ChunkMap can look up or walk the holders it tracks.
 */
package net.talvito.hahueuh.mixin;

import it.unimi.dsi.fastutil.longs.Long2ObjectLinkedOpenHashMap;

import net.minecraft.server.level.ChunkHolder;
import net.minecraft.server.level.ChunkMap;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Exposes {@link ChunkMap}'s private visible-chunk map. */
@Mixin(ChunkMap.class)
public interface ChunkMapAccessor {
    @Accessor("visibleChunkMap")
    Long2ObjectLinkedOpenHashMap<ChunkHolder> hahueuh$getVisibleChunkMap();
}
