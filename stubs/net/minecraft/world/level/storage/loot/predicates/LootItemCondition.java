// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.predicates.LootItemCondition (1.20.1): a condition on a loot roll.
package net.minecraft.world.level.storage.loot.predicates;

public interface LootItemCondition {
}
