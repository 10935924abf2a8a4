// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.entries.CompositeEntryBase (1.20.1): a loot entry made of child entries.
package net.minecraft.world.level.storage.loot.entries;

import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public abstract class CompositeEntryBase extends LootPoolEntryContainer {
    /** children */
    protected final LootPoolEntryContainer[] f_79428_;

    protected CompositeEntryBase(LootPoolEntryContainer[] children, LootItemCondition[] conditions) {
        super(conditions);
        this.f_79428_ = children;
    }
}
