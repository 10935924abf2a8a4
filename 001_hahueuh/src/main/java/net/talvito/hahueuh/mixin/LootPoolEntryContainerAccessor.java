package net.talvito.hahueuh.mixin;

import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Exposes {@link LootPoolEntryContainer}'s private condition array, shared across every entry type. */
@Mixin(LootPoolEntryContainer.class)
public interface LootPoolEntryContainerAccessor {

    /**
     * Declared on the base class, so it works for every entry subtype, composite entries included.
     */
    @Accessor("conditions")
    LootItemCondition[] hahueuh$getConditions();
}
