// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.providers.number.NumberProvider (1.20.1): a number for a loot roll.
package net.minecraft.world.level.storage.loot.providers.number;

public interface NumberProvider {
}
