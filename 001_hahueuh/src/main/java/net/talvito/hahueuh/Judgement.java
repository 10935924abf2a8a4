package net.talvito.hahueuh;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

/**
 * Judgement: a mob holding this protection spares targets that hold at least one
 * divine protection, unless they have struck it recently; a player holding it can
 * judge what they look at and read the protections it holds.
 *
 * <p>The mechanic has three parts:
 * <ul>
 *   <li>A grudge ({@link #provoke}): striking a mob under Judgement marks the
 *       aggressor for a configured time.</li>
 *   <li>A spare ({@link #spares}): the mob holds Judgement, bears no grudge
 *       against the target, and the target holds at least one protection; the
 *       mob's hostility toward such targets is withdrawn ({@link #tickRestraint}).</li>
 *   <li>The judgement ({@link #handleJudge}): lists the protections held by the
 *       entity the player looks at.</li>
 * </ul>
 */
public final class Judgement {

    public static final ResourceLocation PROTECTION_ID = new ResourceLocation("hahueuh", "judgement");

    /** mobId → (aggressor id → game time the grudge expires). Expiry is checked
     *  on lookup, not scheduled. */
    private static final Map<UUID, Map<UUID, Long>> grudges = new ConcurrentHashMap<>();

    private Judgement() {}

    /**
     * Entries are scrubbed only when looked up, so grudges of mobs never checked again stay until
     * this clears them all.
     */
    public static void forgetAll() {
        grudges.clear();
    }

    // -- the grudge ----------------------------------------------------------

    /**
     * Records a grudge against {@code aggressor} for striking a mob under Judgement.
     * Mobs without Judgement keep no record.
     */
    public static void provoke(Mob mob, LivingEntity aggressor) {
        // A null aggressor, self-damage, or a level whose f_46443_ flag is set records nothing.
        if (aggressor == null || aggressor == mob || mob.m_9236_().f_46443_) return;
        if (!MobProtections.has(mob, PROTECTION_ID)) return;

        // Seconds become ticks at 20 per second, so 30 configured seconds put the expiry 600 ticks
        // after the current game time. The 20L keeps the sum in long arithmetic.
        long expires = mob.m_9236_().m_46467_()
                + ConfigDivineProtection.MOB_JUDGEMENT_GRUDGE_SECONDS.get() * 20L;
        // put replaces any earlier expiry, so each new strike restarts the full grudge rather than
        // adding to it.
        grudges.computeIfAbsent(mob.m_20148_(), k -> new ConcurrentHashMap<>())
                .put(aggressor.m_20148_(), expires);
    }

    /** True while an unexpired grudge against {@code target} is recorded
     *  (expired entries are scrubbed as they are found). */
    private static boolean bearsGrudge(Mob mob, LivingEntity target) {
        Map<UUID, Long> grudge = grudges.get(mob.m_20148_());
        if (grudge == null) return false;
        Long expires = grudge.get(target.m_20148_());
        if (expires == null) return false;

        // The grudge ends on the expiry tick itself. An inner map left empty is dropped so the
        // outer map holds only mobs that still bear grudges.
        if (mob.m_9236_().m_46467_() >= expires) {
            grudge.remove(target.m_20148_());
            if (grudge.isEmpty()) grudges.remove(mob.m_20148_());
            return false;
        }
        return true;
    }

    // -- the spare -----------------------------------------------------------

    /** {@code mob} is held by Judgement and {@code target} may not be struck. */
    public static boolean spares(Mob mob, LivingEntity target) {
        // A null target yields false, so a mob with no target or memory is left alone. A mob never
        // spares itself.
        if (target == null || target == mob || mob.m_9236_().f_46443_) return false;
        if (!MobProtections.has(mob, PROTECTION_ID)) return false;
        // The grudge is checked before the target's protections, so striking the mob overrides any
        // protection the target holds.
        if (bearsGrudge(mob, target)) return false;
        return !DivineProtections.heldBy(target).isEmpty();
    }

    /**
     * Clears the mob's target and its remembered brain target when they point at
     * a spared entity.
     */
    public static void tickRestraint(Mob mob) {
        if (spares(mob, mob.m_5448_())) mob.m_6710_(null);

        Brain<?> brain = mob.m_6274_();
        Optional<LivingEntity> stored = brain.m_257414_(MemoryModuleType.f_26372_);
        if (stored == null) return; // module not registered for this mob's brain
        LivingEntity remembered = stored.orElse(null);
        // An empty memory becomes null here, which spares rejects.
        if (spares(mob, remembered)) {
            brain.m_21936_(MemoryModuleType.f_26372_);
            brain.m_21936_(MemoryModuleType.f_26334_);
        }
    }

    // -- pronouncement ---------------------------------------------------------

    /** The wielder judges what they look at and reads the protections it holds. */
    public static void handleJudge(ServerPlayer wielder) {
        // The cooldown starts only once a target is found, so looking at nothing costs no
        // cooldown. An entity holding no protections still costs it.
        if (!DivineProtections.owns(wielder, PROTECTION_ID)) return;
        if (!ProtectionCooldowns.ready(wielder, HahUeuhAbilities.JUDGE_ABILITY)) return;

        LivingEntity target = DeathGod.lookingAt(wielder,
                ConfigDivineProtection.JUDGE_RANGE.get());
        if (target == null) {
            wielder.m_5661_(Component.m_237115_("hahueuh.message.judge_no_target")
                    .m_130940_(ChatFormatting.RED), true);
            return;
        }
        ProtectionCooldowns.start(wielder, HahUeuhAbilities.JUDGE_ABILITY,
                ConfigDivineProtection.JUDGE_COOLDOWN_SECONDS.get());
        wielder.m_9236_().m_6269_(null, wielder, SoundEvents.f_144243_,
                SoundSource.PLAYERS, 0.8F, 1.0F);

        List<ResourceLocation> held = DivineProtections.heldBy(target);
        if (held.isEmpty()) {
            wielder.m_5661_(Component.m_237110_("hahueuh.message.judge_none",
                    target.m_7755_()).m_130940_(ChatFormatting.GRAY), false);
            return;
        }
        wielder.m_5661_(Component.m_237110_("hahueuh.message.judge_header",
                target.m_7755_(), held.size()).m_130940_(ChatFormatting.AQUA), false);
        for (ResourceLocation id : held) {
            DivineProtections.DivineProtection proto = DivineProtections.get(id);
            DivineProtectionRarity rarity = DivineProtections.rarityOf(id);
            // Player targets get their per-player name. For other targets an unregistered id falls
            // back to its raw string.
            Component name = target instanceof ServerPlayer tp
                    ? DivineProtections.displayNameFor(tp, id)
                    : (proto == null ? Component.m_237113_(id.toString()) : proto.displayName());
            // A protection with no rarity is listed as "-" in gray.
            wielder.m_5661_(Component.m_237110_("hahueuh.message.judge_entry",
                    name, rarity == null ? Component.m_237113_("-") : Component.m_237115_(rarity.translationKey))
                            .m_130940_(rarity == null ? ChatFormatting.GRAY : rarity.colour), false);
        }
    }
}
