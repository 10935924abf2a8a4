/*
 * Mixin accessor that returns a LootTable's private pools list, giving loot-inspection code a way
 * to walk each pool and its entries.
 */
package net.talvito.hahueuh.mixin;

import java.util.List;

import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Exposes a parsed {@link LootTable}'s pools. */
@Mixin(LootTable.class)
public interface LootTableAccessor {

    @Accessor("pools")
    List<LootPool> hahueuh$getPools();
}
