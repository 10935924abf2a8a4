// Stand-in for Minecraft's net.minecraft.world.damagesource.DamageSources (1.20.1): makes the damage sources of a level.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;

public class DamageSources {
    private static DamageSource source(ResourceKey<DamageType> type) {
        return new DamageSource(type, null, null);
    }

    /** lightningBolt */
    public DamageSource m_269548_() {
        return source(DamageTypes.f_268450_);
    }

    /** onFire */
    public DamageSource m_269549_() {
        return source(DamageTypes.f_268468_);
    }

    /** starve */
    public DamageSource m_269064_() {
        return source(DamageTypes.f_268441_);
    }

    /** fall */
    public DamageSource m_268989_() {
        return source(DamageTypes.f_268671_);
    }

    /** fellOutOfWorld */
    public DamageSource m_269341_() {
        return source(DamageTypes.f_268724_);
    }

    /** magic */
    public DamageSource m_269425_() {
        return source(DamageTypes.f_268515_);
    }

    /** mobAttack */
    public DamageSource m_269333_(LivingEntity mob) {
        return new DamageSource(DamageTypes.f_268566_, mob, mob);
    }

    /** playerAttack */
    public DamageSource m_269075_(Player player) {
        return new DamageSource(DamageTypes.f_268464_, player, player);
    }

    /** arrow: the arrow hits, its shooter is to blame */
    public DamageSource m_269418_(AbstractArrow arrow, Entity shooter) {
        return new DamageSource(DamageTypes.f_268739_, arrow, shooter);
    }

    /** indirectMagic: the magic hits, its caster is to blame */
    public DamageSource m_269104_(Entity direct, Entity caster) {
        return new DamageSource(DamageTypes.f_268530_, direct, caster);
    }
}
