// Stand-in for Minecraft's net.minecraft.world.level.block.RenderShape (1.20.1): how a block is drawn.
package net.minecraft.world.level.block;

public enum RenderShape { INVISIBLE, MODEL }
