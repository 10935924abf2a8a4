// Stand-in for Minecraft's net.minecraft.world.entity.Entity (1.20.1): position, motion, rotation, level, riding, tags, fire, synched and persistent data, save and load.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.FloatTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.CapabilityProvider;

/**
 * The stand-in has no terrain to stand on, so nothing here falls by itself: an entity moves by its motion each tick
 * (see {@link #m_6478_}) and keeps its height unless its motion or its own code changes it.
 */
public abstract class Entity extends CapabilityProvider<Entity> implements CommandSource {
    private static int nextId;

    private int id = ++nextId;
    private final EntityType<?> type;
    protected UUID uuid = UUID.randomUUID();
    private Level level;
    private Vec3 position = Vec3.f_82478_;
    private Vec3 motion = Vec3.f_82478_;
    private BlockPos blockPosition = BlockPos.f_121853_;
    private float yRot;
    private float xRot;
    /** xo: the position at the start of the tick */
    public double f_19854_;
    /** yo */
    public double f_19855_;
    /** zo */
    public double f_19856_;
    /** yRotO */
    public float f_19859_;
    /** xRotO */
    public float f_19860_;
    /** random */
    protected final RandomSource f_19796_ = RandomSource.m_216327_();
    /** entityData */
    protected final SynchedEntityData f_19804_;
    /** tickCount */
    public int f_19797_;
    /** fallDistance */
    public float f_19789_;
    /** invulnerableTime: ticks left in which a further hit counts only by what it adds */
    public int f_19802_;
    /** hasImpulse */
    public boolean f_19812_;
    /** hurtMarked: the motion was changed by the server and goes to the client */
    public boolean f_19864_;
    /** horizontalCollision */
    public boolean f_19862_;
    /** wasTouchingWater */
    protected boolean f_19798_;
    /** stuckSpeedMultiplier: set by makeStuckInBlock, as cobwebs and berry bushes do. */
    protected Vec3 f_19865_ = Vec3.f_82478_;
    private boolean onGround;
    private int remainingFireTicks;
    private int ticksFrozen;
    private int airSupply = 300;
    private boolean invulnerable;
    private boolean noGravity;
    private boolean shiftKeyDown;
    private boolean sprinting;
    private boolean swimming;
    private boolean invisible;
    private final Set<String> tags = new LinkedHashSet<>();
    private final List<Entity> passengers = new ArrayList<>();
    private Entity vehicle;
    private RemovalReason removalReason;
    private CompoundTag persistentData;

    protected Entity(EntityType<?> type, Level level) {
        super(Entity.class);
        this.type = type;
        this.level = level;
        this.f_19804_ = new SynchedEntityData(this);
        m_8097_();
        m_6034_(0.0, 0.0, 0.0);
        gatherCapabilities();
    }

    /** defineSynchedData: subclasses define their synched values here, as the entity is made. */
    protected void m_8097_() {
    }

    /** onSyncedDataUpdated: told when a synched value changes */
    public void m_7350_(EntityDataAccessor<?> key) {
    }

    /** getType */
    public EntityType<?> m_6095_() {
        return type;
    }

    /** level */
    public Level m_9236_() {
        return level;
    }

    /** setLevel: moves the entity into a level, as the level's add does. */
    public void setLevel(Level level) {
        this.level = level;
    }

    /** getServer */
    public MinecraftServer m_20194_() {
        return level == null ? null : level.m_7654_();
    }

    /** getId */
    public int m_19879_() {
        return id;
    }

    /** getUUID */
    public UUID m_20148_() {
        return uuid;
    }

    /** getRandom */
    public RandomSource m_217043_() {
        return f_19796_;
    }

    // ---- position ------------------------------------------------------------------------------

    /** getX */
    public double m_20185_() {
        return position.f_82479_;
    }

    /** getY */
    public double m_20186_() {
        return position.f_82480_;
    }

    /** getZ */
    public double m_20189_() {
        return position.f_82481_;
    }

