// Stand-in for Minecraft's net.minecraft.world.damagesource.DamageSources (1.20.1): makes the damage sources of a level.
package net.minecraft.world.damagesource;

public class DamageSources {
    /** magic */
    public DamageSource m_269425_() {
        return new DamageSource(DamageTypes.f_268515_, null, null);
    }
}
