// Stand-in for Minecraft's net.minecraft.world.entity.MobSpawnType (1.20.1): why a mob was spawned.
package net.minecraft.world.entity;

public enum MobSpawnType { MOB_SUMMONED }
