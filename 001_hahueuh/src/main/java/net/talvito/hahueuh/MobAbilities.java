/*
 * Runs the per-tick abilities that come from divine protections a mob holds, along with the
 * telepathy call for allies. tick is the entry point: it reads the mob's protections once and
 * calls one handler for each protection it finds, always in the same order. Cooldowns live in four
 * static maps that map a mob's UUID to the m_46467_ value at which it may act again. ready checks
 * those maps and start fills them. forgetAll empties every map and clears the backup guard.
 */
package net.talvito.hahueuh;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.phys.Vec3;
import net.talvito.hahueuh.capability.MobWitchFactorData;
import net.talvito.hahueuh.network.WitchFactorAuthority;

/** Server-side effects of mob-held divine protections. */
public final class MobAbilities {

    /**
     * Each cooldown map is keyed by m_20148_ and holds a deadline, not a remaining count, so
     * nothing has to decrement it. Entries are only overwritten or cleared by forgetAll, never
     * removed one at a time.
     */
    private static final Map<UUID, Long> dashReady = new ConcurrentHashMap<>();
    private static final Map<UUID, Long> usurpReady = new ConcurrentHashMap<>();
    private static final Map<UUID, Long> backupReady = new ConcurrentHashMap<>();

    private static final Map<UUID, Long> jockeyReady = new ConcurrentHashMap<>();

    private MobAbilities() {}

    /**
     * After this, every mob counts as ready again for dash, usurp, backup and jockey. It also
     * unblocks callBackup if the flag was left set.
     */
    public static void forgetAll() {
        dashReady.clear();
        usurpReady.clear();
        backupReady.clear();
        jockeyReady.clear();
        callingBackup = false;
    }

    /**
     * Returns at once off a ServerLevel or when the mob holds no protections. Training and
     * Instruction share one teacher call, so holding both still runs it once. The contract regen
     * runs only on ticks where f_19797_ is a multiple of 20.
     */
    public static void tick(Mob mob) {
        if (!(mob.m_9236_() instanceof ServerLevel level)) return;
        List<ResourceLocation> protections = MobProtections.held(mob);
        if (protections.isEmpty()) return;

        if (protections.contains(Clouds.PROTECTION_ID)) {
            tickClouds(mob);
        }
        if (protections.contains(Vegetation.PROTECTION_ID)) {
            tickRevitalize(level, mob);
        }
        if (protections.contains(AirDashing.PROTECTION_ID)) {
            tickAirDash(level, mob);
        }
        if (protections.contains(Usurpation.PROTECTION_ID)) {
            tickUsurp(level, mob, protections);
        }
        if (protections.contains(RidingAnimals.PROTECTION_ID)) {
            tickJockey(level, mob);
        }
        if (protections.contains(Judgement.PROTECTION_ID)) {
            Judgement.tickRestraint(mob);
        }
        if (protections.contains(Training.PROTECTION_ID)
                || protections.contains(Instruction.PROTECTION_ID)) {
            MobTeaching.tickTeacher(level, mob, protections);
        }
        if (protections.contains(GatheringSpirits.PROTECTION_ID)) {
            tickCommune(level, mob);
        }
        if (MobTempContract.active(mob) && mob.f_19797_ % 20 == 0) {
            MobTempContract.regenTick(mob);
        }
    }

    /**
     * Set only while the ally loop runs. Any callBackup made during that loop, including one
     * reached through provoke or m_6710_, returns immediately.
     */
    private static boolean callingBackup = false;

