// Stand-in for Minecraft's net.minecraft.core.particles.SimpleParticleType (1.20.1): a particle kind with no options, its own options.
package net.minecraft.core.particles;

public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
    public SimpleParticleType(boolean overrideLimiter) {
        super(overrideLimiter);
    }
}
