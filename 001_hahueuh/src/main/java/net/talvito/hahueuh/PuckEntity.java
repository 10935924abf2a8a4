/*
 * Defines Puck's manifested body. She is a tamed flying mob whose server side follows her owner,
 * runs spirit chatter, picks a flying or grounded pose from her motion, and counts down a recall
 * fade; her client side only drives four animation states from the synced pose. Two synced flags
 * link the sides: DATA_DISSOLVING, set by beginDissolve, and DATA_FLYING, written by the server
 * every tick and read by updateAnimations. A recall through PuckAnchor.recall or a sneaking use by
 * her owner sets the dissolve flag, and FADE_TICKS ticks later the server forgets her in
 * SpiritRecall and discards her. A plain use by her owner cycles PuckSiphon instead.
 */
package net.talvito.hahueuh;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * The flying familiar of a Puck spirit. She is summoned and recalled from her tablet and follows
 * her owner; she does not attack, take fall damage, breed, get leashed or eat.
 */
public class PuckEntity extends TamableAnimal {

    /**
     * Ticks the recall fade runs before the entity is discarded.
     */
    public static final int FADE_TICKS = 10;

    /**
     * Synced so clients also see the fade start. Each side then counts its own dissolveTicks, and
     * only the server acts on the count.
     */
    private static final EntityDataAccessor<Boolean> DATA_DISSOLVING = SynchedEntityData.m_135353_(PuckEntity.class, EntityDataSerializers.f_135035_);

    /**
     * Reset to 0 by beginDissolve and raised once per tick while dissolving. Neither this counter
     * nor the dissolving flag is written by m_7380_, which stores only PuckFlying.
     */
    private int dissolveTicks;

    public boolean isDissolving() {
        return this.f_19804_.m_135370_(DATA_DISSOLVING);
    }

    /**
     * Starts the recall fade; does nothing if she is already fading.
     */
    public void beginDissolve() {
        // This guard keeps a second recall from restarting the count, so the fade ends FADE_TICKS
        // ticks after the first call.
        if (this.isDissolving()) {
            return;
        }
        this.f_19804_.m_135381_(DATA_DISSOLVING, true);
        this.dissolveTicks = 0;
    }

    /** Ticks spent fading so far. */
    public int dissolveTicks() {
        return this.dissolveTicks;
    }


    /**
     * Synced to clients so the animation code sees the pose flip.  Read it through {@link #isFlyingPose()}.
     */
    private static final EntityDataAccessor<Boolean> DATA_FLYING = SynchedEntityData.m_135353_(PuckEntity.class, EntityDataSerializers.f_135035_);

    /** Flying pose, standing still. */
    public final AnimationState idleFlyAnimation = new AnimationState();

    /** Flying pose, moving. */
    public final AnimationState flyingAnimation = new AnimationState();

    /** Grounded pose, standing still. */
    public final AnimationState idleWalkAnimation = new AnimationState();

    /** Grounded pose, moving. */
    public final AnimationState walkingAnimation = new AnimationState();

    /**
     * Swaps in a FlyingMoveControl to match the FlyingPathNavigation that m_6037_ builds;
     * PuckFollowOwnerGoal drives both.
     */
    public PuckEntity(EntityType<? extends PuckEntity> type, Level level) {
        super(type, level);
        this.f_21342_ = new FlyingMoveControl(this, 40, true);
        this.m_20242_(true);
        this.m_21530_();
    }