    public static void callBackup(Mob caller, LivingEntity target) {
        if (callingBackup) return;
        if (target == null || target == caller || !target.m_6084_()) return;
        if (!(caller.m_9236_() instanceof ServerLevel level)) return;
        if (!MobProtections.hasAny(caller)) return;
        if (!MobProtections.has(caller, Telepathy.PROTECTION_ID)) return;

        int max = ConfigDivineProtection.MOB_TELEPATHY_MAX_ALLIES.get();
        double range = ConfigDivineProtection.MOB_TELEPATHY_RANGE.get();
        if (max <= 0 || range <= 0.0) return;

        int cd = ConfigDivineProtection.MOB_TELEPATHY_COOLDOWN_SECONDS.get();
        // The cooldown starts before allies are searched, so a call that finds no neighbours or
        // recruits none still uses it up.
        if (!ready(backupReady, caller, cd)) return;
        start(backupReady, caller, cd);

        boolean callerHostile = hostile(caller);
        // A candidate must have the caller's m_6095_, pass m_6084_, and have no m_5448_ or one
        // failing m_6084_. It must also be empowered, unless the caller is an Enemy.
        List<Mob> neighbours = level.m_6443_(Mob.class, caller.m_20191_().m_82400_(range),
                m -> m != caller && m != target && m.m_6084_()
                && m.m_6095_() == caller.m_6095_()
                && (m.m_5448_() == null || !m.m_5448_().m_6084_())
                && (callerHostile || empowered(m)));
        if (neighbours.isEmpty()) return;

        callingBackup = true;
        int called = 0;
        try {
            for (Mob ally : neighbours) {
                // Only allies that actually get the target count toward max. Those skipped as
                // protected do not use a slot.
                if (called >= max) break;
                if (target == ally
                        || MobAbilityAI.isProtectedFrom(ally, target)) continue;

                MobAbilityAI.ensureMeleeRetaliation(ally);

                Judgement.provoke(ally, target);
                ally.m_6710_(target);
                called++;
            }
        } finally {
            callingBackup = false;
        }
        // Particles and sound play only if at least one ally was recruited.
        if (called == 0) return;

        level.m_8767_(ParticleTypes.f_123809_, caller.m_20185_(), caller.m_20188_(), caller.m_20189_(),
                12, 0.4, 0.3, 0.4, 0.05);
        level.m_6263_(null, caller.m_20185_(), caller.m_20186_(), caller.m_20189_(),
                SoundEvents.f_276532_, SoundSource.HOSTILE, 0.8f, 0.8f);
    }

    private static boolean hostile(Mob mob) {
        return mob instanceof Enemy;
    }

    /**
     * True if any one of the four sources is present, for example a mob with zero protections but
     * a finger-hand count of 1.
     */
    private static boolean empowered(Mob mob) {
        return MobProtections.hasAny(mob)
        || MobWitchFactor.authorityOf(mob) != WitchFactorAuthority.NONE
        || MobWitchFactorData.get(mob).getFingerHands() > 0
        || MobMagic.isMagicUser(mob);
    }

    /**
     * A mob is wounded when m_21223_ is below half of m_21233_; for example, 8 against 20 gives 8
     * < 10. While riding, a wounded mob calls m_8127_ only if the thing it rides is a mount type.
     * A mob that is riding never looks for a new mount.
     */
    private static void tickJockey(ServerLevel level, Mob mob) {
        boolean wounded = mob.m_21223_() < mob.m_21233_() * 0.5f;
        if (mob.m_20159_()) {
            if (wounded && isMount(mob.m_20202_())) {
                mob.m_8127_();
            }
            return;
        }
        if (wounded) return;
        int cd = ConfigDivineProtection.MOB_JOCKEY_COOLDOWN_SECONDS.get();
        if (!ready(jockeyReady, mob, cd)) return;
        // The cooldown is spent before the range check and the search, so a failed search still
        // waits out the full cooldown.
        start(jockeyReady, mob, cd);

        double range = ConfigDivineProtection.MOB_JOCKEY_RANGE.get();
        if (range <= 0.0) return;
        List<Mob> nearby = level.m_6443_(Mob.class, mob.m_20191_().m_82400_(range),
                m -> m != mob && isMount(m) && m.m_6084_() && !m.m_20159_()
                && m.m_20197_().isEmpty() && !RidingAnimals.blacklisted(m));
        if (nearby.isEmpty()) return;
        Mob best = nearby.get(0);
        // The candidate with the smallest m_20280_ wins. On a tie, the earlier one in the list is
        // kept.
        for (Mob c : nearby) if (mob.m_20280_(c) < mob.m_20280_(best)) best = c;

        if (mob.m_7998_(best, true)) {
            // A chicken that accepts the rider gets m_28273_(true). The sound plays only if
            // m_7998_ reports success.
            if (best instanceof Chicken chicken) chicken.m_28273_(true);
            level.m_6263_(null, best.m_20185_(), best.m_20186_(), best.m_20189_(),
                    SoundEvents.f_12034_, SoundSource.HOSTILE, 0.6f, 1.3f);
        }
    }

