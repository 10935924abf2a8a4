/*
 * Handles the training protection and the timed blessing a holder can give another player.
 * multiplier takes the largest of 1.0, the training multiplier for holders, the impart multiplier
 * while a blessing runs, and the instruction multiplier. handleImpart checks holder, cooldown and
 * target, stores the blessing's end tick in ProtectionTimers and starts the cooldown; tick later
 * removes ended blessings and tells the student if found.
 */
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

/** The training protection and the timed Impart Knowledge blessing. */
public final class Training {
    /**
     * Identifier looked up in DivineProtections to decide who holds training.
     */
    public static final ResourceLocation PROTECTION_ID =
            new ResourceLocation("hahueuh", "training");

    private Training() {}

    /** Whether the player holds the training protection. */
    public static boolean heldBy(Player player) {
        return DivineProtections.has(player, PROTECTION_ID);
    }

    /** Best of the training, impart and instruction multipliers for a stat gain. */
    public static double multiplier(ServerPlayer player, PlayerStat stat) {
        // Starting at 1.0 and combining by Math.max keeps the result at 1.0 or above, and sources
        // do not stack: training 1.5 with impart 2.0 gives 2.0, not 3.0.
        double multiplier = 1.0;
        if (heldBy(player)) {
            multiplier = Math.max(multiplier, ConfigDivineProtection.TRAINING_MULTIPLIER.get());
        }
        if (isImparting(player)) {
            multiplier = Math.max(multiplier, ConfigDivineProtection.IMPART_MULTIPLIER.get());
        }
        return Math.max(multiplier, Instruction.multiplier(player, stat));
    }

    private static boolean isImparting(ServerPlayer player) {
        MinecraftServer server = player.m_20194_();
        if (server == null) return false;
        // Active only while the stored end tick is strictly after the current tick.
        return ProtectionTimers.get(server).impartUntil(player.m_20148_()) > ProtectionTimers.now(server);
    }

    /** Active ability: share training with the player in your crosshair. */
    public static void handleImpart(ServerPlayer trainer) {
        // Checks before the target lookup return silently, and the cooldown starts only after a
        // valid student is found.
        if (!heldBy(trainer)) return;
        if (!ProtectionCooldowns.ready(trainer, HahUeuhAbilities.IMPART_KNOWLEDGE_ABILITY)) return;
        MinecraftServer server = trainer.m_20194_();
        if (server == null) return;

        LivingEntity looked =
                DeathGod.lookingAt(trainer, ConfigDivineProtection.IMPART_RANGE.get());
        // No target, a non-player and the trainer themself all get the same message.
        if (!(looked instanceof ServerPlayer student) || student == trainer) {
            trainer.m_5661_(Component
                    .m_237115_("hahueuh.message.impart_no_target")
                    .m_130940_(ChatFormatting.RED), true);
            return;
        }
        // A student already holding training is refused, and the trainer's cooldown is not
        // started.
        if (heldBy(student)) {
            trainer.m_5661_(Component
                    .m_237110_("hahueuh.message.impart_already_trained", student.m_7755_())
                    .m_130940_(ChatFormatting.RED), true);
            return;
        }

        int seconds = ConfigDivineProtection.IMPART_DURATION_SECONDS.get();
        // Seconds to ticks at 20 per second, e.g. 300 seconds ends 6000 ticks from now.
        ProtectionTimers.get(server).setImpart(student.m_20148_(),
                ProtectionTimers.now(server) + seconds * 20L);
        ProtectionCooldowns.start(trainer, HahUeuhAbilities.IMPART_KNOWLEDGE_ABILITY,
                ConfigDivineProtection.IMPART_COOLDOWN_SECONDS.get());

        student.m_9236_().m_6269_(null, student, SoundEvents.f_144243_,
                SoundSource.PLAYERS, 0.9f, 1.2f);
        // Minutes by integer division, so 90 seconds shows as 1 and anything under 60 shows as 0.
        trainer.m_5661_(Component
                .m_237110_("hahueuh.message.impart_given", student.m_7755_(), seconds / 60)
                .m_130940_(ChatFormatting.AQUA), false);
        student.m_5661_(Component
                .m_237110_("hahueuh.message.impart_started", seconds / 60)
                .m_130940_(ChatFormatting.AQUA), false);
    }

    /** Expire finished blessings. */
    public static void tick(MinecraftServer server) {
        Map<UUID, Long> active = ProtectionTimers.get(server).allImpart();
        if (active.isEmpty()) return;
        long now = ProtectionTimers.now(server);
        // Removal goes through the iterator so entries can be dropped while walking the map.
        Iterator<Map.Entry<UUID, Long>> iterator = active.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<UUID, Long> entry = iterator.next();
            // An end tick equal to now counts as ended, matching the strict test in isImparting.
            if (entry.getValue() > now) continue;
            iterator.remove();
            ProtectionTimers.get(server).m_77762_();
            // When the lookup finds no player, the entry is still removed and no message is sent.
            ServerPlayer student = server.m_6846_().m_11259_(entry.getKey());
            if (student != null) {
                student.m_5661_(
                        Component.m_237115_("hahueuh.message.impart_ended").m_130940_(ChatFormatting.GRAY), true);
            }
        }
    }
}
