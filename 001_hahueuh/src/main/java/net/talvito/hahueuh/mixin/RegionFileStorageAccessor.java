/*
 * Mixin accessor that reaches RegionFileStorage's private region cache.
 */
package net.talvito.hahueuh.mixin;

import it.unimi.dsi.fastutil.longs.Long2ObjectLinkedOpenHashMap;

import net.minecraft.world.level.chunk.storage.RegionFile;
import net.minecraft.world.level.chunk.storage.RegionFileStorage;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(RegionFileStorage.class)
public interface RegionFileStorageAccessor {
    /**
     * Returns the field's own long-keyed map, so edits made through it act on the storage's cache
     * directly.
     */
    @Accessor("regionCache")
    Long2ObjectLinkedOpenHashMap<RegionFile> hahueuh$getRegionCache();
}
