package net.talvito.hahueuh;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.talvito.hahueuh.capability.MobWitchFactorData;

/**
 * BEATRICE: a named contracted spirit. A tamable companion that follows and
 * guards her contractor, warps back to them, and vanishes when the contract is
 * revoked or her contractor no longer holds her name.
 */
public class BeatriceEntity extends TamableAnimal implements ContractedSpirit {

    @Override
    public SpiritRank spiritGrade() {
        return null;
    }

    /** True while Beatrice is sitting. The keeper toggles this with a
     *  shift-click (see {@link #m_6071_}); it's synced so the client picks the
     *  sitting or idle animation. */
    private static final EntityDataAccessor<Boolean> DATA_SITTING =
            SynchedEntityData.m_135353_(BeatriceEntity.class, EntityDataSerializers.f_135035_);

    /** Synced toggle for whether the keeper may siphon mana from this spirit.
     *  Default on; flipped by a plain right-click from the keeper (see {@link #m_6071_}). */
    private static final EntityDataAccessor<Boolean> DATA_SIPHON =
            SynchedEntityData.m_135353_(BeatriceEntity.class, EntityDataSerializers.f_135035_);

    public final AnimationState idleAnimation = new AnimationState();
    public final AnimationState sitAnimation = new AnimationState();

    public BeatriceEntity(EntityType<? extends BeatriceEntity> type, Level level) {
        super(type, level);
        this.m_21530_(); // never despawns
    }

    /**
     * Max health comes from her NamedSpirit table, so it changes with that table; the other two
     * values are fixed here.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return TamableAnimal.m_21552_()
                .m_22268_(Attributes.f_22276_, NamedSpirit.BEATRICE.baseHealth) // her own table
                .m_22268_(Attributes.f_22279_, 0.3)
                .m_22268_(Attributes.f_22277_, 32.0);
    }

    @Override
    protected void m_8099_() {
        // Lower numbers win. Sitting at 1 outranks following at 2, so an ordered sit holds even
        // when the keeper walks away.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new SitWhenOrderedToGoal(this));
        this.f_21345_.m_25352_(2, new FollowOwnerGoal(this, 1.0, 6.0F, 2.0F, false));
        this.f_21345_.m_25352_(3, new WaterAvoidingRandomStrollGoal(this, 0.8));
        this.f_21345_.m_25352_(4, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this));
        // Guard duty: fight whatever hit the keeper, and whatever the keeper hit.
        this.f_21346_.m_25352_(1, new OwnerHurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new OwnerHurtTargetGoal(this));
        // The exclusion list is empty, so she strikes back at anything that hurts her. It has the
        // lowest target priority, so the keeper's fights come first.
        this.f_21346_.m_25352_(3, new HurtByTargetGoal(this).m_26044_(new Class[0]));
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Both flags must be defined before anything reads them. Loading saved data later
        // overwrites these defaults.
        this.f_19804_.m_135372_(DATA_SITTING, false);
        this.f_19804_.m_135372_(DATA_SIPHON, true); // spirits siphon mana by default
    }

    /** Keep the synced sit flag in step with vanilla's sitting state, so the
     *  animations follow whether the toggle came from the keeper's
     *  shift-click ({@link #m_6071_}) or the vanilla {@link SitWhenOrderedToGoal}. */
    @Override
    public void m_21837_(boolean sitting) {
        super.m_21837_(sitting);
        this.f_19804_.m_135381_(DATA_SITTING, sitting);
    }

    /** Whether Beatrice is sitting. Read client-side to pick the animation. */
    public boolean isSittingPose() {
        return this.f_19804_.m_135370_(DATA_SITTING);
    }

    /** True while the keeper may siphon mana from this spirit (the default). */
    public boolean isSiphonAllowed() {
        return this.f_19804_.m_135370_(DATA_SIPHON);
    }

    /** Set whether the keeper may siphon mana; synced to the client. */
    public void setSiphonAllowed(boolean allowed) {
        this.f_19804_.m_135381_(DATA_SIPHON, allowed);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Every two seconds, check whether the bond with her keeper still holds.
        if (!this.m_9236_().f_46443_ && this.f_19797_ % 40 == 0 && this.m_21805_() != null) {
            MinecraftServer server = this.m_9236_().m_7654_();
            if (server != null) {
                SpiritRevocations revocations = SpiritRevocations.get(server);
                // A revoked contract dismisses her once and clears the revocation.
                if (revocations.isRevoked(this.m_21805_())) {
                    revocations.clear(this.m_21805_());
                    // SpiritRecall is told before the discard, while the entity is still live.
                    SpiritRecall.forget(this);
                    this.m_146870_();
                    // Stop here, so the rest of the tick never warps or speaks for a discarded
                    // entity.
                    return;
                }
                // An online keeper who no longer holds her name loses her.
                ServerPlayer owner = server.m_6846_().m_11259_(this.m_21805_());
                // Only an online keeper is checked. If the keeper is offline, the lookup gives
                // null and she stays in place.
                if (owner != null && !SpiritArts.holdsNamed(owner, NamedSpirit.BEATRICE)) {
                    SpiritRecall.forget(this);
                    this.m_146870_();
                    return;
                }
            }
        }
        // Once a second, warp her to her keeper rather than walking over.
        if (!this.m_9236_().f_46443_ && this.f_19797_ % 20 == 0) {
            // The 20-tick and 40-tick checks share ticks, so every other warp runs right after the
            // bond check has passed.
            this.tryTeleportToContractor();
        }
        if (!this.m_9236_().f_46443_) {
            SpiritRecall.noteEvery(this);
            // Occasional in-character remarks on her mana.
            this.manaBand = SpiritChatter.tick(this, NamedSpirit.BEATRICE, this.manaBand);
        }

        // Client side: stop one animation before starting the other, so the two never play
        // together.
        if (this.m_9236_().f_46443_) {
            if (this.isSittingPose()) {
                this.idleAnimation.m_216973_();
                this.sitAnimation.m_216982_(this.f_19797_);
            } else {
                this.sitAnimation.m_216973_();
                this.idleAnimation.m_216982_(this.f_19797_);
            }
        }
    }

