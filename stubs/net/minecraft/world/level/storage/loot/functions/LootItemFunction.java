// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.functions.LootItemFunction (1.20.1): a change made to a rolled stack.
package net.minecraft.world.level.storage.loot.functions;

public interface LootItemFunction {
}
