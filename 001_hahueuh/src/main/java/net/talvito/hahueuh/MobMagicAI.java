package net.talvito.hahueuh;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.talvito.hahueuh.capability.MobWitchFactorData;
import net.talvito.hahueuh.magic.Spell;
import net.talvito.hahueuh.magic.SpellRegistry;

/**
 * Drives casting for magic-using mobs (see {@link MobMagic}).
 *
 * 1. Each tick: rolls the gift on first contact, recharges mana once a
 *    second, drops protected targets, and on the configured interval tries
 *    a weighted spell against the current target in range and sight.
 *
 * 2. When attacked: cancels the current cast and, for mobs without their own
 *    {@link NearestAttackableTargetGoal}, arms a timed retaliation through a
 *    {@link HurtByTargetGoal}.
 *
 * Contractors' attacks are echoed by their nearby Beatrice spirits. Protected
 * targets are never chosen (see {@link MobMagic#isProtectedTarget}).
 */
public final class MobMagicAI {

    /**
     * Compared against the squared distance, so the limit is 576.
     */
    private static final double CAST_RANGE = 24.0;

    private final MobSpellCasting casting = new MobSpellCasting();
    /** mob uuid -> server tick until which retaliation is active. */
    private final Map<UUID, Integer> retaliationUntilTick = new ConcurrentHashMap<>();

    public MobSpellCasting casting() {
        return casting;
    }

    @SubscribeEvent
    public void onEntityTick(LivingEvent.LivingTickEvent event) {
        if (!(event.getEntity() instanceof Mob mob)) return;
        if (!(mob.m_9236_() instanceof ServerLevel level)) return;
        // Beatrice casts even when mob magic is disabled in config.
        boolean familiar = mob instanceof BeatriceEntity;
        if (!familiar && !ConfigMagic.MOB_MAGIC_ENABLED.get()) return;

        // Non-eligible mobs never roll; they act only while a contract binds them.
        if (MobWitchFactorData.get(mob).getMagicRolled() == 0) {
            // Not rolled yet: eligible types roll now; others stay dormant
            // unless a temporary contract binds them.
            if (MobMagic.isEligibleType(mob)) {
                MobMagic.ensureRolled(mob);
            } else if (!MobTempContract.active(mob)) {
                return;
            }
        }
        if (!MobMagic.isMagicUser(mob)) return;

        // Once per second, matching the per-second recharge rates.
        if (mob.f_19797_ % 20 == 0) MobMagic.chargeTick(mob);

        LivingEntity target = mob.m_5448_();
        if (target != null && MobMagic.isProtectedTarget(mob, target)) {
            mob.m_6710_(null);
            target = null;
        }

        // Sitting overrides everything: target and wind-up are dropped each tick.
        if (mob instanceof TamableAnimal tameable
                && tameable.m_21827_()) {
            // sitting: drop the target and stop casting
            if (target != null) mob.m_6710_(null);
            casting.cancel(mob);
            return;
        }

        // Advances any running cast before retaliation expiry and the attempt check.
        casting.tick(mob);
        expireRetaliation(level, mob);

        if (casting.isCasting(mob)) return; // committed to the current cast
        // The floor of 1 stops a 0-second setting from making the modulo divide by zero.
        int attemptInterval = Math.max(1, ConfigMagic.MOB_CAST_ATTEMPT_SECONDS.get() * 20);
        if (mob.f_19797_ % attemptInterval != 0) return;

        // Re-read, since expiry may have cleared the target after the earlier check.
        target = mob.m_5448_();
        if (target != null && target.m_6084_()) {
            if (MobMagic.isProtectedTarget(mob, target)) return;
            if (mob.m_20280_(target) > CAST_RANGE * CAST_RANGE) return;
            if (!mob.m_142582_(target)) return; // can't see = can't target
            tryCast(mob, target);
        }
    }

    /** Picks one spell by a single weighted roll and starts casting it at
     *  the target. */
    private void tryCast(Mob mob, LivingEntity target) {
        long gameTime = mob.m_9236_().m_46467_();
        List<MobSpells.Entry> plan = MobSpells.allowedFor(mob);
        if (plan.isEmpty()) return;

        // Known spells that are off cooldown and affordable, weighted by
        // their configured chance.
        List<Spell> usable = new ArrayList<>();
        List<Double> weights = new ArrayList<>();
        double totalWeight = 0.0;
        for (MobSpells.Entry e : plan) {
            Spell spell = SpellRegistry.get(e.id()).orElse(null);
            if (spell == null) continue; // unknown id: skip
            double w = e.chance().getAsDouble();
            if (w <= 0.0) continue;
            if (casting.isOnCooldown(mob, spell, gameTime)) continue;
            if (!casting.canAfford(mob, spell)) continue;
            usable.add(spell);
            weights.add(w);
            totalWeight += w;
        }
        if (usable.isEmpty()) return;

        // Roll-then-scan: a roll past the total weight casts nothing;
        // otherwise the first spell whose accumulating weight passes it.
        double roll = mob.m_217043_().m_188500_() * 100.0;
        if (roll >= totalWeight) return;
        double accum = 0.0;
        for (int i = 0; i < usable.size(); i++) {
            accum += weights.get(i);
            if (roll < accum) {
                casting.tryStart(mob, usable.get(i), target);
                return;
            }
        }
    }

