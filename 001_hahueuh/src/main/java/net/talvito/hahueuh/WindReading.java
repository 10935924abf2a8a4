package net.talvito.hahueuh;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.talvito.hahueuh.network.ModNetworking;
import net.talvito.hahueuh.network.QuestionPromptPacket;
import net.talvito.hahueuh.network.WindReadingGlowPacket;
import net.talvito.hahueuh.network.WindReadingVerdictPacket;

/**
 * Wind Reading — the wind reads the room.
 *  - **Visualize drafts**: reveals drafts, kept on a cooldown.
 *  - **Ask the questions**: look at someone and ask a question. A PLAYER gets a yes/no prompt and
 *    may answer; a mob listed in `wind_reading_answerable` answers at random. Either way the asker
 *    alone learns whether the answer matched the question's truth-test.
 *  - **Wind sense**: entities near a holder are made to glow for that holder.
 */
public final class WindReading {
    /** Persistent protection record id. */
    public static final ResourceLocation PROTECTION_ID =
            new ResourceLocation("hahueuh", "wind_reading");

    /**
     * The glow scan runs only on ticks where game time is a multiple of this, so once every 10
     * ticks (half a second at 20 ticks per second).
     */
    private static final int SCAN_INTERVAL = 10;

    /** Open questions awaiting a target's answer, keyed by the ANSWERER. */
    private record Pending(UUID asker, String questionId) {}
    /**
     * One open question per answerer: a second ask overwrites the first, and the earlier asker
     * never gets a verdict.
     */
    private static final Map<UUID, Pending> pending = new HashMap<>();
    /** When each target was last asked (game-time), for the per-target cooldown. Kept in memory only. */
    private static final Map<UUID, Long> askedAt = new HashMap<>();
    /**
     * Holders who were last sent a glow list. Kept so that a holder who stops qualifying gets a
     * single clearing packet rather than one every scan.
     */
    private static final Set<UUID> lit = new HashSet<>();

    private WindReading() {}

    /**
     * Drops all open questions, ask cooldowns and glow state at once.
     */
    public static void forgetAll() {
        pending.clear();
        askedAt.clear();
        lit.clear();
    }

    public static boolean heldBy(LivingEntity player) {
        return DivineProtections.has(player, PROTECTION_ID);
    }

    /** Visualize drafts: reveals drafts for the owner, kept on the configured cooldown. */
    public static void handleVisualizeDrafts(ServerPlayer player) {
        // Actively used abilities need ownership, while the passive glow in tick only needs has().
        if (!DivineProtections.owns(player, PROTECTION_ID)) return;
        Drafts.reveal(player, HahUeuhAbilities.VISUALIZE_DRAFTS_ABILITY,
                ConfigDivineProtection.WIND_READING_DRAFT_COOLDOWN_SECONDS.get());
    }

    // ---- ask the questions --------------------------------------------------------------

    /** True when {@code e} can be questioned: players always, anything else only if its entity type
     *  is listed in `wind_reading_answerable`. */
    public static boolean answerable(LivingEntity e) {
        if (e instanceof ServerPlayer) return true;
        // The entity type's id is compared as plain text, so config entries must match it exactly,
        // namespace included.
        String id = BuiltInRegistries.f_256780_.m_7981_(e.m_6095_()).toString();
        return ConfigDivineProtection.WIND_READING_ANSWERABLE.get().stream().anyMatch(id::equals);
    }

    /** Ask the looked-at entity the given question. A player gets a yes/no prompt; a mob answers at
     *  once. A per-target cooldown throttles spam. */
    public static void handleAsk(ServerPlayer asker, String questionId) {
        if (!DivineProtections.owns(asker, PROTECTION_ID)) return;
        Questions.Question question = Questions.byId(questionId);
        if (question == null) return;

        double range = ConfigDivineProtection.WIND_READING_ASK_RANGE.get();
        LivingEntity target = DeathGod.lookingAt(asker, range);
        if (target == null || target == asker || !(target instanceof ServerPlayer || answerable(target))) {
            asker.m_5661_(Component.m_237115_("hahueuh.message.wind_reading_no_target")
                    .m_130940_(ChatFormatting.RED), true);
            return;
        }

        MinecraftServer server = asker.m_20194_();
        // Without a server the ask is dropped silently and no cooldown is recorded.
        if (server == null) return;
        long now = server.m_129783_().m_46467_();

        // Per-target cooldown — don't let one target be pelted every second (seconds → ticks).
        long cooldownTicks = ConfigDivineProtection.WIND_READING_ASK_COOLDOWN_SECONDS.get().intValue() * 20L;
        // A target never asked defaults to Long.MIN_VALUE; adding a positive cooldown stays far
        // below now, so the check passes.
        long lastAsked = askedAt.getOrDefault(target.m_20148_(), Long.MIN_VALUE);
        if (!PlayerExemptions.skipsCooldowns(asker) && now < lastAsked + cooldownTicks) {
            // Rounds up to whole seconds: 21 ticks left gives (21 + 19) / 20 = 2, and 20 ticks
            // gives 1.
            long remaining = (lastAsked + cooldownTicks - now + 19) / 20;
            asker.m_5661_(Component.m_237110_("hahueuh.message.wind_reading_recently_asked",
                    target.m_7755_().getString(), (int) remaining).m_130940_(ChatFormatting.RED), true);
            return;
        }

        // The cooldown is stamped when asked, not when answered, so an ignored prompt still
        // throttles the target. Exempt askers also stamp it.
        askedAt.put(target.m_20148_(), now);
        target.m_9236_().m_6263_(null, target.m_20185_(), target.m_20186_(), target.m_20189_(),
                SoundEvents.f_12211_.m_203334_(), SoundSource.PLAYERS, 0.7f, 1.5f);

        if (target instanceof ServerPlayer answerer) {
            // Overwrites any question still waiting on this answerer.
            pending.put(answerer.m_20148_(), new Pending(asker.m_20148_(), questionId));
            ModNetworking.sendToPlayer(answerer,
                    new QuestionPromptPacket(questionId, asker.m_7755_().getString()));
            asker.m_5661_(Component.m_237110_("hahueuh.message.wind_reading_asked",
                    answerer.m_7755_().getString()).m_130940_(ChatFormatting.AQUA), true);
        } else {
            // A mob answers at random; the verdict checks that answer against the truth-test.
            resolve(asker, target, question, target.m_217043_().m_188499_());
        }
    }

