// Stand-in for Minecraft's net.minecraft.world.entity.projectile.Projectile (1.20.1): a thrown or shot entity with an owner, that hits what it meets (through Forge's ProjectileImpactEvent).
package net.minecraft.world.entity.projectile;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.ProjectileImpactEvent;

public abstract class Projectile extends Entity {
    private UUID ownerUUID;
    private Entity cachedOwner;
    private boolean leftOwner;
    /** Entities the projectile passes through (ProjectileImpactEvent said SKIP_ENTITY). */
    private final Set<Integer> skipped = new HashSet<>();

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    /** setOwner */
    public void m_5602_(Entity owner) {
        ownerUUID = owner == null ? null : owner.m_20148_();
        cachedOwner = owner;
    }

    /** getOwner: the shooter, looked up by UUID on the server once it is gone from the cache */
    public Entity m_19749_() {
        if (cachedOwner != null && !cachedOwner.m_213877_()) return cachedOwner;
        if (ownerUUID != null && m_9236_() instanceof ServerLevel level) {
            cachedOwner = level.m_8791_(ownerUUID);
            return cachedOwner;
        }
        return null;
    }

    /** shoot: sets off along (x, y, z) at the speed, spread by the inaccuracy, and turns to face the way it flies. */
    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        Vec3 dir = new Vec3(x, y, z).m_82541_();
        dir = dir.m_82520_(m_217043_().m_188583_() * 0.0075 * inaccuracy, m_217043_().m_188583_() * 0.0075 * inaccuracy,
                m_217043_().m_188583_() * 0.0075 * inaccuracy).m_82490_(velocity);
        m_20256_(dir);
        double horizontal = Math.sqrt(dir.f_82479_ * dir.f_82479_ + dir.f_82481_ * dir.f_82481_);
        m_146922_((float) (Math.atan2(dir.f_82479_, dir.f_82481_) * (180F / Math.PI)));
        m_146926_((float) (Math.atan2(dir.f_82480_, horizontal) * (180F / Math.PI)));
        f_19859_ = m_146908_();
        f_19860_ = m_146909_();
    }

    /** canHitEntity: not spectators, not what it passes through, and not its owner until it has left it */
    protected boolean m_5603_(Entity target) {
        if (target.m_5833_() || !target.m_6084_() || !target.m_6087_() || skipped.contains(target.m_19879_())) return false;
        Entity owner = m_19749_();
        return owner == null || leftOwner || !owner.m_20365_(target);
    }

    /** tick: notes when it has left its owner's box */
    @Override
    public void m_8119_() {
        if (!leftOwner) {
            Entity owner = m_19749_();
            leftOwner = owner == null || !owner.m_20191_().m_82400_(1.0).m_82381_(m_20191_());
        }
        super.m_8119_();
    }

    /**
     * Flies from here by the motion: a block in the way or an entity it may hit stops it there. ProjectileImpactEvent
     * is told first: cancelled, the hit does not happen; SKIP_ENTITY lets it pass that entity; STOP_AT_CURRENT hits and
     * ends it; STOP_AT_CURRENT_NO_DAMAGE ends it without the hit. The hit, if any, is returned.
     */
    protected HitResult flyAndHit() {
        Vec3 from = m_20182_();
        Vec3 to = from.m_82549_(m_20184_());
        HitResult hit = m_9236_().m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
        if (hit.m_6662_() != HitResult.Type.MISS) to = hit.m_82450_();
        EntityHitResult entityHit = ProjectileUtil.m_37304_(m_9236_(), this, from, to,
                m_20191_().m_82369_(m_20184_()).m_82400_(1.0), this::m_5603_);
        if (entityHit != null) hit = entityHit;
        if (hit.m_6662_() == HitResult.Type.MISS) return null;
        ProjectileImpactEvent event = new ProjectileImpactEvent(this, hit);
        if (MinecraftForge.EVENT_BUS.post(event)) return null;
        switch (event.getImpactResult()) {
            case SKIP_ENTITY -> {
                if (hit instanceof EntityHitResult e) {
                    skipped.add(e.m_82443_().m_19879_());
                    return null;
                }
                m_6532_(hit);
            }
            case STOP_AT_CURRENT -> {
                m_6532_(hit);
                m_146870_();
            }
            case STOP_AT_CURRENT_NO_DAMAGE -> m_146870_();
            default -> m_6532_(hit);
        }
        return hit;
    }

    /** onHit */
    protected void m_6532_(HitResult hit) {
        if (hit instanceof EntityHitResult e) m_5790_(e);
        else if (hit instanceof BlockHitResult b) m_8060_(b);
    }

    /** onHitEntity */
    protected void m_5790_(EntityHitResult hit) {
    }

    /** onHitBlock */
    protected void m_8060_(BlockHitResult hit) {
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        if (ownerUUID != null) tag.m_128362_("Owner", ownerUUID);
        if (leftOwner) tag.m_128379_("LeftOwner", true);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        if (tag.m_128403_("Owner")) {
            ownerUUID = tag.m_128342_("Owner");
            cachedOwner = null;
        }
        leftOwner = tag.m_128471_("LeftOwner");
    }
}