    /** Last spoken mana band — remarks only when she crosses into a different one. */
    private int manaBand = -1;
    /** Warp her next to her keeper when the keeper is an online player.
     *  Skips while she's sitting. */
    private void tryTeleportToContractor() {
        // Without this check, the once-a-second warp would drag a seated spirit to her keeper.
        if (this.m_21827_()) return;
        // An owner that is not a ServerPlayer gives no warp target, so she stays put.
        if (!(this.m_269323_() instanceof ServerPlayer owner)) return;
        SpiritRecall.teleportToOwner(this, owner, false);
    }

    /**
     * Keeper's right-click: a plain click toggles mana siphoning, a shift-click
     * toggles sitting.
     */
    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        // On the client the result depends only on whether the player is the keeper. The toggles
        // themselves happen below, on the server.
        if (this.m_9236_().f_46443_) {
            return this.m_21830_(player)
                    ? InteractionResult.SUCCESS
                    : InteractionResult.PASS;
        }
        if (!this.m_21830_(player)) return InteractionResult.PASS;   // not your spirit

        // Plain click: toggle the mana siphon and report the new state.
        if (!player.m_6144_()) {
            // The new state is read back after the toggle, so the message and its colour always
            // match what was stored.
            this.setSiphonAllowed(!this.isSiphonAllowed());
            player.m_5661_(Component.m_237115_(this.isSiphonAllowed()
                            ? "hahueuh.message.spirit_siphon_on" : "hahueuh.message.spirit_siphon_off")
                    .m_130940_(this.isSiphonAllowed() ? ChatFormatting.AQUA
                            : ChatFormatting.GRAY), true);
            return InteractionResult.SUCCESS;
        }

        // Set both sit flags together. Setting only one would leave the sit goal and the synced
        // animation flag out of step.
        boolean tailingUp = !this.m_21827_();
        this.m_21839_(tailingUp);
        this.m_21837_(tailingUp);
        this.f_20899_ = false;        // stop any jump
        this.f_21344_.m_26573_();     // stop pathing
        return InteractionResult.SUCCESS;
    }

    /**
     * Form (or re-form) this contract in place. Binds the spirit to {@code owner},
     * imprints her spirit gate, stands her up and makes her persistent.
     */
    public void contractTo(Player owner) {
        // The owner is set first. Standing her up then clears any sit left from a previous keeper,
        // and re-contracting the same keeper resets her the same way.
        this.m_21828_(owner);
        applySpiritGate();
        this.m_21839_(false);
        this.m_21837_(false);
        this.m_21530_();
    }

    /**
     * Imprint this spirit's {@link NamedSpirit#BEATRICE} table onto her capability,
     * in-place (no stat roll).
     */
    public void applySpiritGate() {
        MobWitchFactorData data = MobWitchFactorData.get(this);
        // A fixed value, not a roll. Her stats come from her table, so applying this again gives
        // the same result.
        data.setMagicRolled(2);
        data.setMagicSchools(NamedSpirit.BEATRICE.schoolMask());
        data.setGateOutput(SpiritStats.outputFor(NamedSpirit.BEATRICE, null));
        data.setGateEfficiency(SpiritStats.efficiencyFor(NamedSpirit.BEATRICE, null));
    }

    /** No melee attack of her own. */
    @Override
    public boolean m_7327_(Entity target) {
        return false;
    }

    /** Never despawns for distance. */
    @Override
    public boolean m_6785_(double distance) {
        return false;
    }

    /** Always persists. */
    public boolean m_8023_() {
        return true;
    }

    public AgeableMob m_142606_(ServerLevel level, AgeableMob partner) {
        return null;
    }

    /** Accepts no food. */
    public boolean m_6898_(ItemStack stack) {
        return false;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // These keys are read back in m_7378_ under the same names. Renaming either one loses the
        // state in existing saves.
        tag.m_128379_("BeatriceSitting", this.isSittingPose());
        tag.m_128379_("BeatriceSiphon", this.isSiphonAllowed());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        boolean sitting = tag.m_128471_("BeatriceSitting");
        // Restore through both setters, so the synced DATA_SITTING follows the loaded pose.
        this.m_21839_(sitting);
        this.m_21837_(sitting);
        // Absent tag → default on.
        this.setSiphonAllowed(!tag.m_128441_("BeatriceSiphon") || tag.m_128471_("BeatriceSiphon"));
    }

    /** Stays in peaceful difficulty. */
    @Override
    protected boolean m_8028_() {
        return false;
    }

    /** Her keeper can't hurt her unless ally attacks are enabled for them. */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Returning false refuses the damage outright. Hits from other sources, and the keeper's
        // hits while ally attacks are on, go through normal handling.
        if (source.m_7639_() instanceof Player attacker
                && (this.m_21830_(attacker)
                        && !HahUeuh.PLAYER_ALLIES.allyAttacksEnabled(attacker.m_20148_()))) {
            return false;
        }
        return super.m_6469_(source, amount);
    }

    @Override
    public LivingEntity m_269323_() {
        return super.m_269323_();
    }
}
