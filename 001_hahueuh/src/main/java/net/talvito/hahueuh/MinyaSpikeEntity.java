package net.talvito.hahueuh;

import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * One crystal stake of Minya, El Minya or Ul Minya. It first hangs in formation beside its caster
 * while the spell winds up ({@link #beginCharge}), then launches: at its homing target when it has
 * one, steering after it in flight, otherwise along the caster's view (an El Minya stake without a
 * target bursts outward from the ring instead). It shatters on the first block or living thing it
 * strikes, dealing its damage to the latter, or after a few seconds in flight.
 */
public class MinyaSpikeEntity extends Entity {

    private static final String OWNER_KEY = "Owner";
    private static final String TARGET_KEY = "Target";
    private static final String DAMAGE_KEY = "Damage";
    private static final String EL_MINYA_KEY = "ElMinya";
    private static final String LAUNCH_SOUND_KEY = "LaunchSound";
    private static final String SIDE_KEY = "Side";
    private static final String UP_KEY = "Up";
    private static final String FORWARD_KEY = "Forward";
    private static final String WINDUP_KEY = "Windup";
    private static final String LAUNCHED_KEY = "Launched";
    private static final String FLIGHT_KEY = "Flight";

    /** Flight speed, in blocks per tick. */
    private static final double SPEED = 1.4;
    /** Ticks in flight before an unspent stake shatters on its own (3 seconds). */
    private static final int MAX_FLIGHT_TICKS = 60;
    /** How far each tick a homing stake turns toward its target: a quarter of the way. */
    private static final double HOMING_TURN = 0.25;

    /** The caster; null for a stake nobody cast. */
    private UUID owner;
    /** The living thing the stake homes on; null when it flies straight. */
    private UUID homingTarget;
    private float damage;
    private boolean elMinya;
    private boolean launchSoundEmitter;
    /** Formation offsets from the caster while winding up: to the side, up, and forward. */
    private double side;
    private double up;
    private double forward;
    private int windup;
    private boolean launched;
    private int flight;

    public MinyaSpikeEntity(EntityType<? extends MinyaSpikeEntity> type, Level level) {
        super(type, level);
        this.m_20242_(true);
    }

    /** A stake cast by {@code caster}, starting at the caster's eyes. */
    public MinyaSpikeEntity(ServerLevel level, Mob caster) {
        this(ModEntities.MINYA_SPIKE.get(), level);
        this.owner = caster.m_20148_();
        Vec3 eye = caster.m_146892_();
        this.m_6034_(eye.f_82479_, eye.f_82480_, eye.f_82481_);
    }

    public void setDamage(float damage) {
        this.damage = damage;
    }

    public void setHomingTarget(LivingEntity target) {
        this.homingTarget = target == null ? null : target.m_20148_();
    }

    /** Marks the stake as one of El Minya's ring. */
    public void setElMinya(boolean elMinya) {
        this.elMinya = elMinya;
    }

    /** This stake plays the launch sound, so a salvo sounds once. */
    public void markLaunchSoundEmitter() {
        this.launchSoundEmitter = true;
    }

    /**
     * Places the stake in formation beside the caster, {@code side} metres across, {@code up}
     * above its feet and {@code forward} ahead along its facing, and holds it there for
     * {@code windupTicks} before it launches.
     */
    public void beginCharge(Mob caster, double side, double up, double forward, int windupTicks) {
        this.owner = caster.m_20148_();
        this.side = side;
        this.up = up;
        this.forward = forward;
        this.windup = Math.max(0, windupTicks);
        this.launched = false;
        this.flight = 0;
        this.m_20256_(Vec3.f_82478_);
        placeBeside(caster);
    }

    /** The formation spot beside {@code caster}, turned with the caster's facing. */
    private Vec3 formationSpot(Entity caster) {
        double yaw = Math.toRadians(caster.m_146908_());
        // Facing: yaw 0 looks toward +z. Across is that facing turned a quarter to the side.
        Vec3 ahead = new Vec3(-Math.sin(yaw), 0.0, Math.cos(yaw));
        Vec3 across = new Vec3(Math.cos(yaw), 0.0, Math.sin(yaw));
        return caster.m_20182_().m_82549_(ahead.m_82490_(forward)).m_82549_(across.m_82490_(side))
                .m_82520_(0.0, up, 0.0);
    }

    private void placeBeside(Entity caster) {
        Vec3 spot = formationSpot(caster);
        this.m_6034_(spot.f_82479_, spot.f_82480_, spot.f_82481_);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!(this.m_9236_() instanceof ServerLevel level)) return;
        Entity caster = owner == null ? null : level.m_8791_(owner);
        if (!launched) {
            // The stake keeps its place in the formation while the caster moves.
            if (caster != null && caster.m_6084_()) placeBeside(caster);
            if (windup > 0) {
                windup--;
                return;
            }
            launch(level, caster);
        }
        fly(level, caster);
    }

    private LivingEntity target(ServerLevel level) {
        if (homingTarget == null) return null;
        return level.m_8791_(homingTarget) instanceof LivingEntity living && living.m_6084_() ? living : null;
    }

    private static Vec3 middleOf(LivingEntity living) {
        return living.m_20182_().m_82520_(0.0, living.m_20206_() * 0.5, 0.0);
    }

    private void launch(ServerLevel level, Entity caster) {
        LivingEntity target = target(level);
        Vec3 heading;
        if (target != null) {
            heading = middleOf(target).m_82546_(this.m_20182_());
        } else if (elMinya && caster != null) {
            // Outward from the caster, through the stake's place in the ring.
            heading = this.m_20182_().m_82546_(caster.m_20182_());
            heading = new Vec3(heading.f_82479_, 0.0, heading.f_82481_);
        } else if (caster != null) {
            heading = caster.m_20154_();
        } else {
            heading = this.m_20154_();
        }
        if (heading.m_82556_() < 1.0E-6) heading = this.m_20154_();
        this.m_20256_(heading.m_82541_().m_82490_(SPEED));
        this.launched = true;
        if (launchSoundEmitter) {
            level.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    SoundEvents.f_144243_, SoundSource.HOSTILE, 1.0F, 1.3F);
        }
    }

    private void fly(ServerLevel level, Entity caster) {
        if (++flight > MAX_FLIGHT_TICKS) {
            shatter(level);
            return;
        }
        Vec3 velocity = this.m_20184_();
        LivingEntity target = target(level);
        if (target != null) {
            Vec3 wanted = middleOf(target).m_82546_(this.m_20182_());
            if (wanted.m_82556_() > 1.0E-6) {
                velocity = velocity.m_82541_().m_165921_(wanted.m_82541_(), HOMING_TURN).m_82541_().m_82490_(SPEED);
                this.m_20256_(velocity);
            }
        }

        Vec3 from = this.m_20182_();
        Vec3 to = from.m_82549_(velocity);
        BlockHitResult wall = level.m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER,
                ClipContext.Fluid.NONE, this));
        if (wall.m_6662_() != HitResult.Type.MISS) to = wall.m_82450_();

        EntityHitResult struck = ProjectileUtil.m_37287_(this, from, to,
                this.m_20191_().m_82369_(velocity).m_82400_(1.0),
                e -> e instanceof LivingEntity living && living.m_6084_() && !spares(caster, living),
                from.m_82557_(to) + 1.0E-6);
        if (struck != null && struck.m_82443_() instanceof LivingEntity victim) {
            if (damage > 0.0F) victim.m_6469_(this.m_269291_().m_269104_(this, caster), damage);
            this.m_6034_(struck.m_82450_().f_82479_, struck.m_82450_().f_82480_, struck.m_82450_().f_82481_);
            shatter(level);
            return;
        }
        this.m_6034_(to.f_82479_, to.f_82480_, to.f_82481_);
        if (wall.m_6662_() != HitResult.Type.MISS) shatter(level);
    }

    /** The caster, whoever the caster would never strike, and creative or spectating players. */
    private static boolean spares(Entity caster, LivingEntity target) {
        if (caster != null && target.m_20148_().equals(caster.m_20148_())) return true;
        if (target instanceof Player player && (player.m_7500_() || player.m_5833_())) return true;
        return caster instanceof Mob mob && MobMagic.isProtectedTarget(mob, target);
    }

    private void shatter(ServerLevel level) {
        level.m_8767_(ParticleTypes.f_175821_, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                8, 0.15, 0.15, 0.15, 0.05);
        level.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                SoundEvents.f_144242_, SoundSource.HOSTILE, 0.8F, 1.4F);
        this.m_146870_();
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        this.owner = tag.m_128403_(OWNER_KEY) ? tag.m_128342_(OWNER_KEY) : null;
        this.homingTarget = tag.m_128403_(TARGET_KEY) ? tag.m_128342_(TARGET_KEY) : null;
        this.damage = tag.m_128457_(DAMAGE_KEY);
        this.elMinya = tag.m_128471_(EL_MINYA_KEY);
        this.launchSoundEmitter = tag.m_128471_(LAUNCH_SOUND_KEY);
        this.side = tag.m_128459_(SIDE_KEY);
        this.up = tag.m_128459_(UP_KEY);
        this.forward = tag.m_128459_(FORWARD_KEY);
        this.windup = tag.m_128451_(WINDUP_KEY);
        this.launched = tag.m_128471_(LAUNCHED_KEY);
        this.flight = tag.m_128451_(FLIGHT_KEY);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        if (owner != null) tag.m_128362_(OWNER_KEY, owner);
        if (homingTarget != null) tag.m_128362_(TARGET_KEY, homingTarget);
        tag.m_128350_(DAMAGE_KEY, damage);
        tag.m_128379_(EL_MINYA_KEY, elMinya);
        tag.m_128379_(LAUNCH_SOUND_KEY, launchSoundEmitter);
        tag.m_128347_(SIDE_KEY, side);
        tag.m_128347_(UP_KEY, up);
        tag.m_128347_(FORWARD_KEY, forward);
        tag.m_128405_(WINDUP_KEY, windup);
        tag.m_128379_(LAUNCHED_KEY, launched);
        tag.m_128405_(FLIGHT_KEY, flight);
    }
}
