// Stand-in for Minecraft's net.minecraft.world.entity.NeutralMob (1.20.1): a mob that turns angry at whoever provokes it.
package net.minecraft.world.entity;

public interface NeutralMob {
}
