/*
 * Runs a temporary contract attempt for a player: a number of rolls scaled by affinity, each
 * succeeding against a percent chance, with every success creating a full-mana temporary spirit.
 * All spirits from one attempt share one expiry tick and are appended through TempSpirits.add,
 * then shown as particles and chat lines. An attempt with no successes stores nothing and only
 * sends a failure message.
 */
package net.talvito.hahueuh;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

/** Temporary contracts: several rolls, a flat bonus to the success chance, results that expire. */
public final class TemporaryContract {
    private TemporaryContract() {}

    public static int rollCount(ServerPlayer player) {
        int min = ConfigSpirit.TEMP_CONTRACT_ROLLS_MIN.get();
        int max = Math.max(min, ConfigSpirit.TEMP_CONTRACT_ROLLS_MAX.get());
        double ratio = SpiritCommune.affinityRatio(player);
        // Interpolates between min and max by the affinity ratio, e.g. min 2, max 6 and ratio 0.5
        // give 4; max below min is first lifted to min, and the result is at least 1.
        return Math.max(1, (int) Math.round(min + (max - min) * ratio));
    }

    public static double successChance(ServerPlayer player) {
        double base = SpiritCommune.baseChance(SpiritCommune.affinityRatio(player))
                * SpiritCommune.chunkModifier(player);
        // A percentage: base chance times the chunk modifier plus a flat config bonus, floored at
        // 0 with no upper cap.
        return Math.max(0.0, base + ConfigSpirit.TEMP_CONTRACT_BONUS_CHANCE.get());
    }

    public static void attempt(ServerPlayer player) {
        MinecraftServer server = player.m_20194_();
        if (server == null) return;

        int rolls = rollCount(player);
        double chancePct = successChance(player);
        // Minutes to ticks at 20 per second, e.g. 10 minutes adds 12000 to the current tick.
        long expiresAt = server.m_129783_().m_46467_()
                + ConfigSpirit.TEMP_CONTRACT_DURATION_MINUTES.get() * 60L * 20L;

        List<TempSpirits.Temp> granted = new ArrayList<>();
        for (int i = 0; i < rolls; i++) {
            // A roll fails once the random value times 100 reaches chancePct; rank, school and
            // name are rolled only for successes.
            if (player.m_217043_().m_188500_() * 100.0 >= chancePct) continue;
            SpiritRank rank = SpiritCommune.rollRank(player);
            MagicSchool school = SpiritCommune.rollSchool(player);
            String name = SpiritNames.generate(rank, player.m_217043_());
            // New spirits start with a full pool.
            granted.add(new TempSpirits.Temp(school, rank, name, SpiritMana.poolFor(rank), expiresAt));
        }

        if (granted.isEmpty()) {
            player.m_5661_(Component
                    .m_237115_("hahueuh.message.temporary_contract_failed")
                    .m_130940_(ChatFormatting.DARK_GRAY), true);
            return;
        }

        // Stored before any feedback, so the spirits are live whether or not the particles below
        // are spawned.
        TempSpirits.add(player, granted);

        // Particles are spawned only when the level is a ServerLevel, one burst per granted
        // spirit.
        if (player.m_9236_() instanceof ServerLevel level) {
            for (TempSpirits.Temp temp : granted) {
                level.m_8767_(ModParticles.get(temp.rank(), temp.school()), player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(),
                        14, 0.9, 0.8, 0.9, 0.02);
            }
        }

        int minutes = ConfigSpirit.TEMP_CONTRACT_DURATION_MINUTES.get();
        player.m_5661_(Component
                .m_237110_("hahueuh.message.temporary_contract_bound", granted.size(), minutes)
                .m_130940_(ChatFormatting.LIGHT_PURPLE), false);
        for (TempSpirits.Temp temp : granted) {
            player.m_5661_(Component
                    .m_237110_("hahueuh.message.temporary_contract_entry", temp.displayName())
                    .m_130940_(ChatFormatting.GRAY), false);
        }
    }
}