    /** Attacked magic user: cancel the wind-up and arm retaliation. */
    @SubscribeEvent
    public void onMagicMobHurt(LivingAttackEvent event) {
        if (!(event.getEntity() instanceof Mob mob)) return;
        if (!(mob.m_9236_() instanceof ServerLevel level)) return;
        if (!MobMagic.isMagicUser(mob)) return;
        // The cast is cancelled on any attack, even one without a living attacker.
        casting.cancel(mob);

        if (!(event.getSource().m_7639_() instanceof LivingEntity attacker) || attacker == mob) return;
        if (MobMagic.isProtectedTarget(mob, attacker)) return;

        int seconds = ConfigMagic.MOB_MAGIC_RETALIATION_SECONDS.get();
        if (seconds <= 0 || hasNativeTargetGoal(mob)) return; // disabled, or the mob targets on its own
        ensureRetaliationGoal(mob);
        MobAbilityAI.ensureMeleeRetaliation(mob);
        // Ten seconds armed at tick 1000 lasts until tick 1200.
        retaliationUntilTick.put(mob.m_20148_(), level.m_7654_().m_129921_() + seconds * 20);
        // Start hating the aggressor right now, not only at the next goal tick.
        LivingEntity current = mob.m_5448_();
        // An existing live target is kept; the attacker only fills an empty slot.
        if (current == null || !current.m_6084_()) mob.m_6710_(attacker);
    }

    /** When a player attacks something, their nearby Beatrice spirits that
     *  are not ordered to sit take the victim as their target. */
    @SubscribeEvent
    public void onContractorAttack(LivingAttackEvent event) {
        if (!(event.getSource().m_7639_() instanceof Player player)) return;
        // Runs only on the server.
        if (player.m_9236_().f_46443_) return;
        LivingEntity victim = event.getEntity();
        if (victim == player) return;
        // Covers owned Beatrice spirits within 32 blocks that are not sitting, on every attack by
        // their owner.
        var pack = player.m_9236_().m_6443_(BeatriceEntity.class,
                player.m_20191_().m_82400_(32.0),
                v -> v.m_6084_() && v.m_21830_(player) && !v.m_21827_());
        for (BeatriceEntity vassal : pack) {
            if (MobMagic.isProtectedTarget(vassal, victim)) continue;
            vassal.m_6710_(victim);
        }
    }

    @SubscribeEvent
    public void onMagicMobDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof Mob mob)) return;
        casting.forget(mob);
        retaliationUntilTick.remove(mob.m_20148_());
    }

    @SubscribeEvent
    public void onServerStopping(ServerStoppingEvent event) {
        casting.clearAll();
        retaliationUntilTick.clear();
    }

    /** Ends a timed retaliation once it runs out and clears the mob's
     *  current target. */
    private void expireRetaliation(ServerLevel level, Mob mob) {
        Integer until = retaliationUntilTick.get(mob.m_20148_());
        int now = level.m_7654_().m_129921_();
        // Expiry clears whatever the mob targets at that point, not only the attacker.
        if (until == null || now < until) return;
        retaliationUntilTick.remove(mob.m_20148_());
        // A running HurtByTargetGoal would set its remembered attacker again, so it is stopped too.
        for (WrappedGoal goal : mob.f_21346_.m_148105_())
            if (goal.m_7620_() && goal.m_26015_() instanceof HurtByTargetGoal) goal.m_8041_();
        if (mob.m_5448_() != null) mob.m_6710_(null);
    }

    /** True if the mob already carries its own
     *  {@link NearestAttackableTargetGoal}, in which case retaliation stays
     *  off. */
    private static boolean hasNativeTargetGoal(Mob mob) {
        for (WrappedGoal goal : mob.f_21346_.m_148105_()) {
            var inner = goal.m_26015_();
            if (inner instanceof NearestAttackableTargetGoal<?>) return true;
        }
        return false;
    }

    private static void ensureRetaliationGoal(Mob mob) {
        // HurtByTargetGoal needs a PathfinderMob; other mobs get no goal here.
        if (!(mob instanceof PathfinderMob pathfinder)) return;
        for (WrappedGoal goal : mob.f_21346_.m_148105_()) {
            // Checked on every hit, so repeated attacks do not stack goals.
            if (goal.m_26015_() instanceof HurtByTargetGoal) return; // already has one
        }
        // Priority 1 target goal so the mob targets whoever hurts it.
        mob.f_21346_.m_25352_(1, new HurtByTargetGoal(pathfinder));
    }
}
