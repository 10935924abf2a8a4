// Stand-in for Minecraft's net.minecraft.world.damagesource.DamageType (1.20.1): a kind of damage.
package net.minecraft.world.damagesource;

public record DamageType() {
}
