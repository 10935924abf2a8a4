// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.LootPool (1.20.1): one pool of a loot table: its entries, conditions and roll counts.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

public class LootPool {
    /** entries */
    private final List<LootPoolEntryContainer> f_79023_;
    /** conditions */
    private final List<LootItemCondition> f_79024_;
    /** rolls */
    private final NumberProvider f_79028_;
    /** bonusRolls */
    private final NumberProvider f_79029_;

    public LootPool(List<LootPoolEntryContainer> entries, List<LootItemCondition> conditions, NumberProvider rolls, NumberProvider bonusRolls) {
        this.f_79023_ = new ArrayList<>(entries);
        this.f_79024_ = new ArrayList<>(conditions);
        this.f_79028_ = rolls;
        this.f_79029_ = bonusRolls;
    }
}