    /** getY(scale): the height the given share of the way up the body */
    public double m_20227_(double scale) {
        return position.f_82480_ + m_20206_() * scale;
    }

    /** getEyeY */
    public double m_20188_() {
        return position.f_82480_ + m_20192_();
    }

    /** position */
    public Vec3 m_20182_() {
        return position;
    }

    /** blockPosition: the block the feet are in */
    public BlockPos m_20183_() {
        return blockPosition;
    }

    /** getOnPos: the block under the feet */
    public BlockPos m_20097_() {
        return BlockPos.m_274561_(position.f_82479_, position.f_82480_ - 0.2, position.f_82481_);
    }

    /** setPos */
    public void m_6034_(double x, double y, double z) {
        position = new Vec3(x, y, z);
        blockPosition = BlockPos.m_274561_(x, y, z);
    }

    /** setPos(Vec3) */
    public final void m_146884_(Vec3 pos) {
        m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
    }

    /** moveTo: sets the position and the rotation, as if it had always been there */
    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        f_19854_ = x;
        f_19855_ = y;
        f_19856_ = z;
        m_146922_(yRot);
        m_146926_(xRot);
        f_19859_ = this.yRot;
        f_19860_ = this.xRot;
    }

    /** teleportTo */
    public void m_6021_(double x, double y, double z) {
        m_7678_(x, y, z, yRot, xRot);
        for (Entity passenger : passengers) m_7332_(passenger);
    }

    /** teleportTo(level, x, y, z, relatives, yRot, xRot): within the level, or into another one; false if it could not go. */
    public boolean m_264318_(ServerLevel target, double x, double y, double z, Set<?> relatives, float yRot, float xRot) {
        if (target == level) {
            m_7678_(x, y, z, yRot, xRot);
            return true;
        }
        return changeDimension(target, x, y, z, yRot, xRot) != null;
    }

    /** Moves the entity into another level as changeDimension does: a copy made from its saved data arrives there and this one is removed; the copy, or null if none could be made. */
    protected Entity changeDimension(ServerLevel target, double x, double y, double z, float yRot, float xRot) {
        Entity copy = type.m_20615_(target);
        if (copy == null) return null;
        m_8127_();
        m_20153_();
        copy.m_20361_(this);
        copy.m_7678_(x, y, z, yRot, xRot);
        m_142467_(RemovalReason.CHANGED_DIMENSION);
        target.m_7967_(copy);
        return copy;
    }

    /** restoreFrom: takes over the other entity's saved data (UUID, position, Forge data and capabilities included) */
    public void m_20361_(Entity other) {
        CompoundTag tag = other.m_20240_(new CompoundTag());
        tag.m_128473_("Dimension");
        m_20258_(tag);
    }

    /** distanceTo */
    public float m_20270_(Entity other) {
        return (float) Math.sqrt(m_20280_(other));
    }

    /** distanceToSqr(entity) */
    public double m_20280_(Entity other) {
        return position.m_82557_(other.position);
    }

    /** distanceToSqr(x, y, z) */
    public double m_20275_(double x, double y, double z) {
        return position.m_82557_(new Vec3(x, y, z));
    }

    /** distanceToSqr(point) */
    public double m_20238_(Vec3 point) {
        return position.m_82557_(point);
    }

    // ---- size --------------------------------------------------------------------------------------

    /** getBoundingBox */
    public AABB m_20191_() {
        double w = m_20205_() / 2.0;
        return new AABB(m_20185_() - w, m_20186_(), m_20189_() - w, m_20185_() + w, m_20186_() + m_20206_(), m_20189_() + w);
    }

    /** getBbWidth */
    public float m_20205_() {
        return type.m_20678_();
    }

    /** getBbHeight */
    public float m_20206_() {
        return type.m_20679_();
    }

    /** getEyeHeight */
    public float m_20192_() {
        return m_20206_() * 0.85F;
    }

    /** getEyePosition */
    public Vec3 m_146892_() {
        return new Vec3(m_20185_(), m_20188_(), m_20189_());
    }

    /** getEyePosition(partialTick) */
    public Vec3 m_20299_(float partialTick) {
        double x = f_19854_ + (m_20185_() - f_19854_) * partialTick;
        double y = f_19855_ + (m_20186_() - f_19855_) * partialTick + m_20192_();
        double z = f_19856_ + (m_20189_() - f_19856_) * partialTick;
        return new Vec3(x, y, z);
    }

    // ---- motion ------------------------------------------------------------------------------------

    /** getDeltaMovement */
    public Vec3 m_20184_() {
        return motion;
    }

    /** setDeltaMovement */
    public void m_20256_(Vec3 v) {
        motion = v;
    }

    /** setDeltaMovement(x, y, z) */
    public void m_20334_(double x, double y, double z) {
        m_20256_(new Vec3(x, y, z));
    }

    /** move: goes the distance (slowed where stuck in a block); on the ground if a solid block lies under the feet. */
    public void m_6478_(MoverType type, Vec3 delta) {
        if (f_19865_.m_82556_() > 1.0E-7) {
            delta = new Vec3(delta.f_82479_ * f_19865_.f_82479_, delta.f_82480_ * f_19865_.f_82480_, delta.f_82481_ * f_19865_.f_82481_);
            f_19865_ = Vec3.f_82478_;
            m_20256_(Vec3.f_82478_);
        }
        if (delta.m_82556_() > 0.0) m_6034_(m_20185_() + delta.f_82479_, m_20186_() + delta.f_82480_, m_20189_() + delta.f_82481_);
        f_19862_ = false;
        BlockState below = level == null ? null : level.m_8055_(m_20097_());
        boolean grounded = below != null && !below.m_60795_() && delta.f_82480_ <= 0.0 && m_20186_() - Math.floor(m_20186_()) < 0.2;
        m_6853_(grounded);
        if (grounded) {
            f_19789_ = 0.0F;
        } else if (delta.f_82480_ < 0.0) {
            f_19789_ -= (float) delta.f_82480_;
        }
    }

    /** onGround */
    public boolean m_20096_() {
        return onGround;
    }

    /** setOnGround */
    public void m_6853_(boolean value) {
        onGround = value;
    }

    /** resetFallDistance */
    public void m_183634_() {
        f_19789_ = 0.0F;
    }

    /** causeFallDamage: an entity that is not living takes none (its passengers do). */
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        for (Entity passenger : passengers) passenger.m_142535_(fallDistance, multiplier, source);
        return false;
    }

    /** isNoGravity */
    public boolean m_20068_() {
        return noGravity;
    }

    /** setNoGravity */
    public void m_20242_(boolean value) {
        noGravity = value;
    }

    /** makeStuckInBlock */
    public void m_7601_(BlockState state, Vec3 speedMultiplier) {
        f_19789_ = 0.0F;
        f_19865_ = speedMultiplier;
    }

    // ---- rotation ----------------------------------------------------------------------------------

    /** getYRot */
    public float m_146908_() {
        return yRot;
    }

    /** setYRot */
    public void m_146922_(float v) {
        if (Float.isFinite(v)) yRot = v;
    }

    /** getXRot */
    public float m_146909_() {
        return xRot;
    }

    /** setXRot */
    public void m_146926_(float v) {
        if (Float.isFinite(v)) xRot = Math.max(-90.0F, Math.min(90.0F, v % 360.0F));
    }

    /** setYHeadRot */
    public void m_5616_(float v) {
    }

    /** getRotationVector */
    public Vec2 m_20155_() {
        return new Vec2(xRot, yRot);
    }

    /** getLookAngle */
    public Vec3 m_20154_() {
        return calculateViewVector(xRot, yRot);
    }

    /** getViewVector(partialTick) */
    public Vec3 m_20252_(float partialTick) {
        float x = partialTick == 1.0F ? xRot : Mth.m_14179_(partialTick, f_19860_, xRot);
        float y = partialTick == 1.0F ? yRot : Mth.m_14179_(partialTick, f_19859_, yRot);
        return calculateViewVector(x, y);
    }

    private static Vec3 calculateViewVector(float xRot, float yRot) {
        float pitch = xRot * ((float) Math.PI / 180F);
        float yaw = -yRot * ((float) Math.PI / 180F);
        float cosPitch = Mth.m_14089_(pitch);
        return new Vec3(Mth.m_14031_(yaw) * cosPitch, -Mth.m_14031_(pitch), Mth.m_14089_(yaw) * cosPitch);
    }

    /** lookAt: turns to face the point from the anchor (eyes or feet). */
    public void m_7618_(EntityAnchorArgument.Anchor anchor, Vec3 target) {
        Vec3 from = anchor == EntityAnchorArgument.Anchor.EYES ? m_146892_() : position;
        double dx = target.f_82479_ - from.f_82479_;
        double dy = target.f_82480_ - from.f_82480_;
        double dz = target.f_82481_ - from.f_82481_;
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        xRot = Mth.m_14177_((float) (-(Mth.m_14136_(dy, horizontal) * 180F / (float) Math.PI)));
        yRot = Mth.m_14177_((float) (Mth.m_14136_(dz, dx) * 180F / (float) Math.PI) - 90.0F);
        m_5616_(yRot);
        f_19860_ = xRot;
        f_19859_ = yRot;
    }

    /** getDirection: the horizontal facing from the yaw. */
    public Direction m_6350_() {
        int quarter = Mth.m_14107_(yRot / 90.0 + 0.5) & 3;
        return new Direction[] {Direction.SOUTH, Direction.WEST, Direction.NORTH, Direction.EAST}[quarter];
    }

    /** pick: the block the eyes look at within the distance, or a miss at its end */
    public HitResult m_19907_(double distance, float partialTick, boolean fluids) {
        Vec3 from = m_20299_(partialTick);
        Vec3 to = from.m_82549_(m_20252_(partialTick).m_82490_(distance));
        return level.m_45547_(new ClipContext(from, to, ClipContext.Block.OUTLINE,
                fluids ? ClipContext.Fluid.ANY : ClipContext.Fluid.NONE, this));
    }

    // ---- states ------------------------------------------------------------------------------------

    /** isInWater */
    public boolean m_20069_() {
        return f_19798_;
    }

    /** isInWaterOrBubble */
    public boolean m_20072_() {
        return m_20069_();
    }

    /** isInLava */
    public boolean m_20077_() {
        return level != null && level.m_6425_(blockPosition).m_205070_(FluidTags.f_13132_);
    }

    /** isEyeInFluid */
    public boolean m_204029_(TagKey<Fluid> fluid) {
        return level != null && level.m_6425_(BlockPos.m_274561_(m_20185_(), m_20188_(), m_20189_())).m_205070_(fluid);
    }

    /** updateInWaterStateAndDoFluidPushing: whether water is at the feet; water puts out fire */
    protected boolean m_20073_() {
        f_19798_ = level != null && !(vehicle instanceof net.minecraft.world.entity.vehicle.Boat)
                && level.m_6425_(blockPosition).m_205070_(FluidTags.f_13131_);
        if (f_19798_) {
            f_19789_ = 0.0F;
            m_20095_();
        }
        return f_19798_;
    }

    /** isShiftKeyDown */
    public boolean m_6144_() {
        return shiftKeyDown;
    }

    /** setShiftKeyDown */
    public void m_20260_(boolean value) {
        shiftKeyDown = value;
    }

    /** isSprinting */
    public boolean m_20142_() {
        return sprinting;
    }

    /** setSprinting */
    public void m_6858_(boolean value) {
        sprinting = value;
    }

    /** isSwimming */
    public boolean m_6069_() {
        return swimming;
    }

    /** isInvisible */
    public boolean m_20145_() {
        return invisible;
    }

    /** isSpectator */
    public boolean m_5833_() {
        return false;
    }

    /** isInvulnerable */
    public boolean m_20147_() {
        return invulnerable;
    }

    /** setInvulnerable */
    public void m_20331_(boolean value) {
        invulnerable = value;
    }

    /** isInvulnerableTo: an invulnerable entity takes only what kills anything (falling out of the world, /kill); a fire-immune one no fire. */
    public boolean m_6673_(DamageSource source) {
        return m_213877_() || invulnerable && !source.m_269533_(net.minecraft.tags.DamageTypeTags.f_268738_)
                || m_5825_() && source.m_269533_(net.minecraft.tags.DamageTypeTags.f_268745_);
    }

    /** setAirSupply */
    public void m_20301_(int value) {
        airSupply = value;
    }

    /** getMaxAirSupply */
    public int m_6062_() {
        return 300;
    }

    /** setTicksFrozen */
    public void m_146917_(int value) {
        ticksFrozen = value;
    }

    // ---- fire --------------------------------------------------------------------------------------

    /** setSecondsOnFire */
    public void m_20254_(int seconds) {
        int ticks = seconds * 20;
        if (remainingFireTicks < ticks) m_7311_(ticks);
    }

    /** setRemainingFireTicks */
    public void m_7311_(int ticks) {
        remainingFireTicks = ticks;
    }

    /** isOnFire */
    public boolean m_6060_() {
        return remainingFireTicks > 0 && !m_5825_();
    }

    /** clearFire */
    public void m_20095_() {
        remainingFireTicks = 0;
    }

    /** fireImmune */
    public boolean m_5825_() {
        return type.m_20672_();
    }

    // ---- damage ------------------------------------------------------------------------------------

    /** damageSources */
    public DamageSources m_269291_() {
        return new DamageSources();
    }

    /** hurt: an entity that is not living only notes the hit. */
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_6673_(source)) return false;
        m_5834_();
        return false;
    }

    /** markHurt */
    protected void m_5834_() {
        f_19864_ = true;
    }

    // ---- life --------------------------------------------------------------------------------------

    /** isRemoved */
    public boolean m_213877_() {
        return removalReason != null;
    }

    /** getRemovalReason */
    public RemovalReason m_146911_() {
        return removalReason;
    }

    /** discard */
    public final void m_146870_() {
        m_142687_(RemovalReason.DISCARDED);
    }

    /** remove: the entity leaves play for the reason given; riders get off. */
    public void m_142687_(RemovalReason reason) {
        m_142467_(reason);
    }

    /** setRemoved: marks the entity removed, lets its riders off, and ends its capabilities (Forge). */
    public void m_142467_(RemovalReason reason) {
        if (removalReason == null) removalReason = reason;
        m_20153_();
        m_8127_();
        invalidateCaps();
    }

    /** isAlive */
    public boolean m_6084_() {
        return !m_213877_();
    }

    /** tick */
    public void m_8119_() {
        m_6075_();
    }

    /** baseTick: counts the tick, keeps the previous position and rotation, puts out fire in water, burns, and drops what fell out of the world. */
    public void m_6075_() {
        f_19854_ = m_20185_();
        f_19855_ = m_20186_();
        f_19856_ = m_20189_();
        f_19859_ = yRot;
        f_19860_ = xRot;
        if (vehicle != null && vehicle.m_213877_()) m_8127_();
        if (vehicle != null) vehicle.m_7332_(this);
        f_19797_++;
        if (f_19802_ > 0) f_19802_--;
        m_20073_();
        if (remainingFireTicks > 0) {
            if (m_5825_()) {
                remainingFireTicks = Math.max(0, remainingFireTicks - 4);
            } else {
                if (remainingFireTicks % 20 == 0 && !m_20077_()) m_6469_(m_269291_().m_269549_(), 1.0F);
                remainingFireTicks--;
            }
        }
        if (level != null && m_20186_() < level.m_141937_() - 64) m_6088_();
    }

    /** onBelowWorld: what fell out of the world is gone */
    protected void m_6088_() {
        m_146870_();
    }

    // ---- riding ------------------------------------------------------------------------------------

    /** getPassengers */
    public List<Entity> m_20197_() {
        return List.copyOf(passengers);
    }

    /** hasPassenger */
    public boolean m_20363_(Entity entity) {
        return passengers.contains(entity);
    }

    /** isVehicle */
    public boolean m_20160_() {
        return !passengers.isEmpty();
    }

    /** getVehicle */
    public Entity m_20202_() {
        return vehicle;
    }

    /** isPassenger */
    public boolean m_20159_() {
        return vehicle != null;
    }

    /** getRootVehicle */
    public Entity m_20201_() {
        Entity root = this;
        while (root.vehicle != null) root = root.vehicle;
        return root;
    }

    /** isPassengerOfSameVehicle: whether both ride (or are) the same root vehicle */
    public boolean m_20365_(Entity other) {
        return m_20201_() == other.m_20201_();
    }

    /** startRiding(vehicle, force): not onto itself or its own rider, nor (unless forced) onto what takes no more riders. */
    public boolean m_7998_(Entity vehicle, boolean force) {
        if (vehicle == this || vehicle == this.vehicle || vehicle.m_9236_() != level) return false;
        for (Entity v = vehicle; v != null; v = v.vehicle) if (v == this) return false;
        if (!force && !vehicle.m_7310_(this)) return false;
        if (m_20159_()) m_8127_();
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        vehicle.m_7332_(this);
        return true;
    }

    /** canAddPassenger */
    protected boolean m_7310_(Entity passenger) {
        return passengers.isEmpty();
    }

    /** positionRider: puts the rider on top */
    protected void m_7332_(Entity passenger) {
        if (!m_20363_(passenger)) return;
        passenger.m_6034_(m_20185_(), m_20186_() + m_20206_() * 0.75, m_20189_());
    }

    /** stopRiding */
    public void m_8127_() {
        m_6038_();
    }

    /** removeVehicle */
    public void m_6038_() {
        if (vehicle != null) {
            Entity old = vehicle;
            vehicle = null;
            old.passengers.remove(this);
        }
    }

    /** ejectPassengers */
    public void m_20153_() {
        for (Entity passenger : List.copyOf(passengers)) passenger.m_8127_();
    }

    // ---- tags and names ----------------------------------------------------------------------------

    /** getName: the type's registry name */
    public Component m_7755_() {
        return Component.m_237113_(String.valueOf(EntityType.m_20613_(type)));
    }

    /** getDisplayName */
    public Component m_5446_() {
        return m_7755_();
    }

    /** sendSystemMessage: an entity that is not a player hears nothing. */
    @Override
    public void m_213846_(Component message) {
    }

    /** playSound: the stand-in has no sound. */
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
    }

    /** interact: what a player's right-click does; nothing for a plain entity */
    public net.minecraft.world.InteractionResult m_6096_(net.minecraft.world.entity.player.Player player, net.minecraft.world.InteractionHand hand) {
        return net.minecraft.world.InteractionResult.PASS;
    }

    /** isAlliedTo */
    public boolean m_7307_(Entity other) {
        return false;
    }

    /** isPickable */
    public boolean m_6087_() {
        return false;
    }

    /** Forge: data kept with the entity for mods. */
    public CompoundTag getPersistentData() {
        if (persistentData == null) persistentData = new CompoundTag();
        return persistentData;
    }

    /** createCommandSourceStack */
    public CommandSourceStack m_20203_() {
        return new CommandSourceStack(this, position, m_20155_(), (ServerLevel) level, 0, m_7755_().getString(), m_5446_(),
                level.m_7654_(), this);
    }

    // ---- save and load -----------------------------------------------------------------------------

    /** saveWithoutId: position, motion, rotation, state, UUID, tags, Forge's data and capabilities, then the entity's own. */
    public CompoundTag m_20240_(CompoundTag tag) {
        tag.m_128365_("Pos", doubles(m_20185_(), m_20186_(), m_20189_()));
        tag.m_128365_("Motion", doubles(motion.f_82479_, motion.f_82480_, motion.f_82481_));
        ListTag rotation = new ListTag();
        rotation.add(FloatTag.m_128566_(yRot));
        rotation.add(FloatTag.m_128566_(xRot));
        tag.m_128365_("Rotation", rotation);
        tag.m_128350_("FallDistance", f_19789_);
        tag.m_128376_("Fire", (short) remainingFireTicks);
        tag.m_128376_("Air", (short) airSupply);
        tag.m_128379_("OnGround", onGround);
        tag.m_128379_("Invulnerable", invulnerable);
        tag.m_128362_("UUID", uuid);
        if (noGravity) tag.m_128379_("NoGravity", true);
        if (ticksFrozen > 0) tag.m_128405_("TicksFrozen", ticksFrozen);
        if (!tags.isEmpty()) {
            ListTag list = new ListTag();
            for (String t : tags) list.add(StringTag.m_129297_(t));
            tag.m_128365_("Tags", list);
        }
        if (persistentData != null) tag.m_128365_("ForgeData", persistentData.m_6426_());
        CompoundTag caps = serializeCaps();
        if (caps != null && !caps.m_128456_()) tag.m_128365_("ForgeCaps", caps);
        m_7380_(tag);
        return tag;
    }

    /** load: reads back what saveWithoutId wrote. */
    public void m_20258_(CompoundTag tag) {
        ListTag pos = tag.m_128437_("Pos", Tag.TAG_DOUBLE);
        ListTag mot = tag.m_128437_("Motion", Tag.TAG_DOUBLE);
        ListTag rot = tag.m_128437_("Rotation", Tag.TAG_FLOAT);
        if (mot.size() == 3) {
            double mx = mot.m_128772_(0), my = mot.m_128772_(1), mz = mot.m_128772_(2);
            m_20334_(Math.abs(mx) > 10.0 ? 0.0 : mx, Math.abs(my) > 10.0 ? 0.0 : my, Math.abs(mz) > 10.0 ? 0.0 : mz);
        }
        if (pos.size() == 3) {
            m_6034_(pos.m_128772_(0), pos.m_128772_(1), pos.m_128772_(2));
            f_19854_ = m_20185_();
            f_19855_ = m_20186_();
            f_19856_ = m_20189_();
        }
        if (rot.size() == 2) {
            m_146922_(rot.m_128775_(0));
            m_146926_(rot.m_128775_(1));
            f_19859_ = yRot;
            f_19860_ = xRot;
        }
        f_19789_ = tag.m_128457_("FallDistance");
        remainingFireTicks = tag.m_128448_("Fire");
        if (tag.m_128441_("Air")) airSupply = tag.m_128448_("Air");
        onGround = tag.m_128471_("OnGround");
        invulnerable = tag.m_128471_("Invulnerable");
        if (tag.m_128403_("UUID")) uuid = tag.m_128342_("UUID");
        noGravity = tag.m_128471_("NoGravity");
        ticksFrozen = tag.m_128451_("TicksFrozen");
        tags.clear();
        ListTag list = tag.m_128437_("Tags", Tag.TAG_STRING);
        for (int i = 0; i < list.size() && i < 1024; i++) tags.add(list.m_128778_(i));
        if (tag.m_128425_("ForgeData", Tag.TAG_COMPOUND)) persistentData = tag.m_128469_("ForgeData").m_6426_();
        if (tag.m_128425_("ForgeCaps", Tag.TAG_COMPOUND)) deserializeCaps(tag.m_128469_("ForgeCaps"));
        m_7378_(tag);
    }

    /** readAdditionalSaveData: the entity's own fields */
    protected void m_7378_(CompoundTag tag) {
    }

    /** addAdditionalSaveData: the entity's own fields */
    protected void m_7380_(CompoundTag tag) {
    }

    private static ListTag doubles(double... values) {
        ListTag list = new ListTag();
        for (double v : values) list.add(DoubleTag.m_128500_(v));
        return list;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "['" + m_7755_().getString() + "'/" + id + ", x=" + m_20185_() + ", y=" + m_20186_()
                + ", z=" + m_20189_() + (removalReason != null ? ", removed=" + removalReason : "") + "]";
    }

    public enum RemovalReason { KILLED, DISCARDED, CHANGED_DIMENSION }
}
