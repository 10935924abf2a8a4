// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition (1.20.1): passes with a fixed probability.
package net.minecraft.world.level.storage.loot.predicates;

public class LootItemRandomChanceCondition implements LootItemCondition {
    /** probability */
    final float f_81921_;

    public LootItemRandomChanceCondition(float probability) {
        this.f_81921_ = probability;
    }
}