    /** A player's answer: validate it against the pending question's truth-test. */
    public static void handleAnswer(ServerPlayer answerer, boolean yes) {
        // Removed before any other check, so each question is consumed once and a repeated answer
        // finds nothing.
        Pending p = pending.remove(answerer.m_20148_());
        if (p == null) return; // stale or spoofed ack

        MinecraftServer server = answerer.m_20194_();
        if (server == null) return;
        // If the asker has left, the answer is discarded; the pending entry is already gone.
        ServerPlayer asker = server.m_6846_().m_11259_(p.asker());
        if (asker == null) return;

        Questions.Question q = Questions.byId(p.questionId());
        if (q == null) return;

        // Only the asker is told.
        resolve(asker, answerer, q, yes);
    }

    /** The verdict: truthful iff the yes/no answer matches what the truth-test says about the target. */
    private static void resolve(ServerPlayer asker, LivingEntity target, Questions.Question q, boolean yes) {
        boolean actual = q.truth().test(target);
        // Example: the truth-test holds and the answer is "no", so truth is false and the asker is
        // told it was a lie.
        boolean truth = (actual == yes);

        // At least one second: a config of 0 gives 20 ticks, and 3 gives 60.
        int verdictTicks = Math.max(1, ConfigDivineProtection.WIND_READING_VERDICT_SECONDS.get()) * 20;
        ModNetworking.sendToPlayer(asker, new WindReadingVerdictPacket(target.m_19879_(), truth, verdictTicks));

        // A player's answer is reported in chat; a mob's on the action bar.
        boolean self = !(target instanceof ServerPlayer);
        asker.m_5661_(Component.m_237110_(
                truth ? "hahueuh.message.wind_reading_truth" : "hahueuh.message.wind_reading_lie",
                target.m_7755_().getString(),
                Component.m_237115_(yes ? "hahueuh.question.yes" : "hahueuh.question.no"))
                .m_130940_(truth ? ChatFormatting.GREEN : ChatFormatting.RED), self);
    }

    /** A player who leaves drops any question still waiting on them, and their glow state. */
    public static void onLogout(ServerPlayer player) {
        // Questions this player asked stay pending; when answered, handleAnswer finds no asker and
        // drops them. Ask cooldowns on this player are kept.
        pending.remove(player.m_20148_());
        lit.remove(player.m_20148_());
    }

    // ---- wind-sense glow ----------------------------------------------------------------

    /** Every {@link #SCAN_INTERVAL} ticks, send each holder the ids of entities within the detect range
     *  to glow. A player who no longer qualifies gets one empty list to clear their glow. */
    public static void tick(MinecraftServer server) {
        // Skips every tick except multiples of SCAN_INTERVAL.
        if (server.m_129783_().m_46467_() % SCAN_INTERVAL != 0) return;

        double range = ConfigDivineProtection.WIND_READING_DETECT_RANGE.get();
        for (ServerPlayer holder : server.m_6846_().m_11314_()) {
            // A range of zero or less disables the glow. The clearing packet goes out only if the
            // holder was in lit, so it is sent at most once.
            if (range <= 0 || !DivineProtections.has(holder, PROTECTION_ID)) {
                if (lit.remove(holder.m_20148_())) {
                    ModNetworking.sendToPlayer(holder, new WindReadingGlowPacket(List.of()));
                }
                continue;
            }
            List<Integer> ids = new ArrayList<>();
            for (Entity e : holder.m_9236_().m_45933_(holder, new AABB(holder.m_20183_()).m_82400_(range))) {
                // The holder never glows for themselves.
                if (e != holder) ids.add(e.m_19879_());
            }
            // The whole list is sent on every scan, even when empty, and the holder is then marked
            // as lit.
            ModNetworking.sendToPlayer(holder, new WindReadingGlowPacket(ids));
            lit.add(holder.m_20148_());
        }
    }
}
