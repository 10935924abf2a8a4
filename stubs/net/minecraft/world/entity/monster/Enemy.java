// Stand-in for Minecraft's net.minecraft.world.entity.monster.Enemy (1.20.1): marks a hostile mob.
package net.minecraft.world.entity.monster;

public interface Enemy {
}
