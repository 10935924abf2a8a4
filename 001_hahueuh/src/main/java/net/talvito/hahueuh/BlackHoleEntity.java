package net.talvito.hahueuh;

import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * The hole Ul Shamak opens, and Al Karum's empowered one: it hangs where it opened, pulls every
 * living thing around it inward without pause, and grinds down whatever reaches its core. Its
 * pull cannot be dodged ({@link FirstSight#isInescapable}). The caster and those the caster would
 * never strike are left alone. It closes after a while.
 */
public class BlackHoleEntity extends Entity {

    private static final String CASTER_KEY = "Caster";
    private static final String EMPOWERED_KEY = "Empowered";
    private static final String AGE_KEY = "Age";

    /** How long the hole stays open, in ticks: 5 seconds, 8 when empowered. */
    private static final int LIFETIME_TICKS = 100;
    private static final int EMPOWERED_LIFETIME_TICKS = 160;

    /** How far the pull reaches, in blocks. */
    private static final double PULL_RADIUS = 8.0;
    private static final double EMPOWERED_PULL_RADIUS = 12.0;

    /** Speed added per tick toward the centre at the centre; it fades to 0 at the edge. */
    private static final double PULL_STRENGTH = 0.08;
    private static final double EMPOWERED_PULL_STRENGTH = 0.12;

    /** Within this distance of the centre the hole does damage. */
    private static final double CORE_RADIUS = 1.5;
    private static final double EMPOWERED_CORE_RADIUS = 2.5;

    /** Damage dealt at the core every {@link #DAMAGE_INTERVAL_TICKS}. */
    private static final float CORE_DAMAGE = 2.0F;
    private static final float EMPOWERED_CORE_DAMAGE = 4.0F;
    private static final int DAMAGE_INTERVAL_TICKS = 10;

    /** The caster's UUID; null when nobody opened it. */
    private UUID caster;
    private boolean empowered;
    private int age;

    public BlackHoleEntity(EntityType<? extends BlackHoleEntity> type, Level level) {
        super(type, level);
        this.m_20242_(true);
    }

    public void setCaster(UUID caster) {
        this.caster = caster;
    }

    /** Al Karum's form: open longer, wider, stronger. */
    public void setEmpowered(boolean empowered) {
        this.empowered = empowered;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!(this.m_9236_() instanceof ServerLevel level)) return;
        this.age++;
        if (this.age >= (empowered ? EMPOWERED_LIFETIME_TICKS : LIFETIME_TICKS)) {
            this.m_146870_();
            return;
        }
        Entity source = caster == null ? null : level.m_8791_(caster);
        double radius = empowered ? EMPOWERED_PULL_RADIUS : PULL_RADIUS;
        double strength = empowered ? EMPOWERED_PULL_STRENGTH : PULL_STRENGTH;
        double core = empowered ? EMPOWERED_CORE_RADIUS : CORE_RADIUS;
        boolean damageTick = this.age % DAMAGE_INTERVAL_TICKS == 0;
        Vec3 center = this.m_20182_();

        for (LivingEntity living : level.m_6443_(LivingEntity.class, this.m_20191_().m_82400_(radius),
                e -> e.m_6084_() && e.m_20238_(center) <= radius * radius && !spares(source, e))) {
            Vec3 toward = center.m_82546_(living.m_20182_());
            double distance = toward.m_82553_();
            if (distance > 1.0E-3) {
                // Strongest at the centre, nothing at the edge: halfway out pulls at half strength.
                double pull = strength * (1.0 - distance / radius);
                living.m_20256_(living.m_20184_().m_82549_(toward.m_82490_(pull / distance)));
                living.f_19864_ = true;
            }
            if (damageTick && distance <= core) {
                living.m_6469_(this.m_269291_().m_269104_(this, source), empowered ? EMPOWERED_CORE_DAMAGE : CORE_DAMAGE);
            }
        }
        if (this.age % 2 == 0) {
            level.m_8767_(ParticleTypes.f_123765_, center.f_82479_, center.f_82480_ + 0.5, center.f_82481_,
                    8, core, core, core, 0.02);
        }
    }

    /** The caster, and whoever the caster would never strike, and creative or spectating players. */
    private static boolean spares(Entity source, LivingEntity target) {
        if (source != null && target.m_20148_().equals(source.m_20148_())) return true;
        if (target instanceof Player player && (player.m_7500_() || player.m_5833_())) return true;
        return source instanceof Mob mob && MobMagic.isProtectedTarget(mob, target);
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        this.caster = tag.m_128403_(CASTER_KEY) ? tag.m_128342_(CASTER_KEY) : null;
        this.empowered = tag.m_128471_(EMPOWERED_KEY);
        this.age = tag.m_128451_(AGE_KEY);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        if (caster != null) tag.m_128362_(CASTER_KEY, caster);
        tag.m_128379_(EMPOWERED_KEY, empowered);
        tag.m_128405_(AGE_KEY, age);
    }
}