    /**
     * Tries a temporary contract only while the mob has a live target that MobMagic does not treat
     * as protected.
     */
    private static void tickCommune(ServerLevel level, Mob mob) {
        LivingEntity target = mob.m_5448_();
        if (target == null || !target.m_6084_()) return;
        if (MobMagic.isProtectedTarget(mob, target)) return;
        MobTempContract.tryContract(level, mob);
    }

    private static boolean isMount(Entity entity) {
        return entity instanceof Spider || entity instanceof Chicken
        || entity instanceof Pig || entity instanceof AbstractHorse;
    }
    /**
     * At or above the cloud level, any vertical motion that is not upward is zeroed while the
     * horizontal parts are kept. This keeps the mob from sinking, and m_183634_ is called each
     * time.
     */
    private static void tickClouds(Mob mob) {
        if (mob.m_20186_() < Clouds.cloudLevel()) return;
        Vec3 motion = mob.m_20184_();
        if (motion.f_82480_ > 0.0) return;

        mob.m_20334_(motion.f_82479_, 0.0, motion.f_82481_);
        mob.m_6853_(true);
        mob.m_183634_();
    }

    private static void tickRevitalize(ServerLevel level, Mob mob) {
        // The random draw is scaled by 100 and compared with the configured chance. A draw of 0.03
        // becomes 3.0, which passes when the chance is 5 and fails when it is 3.
        if (mob.m_217043_().m_188500_() * 100.0
        >= ConfigDivineProtection.MOB_REVITALIZE_CHANCE.get()) return;

        BlockPos mobPos = mob.m_20183_();
        // The positions are tried in this order, and only the first one that bonemeal accepts is
        // used, so at most one event 1505 fires per tick.
        BlockPos[] nearby = {
            mobPos.m_7495_(), mobPos,
            mobPos.m_122012_(), mobPos.m_122019_(),
            mobPos.m_122029_(), mobPos.m_122024_()
        };
        for (BlockPos pos : nearby) {
            if (bonemeal(level, pos)) {
                level.m_46796_(1505, pos, 0);
                return;
            }
        }
    }

    private static boolean bonemeal(ServerLevel level, BlockPos pos) {
        var state = level.m_8055_(pos);
        if (!(state.m_60734_() instanceof BonemealableBlock bonemealable)) return false;
        // Returns true once m_7370_ accepts the block, even when m_214167_ rejects it and
        // m_214148_ is skipped.
        if (!bonemealable.m_7370_(level, pos, state, false)) return false;
        if (bonemealable.m_214167_(level, level.f_46441_, pos, state)) {
            bonemealable.m_214148_(level, level.f_46441_, pos, state);
        }
        return true;
    }

