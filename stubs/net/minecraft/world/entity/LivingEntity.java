// Stand-in for Minecraft's net.minecraft.world.entity.LivingEntity (1.20.1): health, attributes, effects, equipment, hurt and death, with Forge's events.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.Event;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new LinkedHashMap<>();
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    /** The stacks whose attribute modifiers are on the entity, by slot. */
    private final Map<EquipmentSlot, ItemStack> worn = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private float absorption;
    /** The damage of the last full hit, which a further hit while invulnerable must beat. */
    private float lastHurt;
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    private LivingEntity lastHurtMob;
    private int lastHurtMobTimestamp;
    private float speed;
    private int noJumpDelay;
    /** The height the entity stands on, for want of terrain (see travel). */
    private double floorY = Double.NaN;
    /** True while travel moves the entity, so the move keeps its floor. */
    private boolean moving;
    /** Drops gathered while dying, for LivingDropsEvent; null while not dying. */
    private List<ItemEntity> capturedDrops;
    /** dead */
    protected boolean f_20890_;
    /** deathTime */
    public int f_20919_;
    /** hurtTime */
    public int f_20916_;
    /** hurtDuration */
    public int f_20917_;
    /** noActionTime */
    protected int f_20891_;
    /** jumping */
    protected boolean f_20899_;
    /** zza: the forward walking input */
    public float f_20902_;
    /** yBodyRot */
    public float f_20883_;
    /** yBodyRotO */
    public float f_20884_;
    /** yHeadRot */
    public float f_20885_;
    /** yHeadRotO */
    public float f_20886_;
    /** swinging */
    public boolean f_20911_;
    /** swingTime */
    public int f_20913_;
    /** walkAnimation */
    public final WalkAnimationState f_267362_ = new WalkAnimationState();

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        DefaultAttributes.m_22297_(type).createInstances().forEach((attribute, instance) ->
                attributes.put(attribute, new AttributeInstance(attribute, instance.m_22115_())));
        this.health = m_21233_();
        this.f_20885_ = m_146908_();
        this.f_20883_ = m_146908_();
    }

    /** createLivingAttributes (with Forge's step height addition and gravity) */
    public static AttributeSupplier.Builder m_21183_() {
        return new AttributeSupplier.Builder().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22278_).m_22266_(Attributes.f_22279_)
                .m_22266_(Attributes.f_22284_).m_22266_(Attributes.f_22285_).m_22266_(net.minecraftforge.common.ForgeMod.STEP_HEIGHT_ADDITION.get())
                .m_22266_(net.minecraftforge.common.ForgeMod.ENTITY_GRAVITY.get());
    }

    // ---- attributes --------------------------------------------------------------------------------

    /** getAttribute: null if the entity has no such attribute */
    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.get(attribute);
    }

    /** getAttributeValue */
    public double m_21133_(Attribute attribute) {
        AttributeInstance instance = attributes.get(attribute);
        if (instance == null) throw new IllegalArgumentException("Can't find attribute " + attribute);
        return instance.m_22135_();
    }

    // ---- health ------------------------------------------------------------------------------------

    /** getHealth */
    public float m_21223_() {
        return health;
    }

    /** setHealth */
    public void m_21153_(float value) {
        health = Math.max(0.0F, Math.min(value, m_21233_()));
    }

    /** getMaxHealth */
    public float m_21233_() {
        return (float) m_21133_(Attributes.f_22276_);
    }

    /** heal */
    public void m_5634_(float amount) {
        if (health > 0.0F) m_21153_(health + amount);
    }

    /** setAbsorptionAmount */
    public void m_7911_(float value) {
        absorption = Math.max(0.0F, value);
    }

    /** isDeadOrDying */
    public boolean m_21224_() {
        return health <= 0.0F;
    }

    @Override
    public boolean m_6084_() {
        return super.m_6084_() && !m_21224_();
    }

    /** getArmorValue */
    public int m_21230_() {
        return attributes.containsKey(Attributes.f_22284_) ? (int) Math.floor(m_21133_(Attributes.f_22284_)) : 0;
    }

    /** getMobType */
    public MobType m_6336_() {
        return MobType.f_21640_;
    }

    /** isPickable: what is not removed can be hit and picked */
    @Override
    public boolean m_6087_() {
        return !m_213877_();
    }

    // ---- hurt and death ----------------------------------------------------------------------------

    /**
     * hurt: LivingAttackEvent first (cancel stops the hit); then nothing for the invulnerable, the client side, the dead or
     * no damage. Within the invulnerable time after a hit only what a bigger hit adds counts. The attacker becomes the
     * last to have hurt it; a hit from something knocks it back; at no health it dies.
     */
    public boolean m_6469_(DamageSource source, float amount) {
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source))) return false;
        if (m_6673_(source) || m_9236_().m_5776_() || m_21224_() || amount <= 0.0F) return false;
        f_20891_ = 0;
        boolean fullHit = true;
        if (f_19802_ > 10) {
            if (amount <= lastHurt) return false;
            m_6475_(source, amount - lastHurt);
            lastHurt = amount;
            fullHit = false;
        } else {
            lastHurt = amount;
            f_19802_ = 20;
            m_6475_(source, amount);
            f_20917_ = 10;
            f_20916_ = f_20917_;
        }
        Entity attacker = source.m_7639_();
        if (attacker instanceof LivingEntity living && attacker != this) m_6703_(living);
        if (fullHit) {
            m_5834_();
            Entity direct = source.m_7640_();
            if (direct != null && direct != this) {
                double dx = direct.m_20185_() - m_20185_();
                double dz = direct.m_20189_() - m_20189_();
                while (dx * dx + dz * dz < 1.0E-4) {
                    dx = (Math.random() - Math.random()) * 0.01;
                    dz = (Math.random() - Math.random()) * 0.01;
                }
                m_147240_(0.4, dx, dz);
            }
        }
        if (m_21224_()) m_6667_(source);
        return true;
    }

    /** actuallyHurt: LivingHurtEvent may change the amount or cancel; armour, resistance and absorption take their share; the rest comes off the health. */
    protected void m_6475_(DamageSource source, float amount) {
        if (m_6673_(source)) return;
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        amount = event.getAmount();
        if (amount <= 0.0F) return;
        amount = m_21161_(source, amount);
        amount = m_6515_(source, amount);
        float afterAbsorption = Math.max(amount - absorption, 0.0F);
        m_7911_(absorption - (amount - afterAbsorption));
        if (afterAbsorption != 0.0F) m_21153_(m_21223_() - afterAbsorption);
    }

    /** getDamageAfterArmorAbsorb: armour and toughness take their share unless the damage bypasses armour. */
    protected float m_21161_(DamageSource source, float amount) {
        if (source.m_269533_(net.minecraft.tags.DamageTypeTags.f_268490_)) return amount;
        float armor = m_21230_();
        float toughness = attributes.containsKey(Attributes.f_22285_) ? (float) m_21133_(Attributes.f_22285_) : 0.0F;
        float toughnessFactor = 2.0F + toughness / 4.0F;
        float reduction = Math.max(0.0F, Math.min(20.0F, Math.max(armor / 5.0F, armor - amount / toughnessFactor)));
        return amount * (1.0F - reduction / 25.0F);
    }

    /** getDamageAfterMagicAbsorb: the stand-in knows no resistance or protection enchantments, so all of it. */
    protected float m_6515_(DamageSource source, float amount) {
        return amount;
    }

    /** die: LivingDeathEvent first (cancel keeps it alive); then it is dead and drops its loot through LivingDropsEvent. */
    public void m_6667_(DamageSource source) {
        if (m_213877_() || f_20890_) return;
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        f_20890_ = true;
        if (!m_9236_().m_5776_()) m_6668_(source);
    }

    /** dropAllDeathLoot: what the entity drops goes to LivingDropsEvent; unless cancelled it lands in the level. */
    protected void m_6668_(DamageSource source) {
        capturedDrops = new ArrayList<>();
        boolean recentlyHit = lastHurtByMob != null && f_19797_ - lastHurtByMobTimestamp < 100;
        m_7472_(source, 0, recentlyHit);
        m_5907_();
        List<ItemEntity> drops = capturedDrops;
        capturedDrops = null;
        LivingDropsEvent event = new LivingDropsEvent(this, drops);
        if (!MinecraftForge.EVENT_BUS.post(event)) {
            for (ItemEntity item : event.getDrops()) m_9236_().m_7967_(item);
        }
    }

    /** dropCustomDeathLoot: the entity's own loot; none by default */
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
    }

    /** dropEquipment: none by default */
    protected void m_5907_() {
    }

    /** spawnAtLocation: drops the stack where the entity is (gathered for LivingDropsEvent while it dies). */
    public ItemEntity m_19983_(ItemStack stack) {
        if (stack.m_41619_()) return null;
        ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20186_(), m_20189_(), stack);
        item.m_32010_(10);
        if (capturedDrops != null) capturedDrops.add(item);
        else m_9236_().m_7967_(item);
        return item;
    }

    /** onBelowWorld: a living thing below the world takes void damage instead of vanishing */
    @Override
    protected void m_6088_() {
        m_6469_(m_269291_().m_269341_(), 4.0F);
    }

    /** tickDeath: twenty ticks after death a dead non-player is removed */
    protected void m_6153_() {
        f_20919_++;
        if (f_20919_ >= 20 && !m_213877_() && !(this instanceof net.minecraft.world.entity.player.Player)) m_142687_(RemovalReason.KILLED);
    }

    /** causeFallDamage: LivingFallEvent may change or cancel; past three blocks each block hurts. */
    @Override
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        LivingFallEvent event = new LivingFallEvent(this, fallDistance, multiplier);
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        super.m_142535_(event.getDistance(), event.getDamageMultiplier(), source);
        int damage = (int) Math.ceil((event.getDistance() - 3.0F) * event.getDamageMultiplier());
        if (damage <= 0) return false;
        m_6469_(source, damage);
        return true;
    }

    /** knockback: pushed away from (x, z) by the strength, less the knockback resistance. */
    public void m_147240_(double strength, double x, double z) {
        if (attributes.containsKey(Attributes.f_22278_)) strength *= 1.0 - m_21133_(Attributes.f_22278_);
        if (strength <= 0.0) return;
        f_19812_ = true;
        Vec3 motion = m_20184_();
        Vec3 push = new Vec3(x, 0.0, z).m_82541_().m_82490_(strength);
        m_20334_(motion.f_82479_ / 2.0 - push.f_82479_, m_20096_() ? Math.min(0.4, motion.f_82480_ / 2.0 + strength) : motion.f_82480_,
                motion.f_82481_ / 2.0 - push.f_82481_);
    }

    /** getLastHurtByMob */
    public LivingEntity m_21188_() {
        return lastHurtByMob;
    }

    /** getLastHurtByMobTimestamp */
    public int m_21213_() {
        return lastHurtByMobTimestamp;
    }

    /** setLastHurtByMob */
    public void m_6703_(LivingEntity attacker) {
        lastHurtByMob = attacker;
        lastHurtByMobTimestamp = f_19797_;
    }

    /** getLastHurtMob */
    public LivingEntity m_21214_() {
        return lastHurtMob;
    }

    /** getLastHurtMobTimestamp */
    public int m_21215_() {
        return lastHurtMobTimestamp;
    }

    /** setLastHurtMob */
    public void m_21335_(Entity target) {
        lastHurtMob = target instanceof LivingEntity living ? living : null;
        lastHurtMobTimestamp = f_19797_;
    }

    /** doHurtTarget: a living entity without a weapon of its own hits for nothing */
    public boolean m_7327_(Entity target) {
        m_21335_(target);
        return false;
    }

    /** canAttack: not what is invulnerable or a spectator, nor a player in creative */
    public boolean m_6779_(LivingEntity target) {
        if (target.m_20147_() || target.m_5833_()) return false;
        return !(target instanceof net.minecraft.world.entity.player.Player player && player.m_7500_());
    }

    /** hasLineOfSight: in the same level, within 128 blocks, and no block between the eyes */
    public boolean m_142582_(Entity other) {
        if (other.m_9236_() != m_9236_()) return false;
        Vec3 from = new Vec3(m_20185_(), m_20188_(), m_20189_());
        Vec3 to = new Vec3(other.m_20185_(), other.m_20188_(), other.m_20189_());
        if (to.m_82554_(from) > 128.0) return false;
        return m_9236_().m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this)).m_6662_() == HitResult.Type.MISS;
    }

    /** isFallFlying */
    public boolean m_21255_() {
        return false;
    }

    /** swing */
    public void m_6674_(InteractionHand hand) {
        m_21011_(hand, false);
    }

    /** swing(hand, updateSelf) */
    public void m_21011_(InteractionHand hand, boolean updateSelf) {
        if (!f_20911_ || f_20913_ >= 3 || f_20913_ < 0) {
            f_20913_ = -1;
            f_20911_ = true;
        }
    }

    // ---- effects -----------------------------------------------------------------------------------

    /** addEffect */
    public boolean m_7292_(MobEffectInstance effect) {
        return m_147207_(effect, null);
    }

    /** addEffect(effect, source): MobEffectEvent.Applicable may refuse it; MobEffectEvent.Added is told; a running effect of the kind is updated. */
    public boolean m_147207_(MobEffectInstance effect, Entity source) {
        if (!m_7301_(effect)) return false;
        MobEffectInstance old = effects.get(effect.m_19544_());
        MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Added(this, effect));
        if (old == null) {
            effects.put(effect.m_19544_(), effect);
            effect.m_19544_().applyModifiers(this, effect.m_19564_(), true);
            return true;
        }
        if (!old.m_19558_(effect)) return false;
        old.m_19544_().applyModifiers(this, old.m_19564_(), true);
        return true;
    }

    /** onEffectRemoved: the effect's attribute modifiers come off; whether there was one */
    private boolean effectRemoved(MobEffectInstance effect) {
        if (effect != null) effect.m_19544_().applyModifiers(this, effect.m_19564_(), false);
        return effect != null;
    }

    /** canBeAffected: MobEffectEvent.Applicable decides when it allows or denies; else anything may affect a living entity. */
    public boolean m_7301_(MobEffectInstance effect) {
        MobEffectEvent.Applicable event = new MobEffectEvent.Applicable(this, effect);
        MinecraftForge.EVENT_BUS.post(event);
        if (event.getResult() != Event.Result.DEFAULT) return event.getResult() == Event.Result.ALLOW;
        return true;
    }

    /** getActiveEffects */
    public Collection<MobEffectInstance> m_21220_() {
        return effects.values();
    }

    /** hasEffect */
    public boolean m_21023_(MobEffect effect) {
        return effects.containsKey(effect);
    }

    /** getEffect */
    public MobEffectInstance m_21124_(MobEffect effect) {
        return effects.get(effect);
    }

    /** removeEffect: MobEffectEvent.Remove may keep it; true if it was taken off. */
    public boolean m_21195_(MobEffect effect) {
        if (MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Remove(this, effect))) return false;
        return effectRemoved(effects.remove(effect));
    }

    /** removeAllEffects: each one may be kept by MobEffectEvent.Remove */
    public boolean m_21219_() {
        boolean any = false;
        for (MobEffectInstance effect : List.copyOf(effects.values())) {
            if (MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Remove(this, effect))) continue;
            effectRemoved(effects.remove(effect.m_19544_()));
            any = true;
        }
        return any;
    }

    /** curePotionEffects (Forge): what drinking milk does; takes off each effect the item cures (by its curative items), unless MobEffectEvent.Remove keeps it. */
    public boolean curePotionEffects(ItemStack curativeItem) {
        boolean any = false;
        for (MobEffectInstance effect : List.copyOf(effects.values())) {
            if (effect.m_19544_().getCurativeItems().stream().noneMatch(s -> s.m_150930_(curativeItem.m_41720_()))) continue;
            if (MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Remove(this, effect))) continue;
            any |= effectRemoved(effects.remove(effect.m_19544_()));
        }
        return any;
    }

    /** tickEffects: each effect acts and counts down; run-out ones are taken off. */
    protected void m_21217_() {
        for (MobEffectInstance effect : List.copyOf(effects.values())) {
            if (effects.get(effect.m_19544_()) != effect) continue;
            if (!effect.m_19552_(this, () -> { }) && effects.remove(effect.m_19544_(), effect)) effectRemoved(effect);
        }
    }

    // ---- equipment ---------------------------------------------------------------------------------

    /** getItemBySlot */
    public ItemStack m_6844_(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.f_41583_);
    }

    /** The tick's equipment check: a stack that left a slot takes its attribute modifiers (Forge's getAttributeModifiers) with it, one that came puts its own on. */
    private void applyEquipmentChanges() {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack was = worn.getOrDefault(slot, ItemStack.f_41583_), now = m_6844_(slot);
            if (was == now) continue;
            if (!was.m_41619_()) was.m_41720_().getAttributeModifiers(slot, was).forEach((a, m) -> { if (m_21051_(a) != null) m_21051_(a).m_22120_(m.m_22209_()); });
            if (!now.m_41619_()) now.m_41720_().getAttributeModifiers(slot, now).forEach((a, m) -> {
                AttributeInstance instance = m_21051_(a);
                if (instance == null) return;
                instance.m_22120_(m.m_22209_());
                instance.m_22118_(m);
            });
            worn.put(slot, now);
        }
    }

    /** setItemSlot */
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    /** getItemInHand */
    public ItemStack m_21120_(InteractionHand hand) {
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    /** setItemInHand */
    public void m_21008_(InteractionHand hand, ItemStack stack) {
        m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    /** getMainHandItem */
    public ItemStack m_21205_() {
        return m_6844_(EquipmentSlot.MAINHAND);
    }

    /** broadcastBreakEvent: the breaking sound and particles; nothing in the stand-in */
    public void m_21166_(EquipmentSlot slot) {
    }

    // ---- movement and ticking ----------------------------------------------------------------------

    /** setSpeed */
    public void m_7910_(float value) {
        speed = value;
    }

    /** setZza */
    public void m_21564_(float value) {
        f_20902_ = value;
    }

    /** setJumping */
    public void m_6862_(boolean value) {
        f_20899_ = value;
    }

    /** getNoActionTime */
    public int m_21216_() {
        return f_20891_;
    }

    @Override
    public void m_5616_(float v) {
        f_20885_ = v;
    }

    /** tick: LivingTickEvent first (cancel skips the tick); then the entity's base tick, its AI and movement. */
    @Override
    public void m_8119_() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) return;
        super.m_8119_();
        if (!m_9236_().m_5776_()) applyEquipmentChanges();
        f_20884_ = f_20883_;
        f_20886_ = f_20885_;
        m_8107_();
        if (f_20911_ && ++f_20913_ >= 6) {
            f_20913_ = 0;
            f_20911_ = false;
        }
        double moved = Math.sqrt(Math.pow(m_20185_() - f_19854_, 2) + Math.pow(m_20189_() - f_19856_, 2));
        f_267362_.m_267566_((float) Math.min(moved * 4.0, 1.0), 0.4F);
    }

    /** baseTick: also the hurt and death timers and the effects; the attacker is forgotten after five seconds. */
    @Override
    public void m_6075_() {
        super.m_6075_();
        if (f_20916_ > 0) f_20916_--;
        if (m_21224_() && !m_213877_()) m_6153_();
        if (lastHurtByMob != null && (!lastHurtByMob.m_6084_() || f_19797_ - lastHurtByMobTimestamp > 100)) lastHurtByMob = null;
        if (lastHurtMob != null && !lastHurtMob.m_6084_()) lastHurtMob = null;
        m_21217_();
    }

    /** aiStep: the entity's own AI on the server, a jump where it can, then its travel. */
    public void m_8107_() {
        if (noJumpDelay > 0) noJumpDelay--;
        if (m_21224_()) {
            f_20899_ = false;
        } else if (!m_9236_().m_5776_()) {
            m_6140_();
        }
        if (f_20899_ && noJumpDelay == 0) {
            if (m_20069_() || m_20077_()) {
                m_20256_(m_20184_().m_82520_(0.0, 0.04, 0.0));
            } else if (m_20096_()) {
                m_6135_();
                noJumpDelay = 10;
            }
        }
        f_20891_++;
        f_20902_ *= 0.98F;
        m_7023_(new Vec3(0.0, 0.0, f_20902_));
    }

    /** serverAiStep: nothing for a plain living entity */
    protected void m_6140_() {
    }

    /** jumpFromGround */
    protected void m_6135_() {
        Vec3 motion = m_20184_();
        m_20334_(motion.f_82479_, 0.42, motion.f_82481_);
        f_19812_ = true;
    }

    /**
     * travel: moves by the motion, which then slows by friction, and falls by gravity (unless it has none). The stand-in
     * has no terrain, so a living entity stands on the height it was put at (set by setPos, teleports and loading) as on
     * a floor: what goes up comes back down to it, landing there as on the ground (fall damage included).
     */
    public void m_7023_(Vec3 input) {
        if (m_20159_()) return;
        if (Double.isNaN(floorY)) floorY = m_20186_();
        // The walking input, turned to the facing, adds to the motion: by the speed on the ground, by 0.02 in the air.
        double walk = input.m_82556_() < 1.0E-7 ? 0.0 : (m_20096_() ? speed : 0.02F) / Math.max(1.0, input.m_82553_());
        float yaw = m_146908_() * ((float) Math.PI / 180F);
        Vec3 motion = m_20184_().m_82520_((input.f_82479_ * Math.cos(yaw) - input.f_82481_ * Math.sin(yaw)) * walk, input.f_82480_ * walk,
                (input.f_82481_ * Math.cos(yaw) + input.f_82479_ * Math.sin(yaw)) * walk);
        if (motion.m_82556_() == 0.0 && m_20186_() <= floorY + 1.0E-4) {
            m_6853_(true);
            return;
        }
        moving = true;
        try {
            m_6478_(MoverType.SELF, motion);
            if (m_20186_() < floorY) m_6034_(m_20185_(), floorY, m_20189_());
        } finally {
            moving = false;
        }
        boolean landed = m_20186_() <= floorY + 1.0E-4 && motion.f_82480_ <= 0.0;
        if (landed) {
            m_6853_(true);
            if (f_19789_ > 0.0F) m_142535_(f_19789_, 1.0F, m_269291_().m_268989_());
            f_19789_ = 0.0F;
        }
        double friction = m_20096_() ? 0.546 : 0.91;
        double x = motion.f_82479_ * friction;
        double y = landed ? 0.0 : (m_20068_() ? motion.f_82480_ : motion.f_82480_ - m_21133_(net.minecraftforge.common.ForgeMod.ENTITY_GRAVITY.get())) * 0.98;
        double z = motion.f_82481_ * friction;
        m_20334_(Math.abs(x) < 0.003 ? 0.0 : x, Math.abs(y) < 0.003 && (landed || m_20068_()) ? 0.0 : y, Math.abs(z) < 0.003 ? 0.0 : z);
    }

    /** setPos: where a living entity is put is the height it stands on. */
    @Override
    public void m_6034_(double x, double y, double z) {
        super.m_6034_(x, y, z);
        if (!moving) floorY = y;
    }

    // ---- save and load -----------------------------------------------------------------------------

    /** Health, absorption, timers, attributes with their permanent modifiers, effects and equipment. */
    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128350_("Health", health);
        tag.m_128350_("AbsorptionAmount", absorption);
        tag.m_128376_("HurtTime", (short) f_20916_);
        tag.m_128376_("DeathTime", (short) f_20919_);
        ListTag attributeList = new ListTag();
        for (AttributeInstance instance : attributes.values()) attributeList.add(instance.m_22136_());
        tag.m_128365_("Attributes", attributeList);
        if (!effects.isEmpty()) {
            ListTag effectList = new ListTag();
            for (MobEffectInstance effect : effects.values()) effectList.add(effect.m_19555_(new CompoundTag()));
            tag.m_128365_("ActiveEffects", effectList);
        }
        ListTag equipmentList = new ListTag();
        for (Map.Entry<EquipmentSlot, ItemStack> e : equipment.entrySet()) {
            if (e.getValue().m_41619_()) continue;
            CompoundTag item = e.getValue().m_41739_(new CompoundTag());
            item.m_128359_("Slot", e.getKey().name());
            equipmentList.add(item);
        }
        if (!equipmentList.isEmpty()) tag.m_128365_("Equipment", equipmentList);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        m_7911_(tag.m_128457_("AbsorptionAmount"));
        ListTag attributeList = tag.m_128437_("Attributes", Tag.TAG_COMPOUND);
        for (int i = 0; i < attributeList.size(); i++) {
            CompoundTag entry = attributeList.m_128728_(i);
            for (AttributeInstance instance : attributes.values()) {
                if (instance.m_22099_().m_22087_().equals(entry.m_128461_("Name"))) instance.m_22113_(entry);
            }
        }
        ListTag effectList = tag.m_128437_("ActiveEffects", Tag.TAG_COMPOUND);
        for (int i = 0; i < effectList.size(); i++) {
            MobEffectInstance effect = MobEffectInstance.m_19560_(effectList.m_128728_(i));
            if (effect == null) continue;
            effects.put(effect.m_19544_(), effect);
            effect.m_19544_().applyModifiers(this, effect.m_19564_(), true);
        }
        if (tag.m_128441_("Health")) m_21153_(tag.m_128457_("Health"));
        f_20916_ = tag.m_128448_("HurtTime");
        f_20919_ = tag.m_128448_("DeathTime");
        ListTag equipmentList = tag.m_128437_("Equipment", Tag.TAG_COMPOUND);
        for (int i = 0; i < equipmentList.size(); i++) {
            CompoundTag item = equipmentList.m_128728_(i);
            try {
                m_8061_(EquipmentSlot.valueOf(item.m_128461_("Slot")), ItemStack.m_41712_(item));
            } catch (IllegalArgumentException ignored) {
                // a slot this stand-in does not know
            }
        }
    }
}
