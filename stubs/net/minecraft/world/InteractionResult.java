// Stand-in for Minecraft's net.minecraft.world.InteractionResult (1.20.1): the outcome of using an item or interacting.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, PASS
}
