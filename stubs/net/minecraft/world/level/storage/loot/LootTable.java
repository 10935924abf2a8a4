// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.LootTable (1.20.1): a loot table, a list of pools.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

public class LootTable {
    /** pools (the table's own list) */
    private final List<LootPool> f_79109_;

    public LootTable(List<LootPool> pools) {
        this.f_79109_ = new ArrayList<>(pools);
    }
}