    private static void tickAirDash(ServerLevel level, Mob mob) {
        if (!ready(dashReady, mob, ConfigDivineProtection.AIR_DASH_COOLDOWN_SECONDS.get())) {
            return;
        }

        Vec3 toward;
        LivingEntity target = mob.m_5448_();
        // With a live target, the dash goes toward it. Otherwise it goes away from the last
        // attacker, but only if m_21213_ is within 40 of f_19797_.
        if (target != null && target.m_6084_()) {
            toward = target.m_20182_().m_82546_(mob.m_20182_());
        } else {
            LivingEntity recent = mob.m_21188_();
            if (recent == null || !recent.m_6084_()) return;
            if (mob.f_19797_ - mob.m_21213_() > 40) return;
            toward = mob.m_20182_().m_82546_(recent.m_20182_());
        }

        // Height is dropped, so only the flat offset sets the direction. A flat offset whose
        // m_82556_ is below 9.0 cancels the dash.
        Vec3 horizontal = new Vec3(toward.f_82479_, 0.0, toward.f_82481_);
        if (horizontal.m_82556_() < 9.0) return;

        Vec3 push = horizontal.m_82541_().m_82490_(ConfigDivineProtection.AIR_DASH_STRENGTH.get());
        mob.m_20334_(push.f_82479_, 0.4, push.f_82481_);
        mob.f_19812_ = true;

        // Unlike backup and jockey, the dash cooldown starts only after the push has been applied.
        start(dashReady, mob, ConfigDivineProtection.AIR_DASH_COOLDOWN_SECONDS.get());
        level.m_8767_(ParticleTypes.f_123796_, mob.m_20185_(),
                mob.m_20186_() + mob.m_20206_() * 0.3, mob.m_20189_(), 14,
                mob.m_20205_() * 0.4, 0.2, mob.m_20205_() * 0.4, 0.03);
        level.m_6263_(null, mob.m_20185_(), mob.m_20186_(), mob.m_20189_(),
                SoundEvents.f_12230_, SoundSource.HOSTILE, 0.9f, 1.5f);
    }

    private static void tickUsurp(ServerLevel level, Mob mob, List<ResourceLocation> held) {
        if (!ready(usurpReady, mob, ConfigDivineProtection.USURP_COOLDOWN_SECONDS.get())) {
            return;
        }
        LivingEntity target = mob.m_5448_();
        if (target == null || !target.m_6084_()) return;
        double range = ConfigDivineProtection.USURP_RANGE.get();
        if (mob.m_20280_(target) > range * range) return;

        List<ResourceLocation> stealable = new ArrayList<>();
        // Candidates leave out Usurpation itself, anything the mob already holds, ids that
        // DivineProtections.get does not know, and unique protections.
        for (ResourceLocation id : DivineProtections.heldBy(target)) {
            if (id.equals(Usurpation.PROTECTION_ID) || held.contains(id)) continue;
            var prot = DivineProtections.get(id);

            if (prot != null && !prot.unique()) stealable.add(id);
        }
        if (stealable.isEmpty()) return;

        ResourceLocation stolen = stealable.get(
                mob.m_217043_().m_188503_(stealable.size()));
        // If revokeFrom fails, nothing is added and the cooldown is not started, so the mob can
        // try again on its next tick.
        if (!DivineProtections.revokeFrom(target, stolen)) return;

        MobProtections.add(mob, stolen);
        start(usurpReady, mob, ConfigDivineProtection.USURP_COOLDOWN_SECONDS.get());
        level.m_6263_(null, mob.m_20185_(), mob.m_20186_(), mob.m_20189_(),
                SoundEvents.f_12513_, SoundSource.HOSTILE, 0.7f, 1.4f);

        if (target instanceof ServerPlayer player) {
            var prot = DivineProtections.get(stolen);
            player.m_5661_(Component.m_237110_(
                    "hahueuh.message.usurp_stolen_from", prot.displayName(), mob.m_7755_()
                    ).m_130940_(ChatFormatting.RED),
                    false);
        }
    }

    private static boolean ready(Map<UUID, Long> timers, Mob mob, int cooldownSeconds) {
        // A cooldown of zero or less means always ready, and start then records nothing.
        if (cooldownSeconds <= 0) return true;
        Long until = timers.get(mob.m_20148_());
        return until == null || mob.m_9236_().m_46467_() >= until;
    }

    private static void start(Map<UUID, Long> timers, Mob mob, int cooldownSeconds) {
        if (cooldownSeconds <= 0) return;
        // The cast to long comes before the multiply by 20, so a large cooldown cannot overflow
        // int. For example, 5 seconds adds 100 to the current m_46467_ value.
        timers.put(mob.m_20148_(),
                mob.m_9236_().m_46467_() + (long) cooldownSeconds * 20L);
    }
}
