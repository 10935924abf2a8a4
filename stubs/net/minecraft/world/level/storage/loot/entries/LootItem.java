// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.entries.LootItem (1.20.1): a loot entry that gives one item.
package net.minecraft.world.level.storage.loot.entries;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public class LootItem extends LootPoolEntryContainer {
    /** item */
    final Item f_79564_;

    public LootItem(Item item, LootItemCondition[] conditions) {
        super(conditions);
        this.f_79564_ = item;
    }
}
