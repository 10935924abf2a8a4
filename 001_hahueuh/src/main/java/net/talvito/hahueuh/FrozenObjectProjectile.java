package net.talvito.hahueuh;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * An object whose time was frozen, flung as a projectile. Nothing in the world acts on it: it
 * keeps its speed and line, ignoring gravity and drag, and no protection turns it aside
 * ({@link ArrowEvasion}). It is spent on the first block or living thing in its way, dealing its
 * damage to the latter, or once its time runs out.
 */
public class FrozenObjectProjectile extends Entity {

    private static final String OWNER_KEY = "Owner";
    private static final String DAMAGE_KEY = "Damage";
    private static final String LIFE_KEY = "Life";

    /** Ticks in flight before the object's time starts again and it drops out (5 seconds). */
    private static final int MAX_LIFE_TICKS = 100;

    /** Who flung it; null when nobody did. */
    private UUID owner;
    private float damage;
    private int life;

    public FrozenObjectProjectile(EntityType<? extends FrozenObjectProjectile> type, Level level) {
        super(type, level);
        this.m_20242_(true);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!(this.m_9236_() instanceof ServerLevel level)) return;
        if (++life > MAX_LIFE_TICKS) {
            this.m_146870_();
            return;
        }
        Vec3 velocity = this.m_20184_();
        Vec3 from = this.m_20182_();
        Vec3 to = from.m_82549_(velocity);
        BlockHitResult wall = level.m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER,
                ClipContext.Fluid.NONE, this));
        if (wall.m_6662_() != HitResult.Type.MISS) to = wall.m_82450_();

        Entity thrower = owner == null ? null : level.m_8791_(owner);
        EntityHitResult struck = ProjectileUtil.m_37287_(this, from, to,
                this.m_20191_().m_82369_(velocity).m_82400_(1.0),
                e -> e instanceof LivingEntity living && living.m_6084_()
                        && (owner == null || !owner.equals(living.m_20148_())),
                from.m_82557_(to) + 1.0E-6);
        if (struck != null && struck.m_82443_() instanceof LivingEntity victim) {
            if (damage > 0.0F) victim.m_6469_(this.m_269291_().m_269104_(this, thrower), damage);
            this.m_146870_();
            return;
        }
        this.m_6034_(to.f_82479_, to.f_82480_, to.f_82481_);
        if (wall.m_6662_() != HitResult.Type.MISS) this.m_146870_();
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        this.owner = tag.m_128403_(OWNER_KEY) ? tag.m_128342_(OWNER_KEY) : null;
        this.damage = tag.m_128457_(DAMAGE_KEY);
        this.life = tag.m_128451_(LIFE_KEY);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        if (owner != null) tag.m_128362_(OWNER_KEY, owner);
        tag.m_128350_(DAMAGE_KEY, damage);
        tag.m_128405_(LIFE_KEY, life);
    }
}
