/*
 * Mixin accessor that reads the lootTable location stored on a RandomizableContainerBlockEntity,
 * letting other code see which table the container is tied to.
 */
package net.talvito.hahueuh.mixin;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Exposes a {@link RandomizableContainerBlockEntity}'s loot table location. */
@Mixin(RandomizableContainerBlockEntity.class)
public interface LootTableHolderAccessor {

    /**
     * Read-only, because no setter is generated here.
     */
    @Accessor("lootTable")
    ResourceLocation hahueuh$getLootTable();
}
