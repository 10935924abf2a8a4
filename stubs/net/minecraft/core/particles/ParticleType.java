// Stand-in for Minecraft's net.minecraft.core.particles.ParticleType (1.20.1): a kind of particle.
package net.minecraft.core.particles;

public abstract class ParticleType<T extends ParticleOptions> {
    /** overrideLimiter: whether it shows even past the particle limit (the stand-in draws none) */
    protected ParticleType(boolean overrideLimiter) {
    }

}