    /**
     * The first value comes from NamedSpirit.PUCK.baseHealth, so it follows that spirit's entry;
     * the other three values are fixed here.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return TamableAnimal.m_21552_()
                .m_22268_(Attributes.f_22276_, NamedSpirit.PUCK.baseHealth)
                .m_22268_(Attributes.f_22279_, 0.35)
                .m_22268_(Attributes.f_22280_, 1.4)
                .m_22268_(Attributes.f_22277_, 32.0);
    }

    @Override
    protected PathNavigation m_6037_(Level level) {
        FlyingPathNavigation nav = new FlyingPathNavigation(this, level);
        nav.m_26440_(false);
        nav.m_7008_(true);
        return nav;
    }

    /**
     * Lower numbers take precedence. PuckFollowOwnerGoal claims MOVE and LOOK, so while it runs
     * the two looking goals at 2 and 3 cannot take those flags.
     */
    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new PuckFollowOwnerGoal(this));
        this.f_21345_.m_25352_(2, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(3, new RandomLookAroundGoal(this));
    }

    /**
     * Both flags must be defined here, after super, before any get or set on them. A new Puck
     * starts not dissolving.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_DISSOLVING, false);
        this.f_19804_.m_135372_(DATA_FLYING, true); // start airborne; tick logic flips this on ground contact
    }

    /** Read-only view of the synced mode flag for animation/render code. */
    public boolean isFlyingPose() {
        return this.f_19804_.m_135370_(DATA_FLYING);
    }

    public void setFlyingPose(boolean flying) {
        this.f_19804_.m_135381_(DATA_FLYING, flying);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        if (this.isDissolving()) {
            this.dissolveTicks++;
            // Example: beginDissolve sets 0, each later tick raises it to 1, 2 and so on, and on
            // the tenth tick after the call it reaches FADE_TICKS and the server removes her.
            if (!this.m_9236_().f_46443_ && this.dissolveTicks >= FADE_TICKS) {
                // Only the server discards her.
                SpiritRecall.forget(this);
                this.m_146870_();
                // Returning here skips the chatter and pose work on the tick she is removed.
                return;
            }
        }

        if (!this.m_9236_().f_46443_) {
            SpiritRecall.noteEvery(this);
            // manaBand is state threaded through SpiritChatter.tick: each tick's return value
            // becomes the next tick's input.
            manaBand = SpiritChatter.tick(this, NamedSpirit.PUCK, manaBand);
            // Flying pose while off the ground or rising, grounded pose otherwise.
            boolean airborne = !this.m_20096_() || this.m_20184_().f_82480_ > 0.01;
            // Written every server tick, so the true value set by PuckAnchor.summon or loaded from
            // a tag holds only until the first tick recomputes it.
            this.setFlyingPose(airborne);
        } else {
            this.updateAnimations();
        }
    }

    /**
     * Keeps one of the four states running: the three others are stopped first, then the chosen
     * one is started at the current tick count. A value above 1.0E-6 from m_165925_ of the motion
     * counts as moving.
     */
    private void updateAnimations() {
        boolean moving = this.m_20184_().m_165925_() > 1.0E-6;
        if (this.isFlyingPose()) {
            this.idleWalkAnimation.m_216973_();
            this.walkingAnimation.m_216973_();
            if (moving) {
                this.idleFlyAnimation.m_216973_();
                this.flyingAnimation.m_216982_(this.f_19797_);
            } else {
                this.flyingAnimation.m_216973_();
                this.idleFlyAnimation.m_216982_(this.f_19797_);
            }
        } else {
            this.idleFlyAnimation.m_216973_();
            this.flyingAnimation.m_216973_();
            if (moving) {
                this.idleWalkAnimation.m_216973_();
                this.walkingAnimation.m_216982_(this.f_19797_);
            } else {
                this.walkingAnimation.m_216973_();
                this.idleWalkAnimation.m_216982_(this.f_19797_);
            }
        }
    }
    /**
     * Starts at -1, before SpiritChatter.tick has returned anything.
     */
    private int manaBand = -1;

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        // On clients she only answers SUCCESS for her owner and PASS for anyone else; the server
        // branch below does the work.
        if (this.m_9236_().f_46443_) {
            return this.m_21830_(player) ? InteractionResult.SUCCESS : InteractionResult.PASS;
        }
        if (!this.m_21830_(player)) {
            return InteractionResult.PASS;
        }
        // A plain use returns SUCCESS even when the player is not a ServerPlayer and nothing is
        // cycled.
        if (!player.m_6144_()) {
            // A plain use by the owner cycles the siphon mode; a sneaking use recalls her.
            if (player instanceof ServerPlayer sp) PuckSiphon.cycle(sp);
            return InteractionResult.SUCCESS;
        }
        PuckAnchor.recall(this, player);
        return InteractionResult.SUCCESS;
    }

    @Override
    public boolean m_7327_(Entity target) {
        return false;
    }

    @Override
    public boolean m_6785_(double distanceToClosestPlayer) {
        return false;
    }

    @Override
    public boolean m_8023_() {
        return true;
    }

    @Override
    public boolean m_142535_(float fallDistance, float damageMultiplier, DamageSource source) {
        return false;
    }

    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob partner) {
        return null;
    }

    @Override
    public boolean m_6573_(Player player) {
        return false;
    }

    @Override
    public boolean m_6898_(ItemStack stack) {
        return false;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("PuckFlying", this.isFlyingPose());
    }

    /**
     * The loaded pose lasts only until the next server tick recomputes it from her motion.
     */
    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // A tag without the flag loads as flying.
        this.setFlyingPose(!tag.m_128441_("PuckFlying") || tag.m_128471_("PuckFlying"));
    }
}
