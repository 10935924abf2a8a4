// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceWithLootingCondition (1.20.1): passes with a probability raised by Looting.
package net.minecraft.world.level.storage.loot.predicates;

public class LootItemRandomChanceWithLootingCondition implements LootItemCondition {
    /** percent */
    final float f_81957_;

    public LootItemRandomChanceWithLootingCondition(float percent) {
        this.f_81957_ = percent;
    }
}
