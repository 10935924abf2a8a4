/*
 * Mixin accessor returning a CompositeEntryBase's children array, letting loot-table code descend
 * from a composite entry into the entries nested inside it.
 */
package net.talvito.hahueuh.mixin;

import net.minecraft.world.level.storage.loot.entries.CompositeEntryBase;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Exposes composite loot-entry children. */
@Mixin(CompositeEntryBase.class)
public interface CompositeEntryAccessor {
    @Accessor("children")
    LootPoolEntryContainer[] hahueuh$getChildren();
}
