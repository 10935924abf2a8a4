// Stand-in for Minecraft's net.minecraft.core.particles.ParticleOptions (1.20.1): what to spawn as a particle.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
