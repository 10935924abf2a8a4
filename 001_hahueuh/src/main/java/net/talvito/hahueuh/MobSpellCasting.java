/*
 * Runs timed spell channels for mobs. tryStart checks the spell and records an ActiveCast keyed by
 * the mob's UUID. tick, called once per game tick, drains the school's mana in step with elapsed
 * time and fires the spell through MobSpells.cast when the channel ends. Cooldowns are stored as
 * absolute game-time ends per mob and per cooldown id, set when a cast completes. Cooldown entries
 * are only removed by forget or clearAll.
 */
package net.talvito.hahueuh;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.talvito.hahueuh.magic.Spell;
import net.talvito.hahueuh.magic.SpellRegistry;

/**
 * Channels at most one {@link Spell} per mob at a time, draining mana over the channel and
 * tracking per-spell cooldowns.
 */
public final class MobSpellCasting {

    private static final int TICKS_PER_SECOND = 20;

    /**
     * The target is kept as an entity id and looked up again at completion, so it may have
     * despawned or died by then.
     */
    private static final class ActiveCast {
        final ResourceLocation spellId; final int targetId;
        final int totalTicks; final int effectiveCost;
        int elapsed; int drainedSoFar;
        ActiveCast(ResourceLocation spellId, int targetId, int totalTicks, int effectiveCost) {
            this.spellId = spellId; this.targetId = targetId;
            this.totalTicks = totalTicks; this.effectiveCost = effectiveCost;
        }
    }

    private final Map<UUID, ActiveCast> activeCasts = new HashMap<>();
    /**
     * The outer key is the mob's UUID; the inner map goes from cooldown id to the game time at
     * which the cooldown ends.
     */
    private final Map<UUID, Map<ResourceLocation, Long>> cooldownEnd = new HashMap<>();

    public boolean isCasting(Mob mob) { return activeCasts.containsKey(mob.m_20148_()); }

    public void cancel(Mob mob) {
        // The sound plays only if a cast was actually removed. Mana already drained by tick stays
        // spent.
        if (activeCasts.remove(mob.m_20148_()) == null) return;
        mob.m_9236_().m_5594_(null, mob.m_20183_(), SoundEvents.f_11937_, SoundSource.HOSTILE, 0.6F, 1.1F);
    }

    /** Forgets everything tracked about @p mob. */
    public void forget(Mob mob) {
        activeCasts.remove(mob.m_20148_());
        cooldownEnd.remove(mob.m_20148_());
    }

    public void clearAll() { activeCasts.clear(); cooldownEnd.clear(); }

    public boolean canAfford(Mob mob, Spell spell) {
        MagicSchool school = MobSpells.schoolOf(spell.id());
        // This is the same affordability test tryStart applies, so callers can filter spells
        // before trying them.
        int cost = effectiveManaCost(spell.totalMana(), MobMagic.efficiencyFor(mob, school));
        return MobMagic.manaFor(mob, school) >= cost;
    }

    public boolean isOnCooldown(Mob mob, Spell spell, long gameTime) {
        Map<ResourceLocation, Long> map = cooldownEnd.get(mob.m_20148_());
        if (map == null) return false;
        Long end = map.get(spell.cooldownId());
        return end != null && gameTime < end;
    }

    /** @return whether the cast was accepted (false: already casting / on cooldown / can't afford / drain ratio too high). */
    public boolean tryStart(Mob mob, Spell spell, LivingEntity target) {
        if (isCasting(mob)) return false;
        long gameTime = mob.m_9236_().m_46467_();
        if (isOnCooldown(mob, spell, gameTime)) return false;
        MagicSchool school = MobSpells.schoolOf(spell.id());
        int output = MobMagic.outputFor(mob, school);
        int manaPerTick = spell.manaPerTick();
        // A spell whose per-tick demand is too large a share of the caster's output is refused
        // outright.
        if ((double) manaPerTick / output >= ConfigMagic.CAST_FAIL_RATIO.get()) return false;
        int effectiveCost = effectiveManaCost(spell.totalMana(), MobMagic.efficiencyFor(mob, school));
        if (MobMagic.manaFor(mob, school) < effectiveCost) return false;
        // The channel length is the spell's raw total mana over output, rounded up and at least 1.
        // For example, 45 mana at output 10 channels for 5 ticks.
        int duration = Math.max(1, (int) Math.ceil((double) spell.totalMana() / output));
        activeCasts.put(mob.m_20148_(), new ActiveCast(spell.id(), target.m_19879_(), duration, effectiveCost));
        if (mob.m_9236_() instanceof ServerLevel level) {
            level.m_5594_(null, mob.m_20183_(), SoundEvents.f_11887_, SoundSource.HOSTILE, 0.7F, 0.6F);
        }
        // A contracted spirit announces the spell it starts casting.
        if (mob instanceof ContractedSpirit) SpellChant.broadcast(mob, spell.id());
        return true;
    }

    /** Advances a channel one tick and completes it when its duration has elapsed. */
    public void tick(Mob mob) {
        ActiveCast cast = activeCasts.get(mob.m_20148_());
        if (cast == null) return;
        if (!(mob.m_9236_() instanceof ServerLevel level)) return;
        if (!mob.m_6084_()) { activeCasts.remove(mob.m_20148_()); return; }
        cast.elapsed++;
        // The amount drained so far tracks a rounded share of the cost, so the total always
        // reaches effectiveCost exactly. For example, cost 10 over 4 ticks drains 3, 2, 3 and then
        // 2.
        int targetDrain = (int) Math.round(
                (double) cast.effectiveCost * cast.elapsed / cast.totalTicks);
        int drainNow = targetDrain - cast.drainedSoFar;
        if (drainNow > 0) {
            MobMagic.spendFor(mob, MobSpells.schoolOf(cast.spellId), drainNow);
            cast.drainedSoFar = targetDrain;
        }
        if (cast.elapsed < cast.totalTicks) return;
        // The cast is removed before the spell fires, so the mob is no longer casting while
        // MobSpells.cast runs.
        activeCasts.remove(mob.m_20148_());
        Spell spell = SpellRegistry.get(cast.spellId).orElse(null);
        // A spell missing from the registry ends the cast with no effect and no cooldown.
        if (spell == null) return;
        LivingEntity target = null;
        // A target that is gone or dead becomes null, and the spell is still cast.
        if (level.m_6815_(cast.targetId) instanceof LivingEntity found && found.m_6084_()) target = found;
        MobSpells.cast(mob, cast.spellId, target);
        int seconds = spell.cooldownSeconds();
        if (seconds > 0) {
            cooldownEnd.computeIfAbsent(mob.m_20148_(), k -> new HashMap<>())
                    .put(spell.cooldownId(), level.m_46467_() + (long) seconds * TICKS_PER_SECOND);
        }
    }

    /** Scales a spell's total mana by the configured baseline over the caster's efficiency, at least 1. */
    private static int effectiveManaCost(int rawTotal, int efficiency) {
        double baseline = ConfigMagic.CAST_EFFICIENCY_BASELINE.get();
        // For example, with a baseline of 100 and an efficiency of 200, a raw cost of 40 becomes
        // 20.
        return Math.max(1, (int) Math.round(rawTotal * baseline / efficiency));
    }
}
