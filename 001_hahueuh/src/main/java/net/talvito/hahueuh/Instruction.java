package net.talvito.hahueuh;

import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.talvito.hahueuh.network.PlayerStat;
import net.talvito.hahueuh.network.StatEntry;

/**
 * The "Instruction" divine protection: the holder can tutor a player they are
 * looking at, giving that player a per-stat gain multiplier for a configured
 * duration. Each multiplier scales with the tutor's proficiency in that stat,
 * up to the configured maximum.
 */
public final class Instruction {
    public static final ResourceLocation PROTECTION_ID =
        new ResourceLocation("hahueuh", "instruction");

    private Instruction() {}

    public static boolean heldBy(Player player) {
        return DivineProtections.has(player, PROTECTION_ID);
    }

    // ---- tutoring ----

    /**
     * The live tutor multiplier (>= 1) for one stat, or 1 when there is no
     * unexpired grant.
     */
    public static double multiplier(ServerPlayer player, PlayerStat stat) {
        MinecraftServer server = player.m_20194_();
        if (server == null) {
            return 1.0;
        }
        ProtectionTimers.TutorGrant grant = ProtectionTimers.get(server).tutorGrant(player.m_20148_());
        // A grant whose deadline equals now already counts as expired; tick removes it later.
        if (grant == null || grant.until() <= ProtectionTimers.now(server)) {
            return 1.0;
        }
        // Stored values below 1 are lifted to 1.
        return Math.max(1.0, grant.byStat()[stat.ordinal()]);
    }

    /** Tutor the player the tutor is looking at: compute the per-stat
     *  multipliers, store them with their deadline (overwriting any earlier
     *  grant), start the cooldown and tell both players. */
    public static void handleTutor(ServerPlayer tutor) {
        if (!DivineProtections.owns(tutor, PROTECTION_ID)) {
            return;
        }
        if (!ProtectionCooldowns.ready(tutor, HahUeuhAbilities.TUTORING_ABILITY)) {
            return;
        }
        MinecraftServer server = tutor.m_20194_();
        if (server == null) {
            return;
        }
        LivingEntity looked = DeathGod.lookingAt(tutor, ConfigDivineProtection.TUTORING_RANGE.get());
        // A miss, or a tutor looking at themselves, returns here before the cooldown starts.
        if (!(looked instanceof ServerPlayer student) || student == tutor) {
            tutor.m_5661_(Component.m_237115_("hahueuh.message.tutoring_no_target")
                .m_130940_(ChatFormatting.RED), true);
            return;
        }
        // A ceiling below 1 is lifted to 1, so no multiplier falls below 1.
        double ceiling = Math.max(1.0, ConfigDivineProtection.TUTORING_MAX_MULTIPLIER.get());
        // At least 1, so the ratio below never divides by zero.
        int proficiencyMax = Math.max(1, ConfigPlayer.STAT_PROFICIENCY_MAX.get());
        double[] byStat = new double[PlayerStat.ORDERED.length];
        for (PlayerStat stat : PlayerStat.ORDERED) {
            StatEntry entry = StatBonuses.entryOf(tutor, stat);
            double ratio = Math.min(1.0, Math.max(0.0, entry.proficiency() / (double) proficiencyMax));
            // Linear from 1 at zero proficiency up to the ceiling at max. E.g. ceiling 3, max 10
            // and proficiency 5 give 2.0; proficiency above max still gives 3.0.
            byStat[stat.ordinal()] = 1.0 + ratio * (ceiling - 1.0);
        }
        int seconds = ConfigDivineProtection.TUTORING_DURATION_SECONDS.get();
        // Replaces any earlier grant for this student. E.g. 300 seconds puts the deadline 6000
        // ticks after now.
        ProtectionTimers.get(server).setTutor(student.m_20148_(),
            new ProtectionTimers.TutorGrant(ProtectionTimers.now(server) + seconds * 20L, byStat));
        ProtectionCooldowns.start(tutor, HahUeuhAbilities.TUTORING_ABILITY,
            ConfigDivineProtection.TUTORING_COOLDOWN_SECONDS.get());
        student.m_9236_().m_6269_(null, student, SoundEvents.f_144243_,
            SoundSource.PLAYERS, 0.9f, 0.9f);
        tutor.m_5661_(Component.m_237110_("hahueuh.message.tutoring_given",
                student.m_7755_(), seconds / 60).m_130940_(ChatFormatting.AQUA), false);

        // Start message + per-stat listing for the student.
        student.m_5661_(Component.m_237110_("hahueuh.message.tutoring_started",
                tutor.m_7755_(), seconds / 60).m_130940_(ChatFormatting.AQUA), false);
        for (PlayerStat stat : PlayerStat.ORDERED) {
            student.m_5661_(Component.m_237110_("hahueuh.message.tutoring_stat",
                    Component.m_237115_(stat.translationKey),
                    String.format("%.2f", byStat[stat.ordinal()])).m_130940_(ChatFormatting.GRAY), false);
        }
    }

    /**
     * Server tick: removes expired grants and tells online students their
     * tutoring has ended.
     */
    public static void tick(MinecraftServer server) {
        Map<UUID, ProtectionTimers.TutorGrant> grants =
            ProtectionTimers.get(server).allTutor();
        if (grants.isEmpty()) {
            return;
        }
        long now = ProtectionTimers.now(server);
        Iterator<Map.Entry<UUID, ProtectionTimers.TutorGrant>> iterator =
            grants.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<UUID, ProtectionTimers.TutorGrant> entry = iterator.next();
            // Expiry matches multiplier: a deadline at or before now has ended.
            if (entry.getValue().until() > now) {
                continue;
            }
            iterator.remove();
            ProtectionTimers.get(server).m_77762_();
            ServerPlayer student = server.m_6846_().m_11259_(entry.getKey());
            // A student who is offline loses the grant without a message.
            if (student != null) {
                student.m_5661_(Component.m_237115_("hahueuh.message.tutoring_ended")
                    .m_130940_(ChatFormatting.GRAY), true);
            }
        }
    }
}
