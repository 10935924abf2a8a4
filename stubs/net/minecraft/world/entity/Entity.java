// Stand-in for Minecraft's net.minecraft.world.entity.Entity (1.20.1): position, motion, rotation, level, fire and persistent data.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.CapabilityProvider;

public abstract class Entity extends CapabilityProvider<Entity> implements CommandSource {
    private static int nextId;

    private final int id = ++nextId;
    private final EntityType<?> type;
    protected UUID uuid = UUID.randomUUID();
    private Level level;
    private Vec3 position = Vec3.f_82478_;
    private Vec3 motion = Vec3.f_82478_;
    private float yRot;
    private float xRot;
    private int remainingFireTicks;
    /** stuckSpeedMultiplier: set by makeStuckInBlock, as cobwebs and berry bushes do. */
    protected Vec3 f_19865_ = Vec3.f_82478_;
    private boolean removed;
    private CompoundTag persistentData;

    protected Entity(EntityType<?> type, Level level) {
        super(Entity.class);
        this.type = type;
        this.level = level;
        gatherCapabilities();
    }

    /** getType */
    public EntityType<?> m_6095_() {
        return type;
    }

    /** level */
    public Level m_9236_() {
        return level;
    }

    /** Moves the entity into a level, as the level's add does. */
    public void setLevel(Level level) {
        this.level = level;
    }

    /** getId */
    public int m_19879_() {
        return id;
    }

    /** getUUID */
    public UUID m_20148_() {
        return uuid;
    }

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

    /** position */
    public Vec3 m_20182_() {
        return position;
    }

    /** setPos */
    public void m_6034_(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    /** teleportTo */
    public void m_6021_(double x, double y, double z) {
        m_6034_(x, y, z);
    }

    /** distanceToSqr */
    public double m_20238_(Vec3 point) {
        return position.m_82557_(point);
    }

    /** getBoundingBox */
    public AABB m_20191_() {
        double w = type.m_20678_() / 2.0;
        return new AABB(m_20185_() - w, m_20186_(), m_20189_() - w, m_20185_() + w, m_20186_() + type.m_20679_(), m_20189_() + w);
    }

    /** getEyeHeight */
    public float m_20192_() {
        return type.m_20679_() * 0.85F;
    }

    /** getEyePosition */
    public Vec3 m_146892_() {
        return new Vec3(m_20185_(), m_20186_() + m_20192_(), m_20189_());
    }

    /** getDeltaMovement */
    public Vec3 m_20184_() {
        return motion;
    }

    /** setDeltaMovement */
    public void m_20256_(Vec3 v) {
        motion = v;
    }

    /** getYRot */
    public float m_146908_() {
        return yRot;
    }

    /** setYRot */
    public void m_146922_(float v) {
        yRot = v;
    }

    /** getXRot */
    public float m_146909_() {
        return xRot;
    }

    /** setXRot */
    public void m_146926_(float v) {
        xRot = v;
    }

    /** getRotationVector */
    public Vec2 m_20155_() {
        return new Vec2(xRot, yRot);
    }

    /** getLookAngle */
    public Vec3 m_20154_() {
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
    }

    /** getDirection: the horizontal facing from the yaw. */
    public Direction m_6350_() {
        int quarter = Mth.m_14107_(yRot / 90.0 + 0.5) & 3;
        return new Direction[] {Direction.SOUTH, Direction.WEST, Direction.NORTH, Direction.EAST}[quarter];
    }

    /** makeStuckInBlock */
    public void m_7601_(BlockState state, Vec3 speedMultiplier) {
        f_19865_ = speedMultiplier;
    }

    /** setSecondsOnFire */
    public void m_20254_(int seconds) {
        remainingFireTicks = Math.max(remainingFireTicks, seconds * 20);
    }

    /** isOnFire */
    public boolean m_6060_() {
        return remainingFireTicks > 0;
    }

    /** clearFire */
    public void m_20095_() {
        remainingFireTicks = 0;
    }

    /** isRemoved */
    public boolean m_213877_() {
        return removed;
    }

    /** discard */
    public void m_146870_() {
        removed = true;
    }

    /** isAlive */
    public boolean m_6084_() {
        return !removed;
    }

    /** tick */
    public void m_8119_() {
        if (remainingFireTicks > 0) remainingFireTicks--;
    }

    /** getName */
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

    /** damageSources */
    public DamageSources m_269291_() {
        return new DamageSources();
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
}
