// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.LootPool (1.20.1): one pool of a loot table (the stand-in rolls no loot).
package net.minecraft.world.level.storage.loot;

public class LootPool {
}
