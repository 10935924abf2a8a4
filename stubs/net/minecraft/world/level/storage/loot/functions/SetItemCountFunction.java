// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.functions.SetItemCountFunction (1.20.1): sets (or adds to) a rolled stack's count.
package net.minecraft.world.level.storage.loot.functions;

import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

public class SetItemCountFunction implements LootItemFunction {
    /** value */
    final NumberProvider f_165404_;
    /** add: true adds to the count, false replaces it */
    final boolean f_165405_;

    public SetItemCountFunction(NumberProvider value, boolean add) {
        this.f_165404_ = value;
        this.f_165405_ = add;
    }
}
