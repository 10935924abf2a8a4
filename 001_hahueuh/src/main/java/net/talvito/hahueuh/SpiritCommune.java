package net.talvito.hahueuh;

import net.minecraft.server.level.ServerPlayer;
import net.talvito.hahueuh.capability.PlayerData;

/** The odds of communing with spirits: success chance, rank and school, with the
 *  miasma / ambient-mana / soft-cap dampers. Every rate is a config key. */
public final class SpiritCommune {

    private SpiritCommune() {}

    /** Spirit affinity as a fraction of the configured maximum, capped at 1. */
    public static double affinityRatio(ServerPlayer player) {
        // The maximum is floored at 1. Example: affinity 50 of 200 gives 0.25, and anything above
        // the maximum gives 1.0.
        int cap = Math.max(1, ConfigSpirit.SPIRIT_AFFINITY_MAX.get());
        int affinity = SpiritAffinity.get(player);
        return Math.min(1.0, (double) affinity / cap);
    }

    /** Base success chance (percent): a flat low value below 0.35 affinity ratio,
     *  then interpolated across the mid and high bands. */
    public static double baseChance(double ratio) {
        // The high band spans 0.80–1.0. For example, a ratio of 0.90 gives t 0.5, halfway between
        // HIGH_MIN and HIGH_MAX.
        if (ratio >= 0.80) {
            double a = ConfigSpirit.SPIRIT_COMMUNE_HIGH_MIN.get();
            double b = ConfigSpirit.SPIRIT_COMMUNE_HIGH_MAX.get();
            return lerp(a, b, (ratio - 0.80) / 0.20);
        }
        if (ratio >= 0.35) {
            double a = ConfigSpirit.SPIRIT_COMMUNE_MID_MIN.get();
            double b = ConfigSpirit.SPIRIT_COMMUNE_MID_MAX.get();
            // The mid band spans 0.35–0.80, a width of 0.45. For example, a ratio of 0.575 gives t
            // 0.5.
            return lerp(a, b, (ratio - 0.35) / 0.45);
        }
        return ConfigSpirit.SPIRIT_COMMUNE_LOW.get();
    }

    private static double lerp(double a, double b, double t) {
        // t is clamped to 0–1, so results stay between a and b.
        return a + (b - a) * Math.max(0, Math.min(1, t));
    }

    /** Environment multiplier: miasma-corrupted chunks and thin ambient mana damp
     *  the attempt. */
    public static double chunkModifier(ServerPlayer player) {
        net.minecraft.world.level.chunk.LevelChunk chunk = player.m_9236_().m_46745_(player.m_20183_());
        double mult = 1.0;
        if (ChunkMiasmaData.get(chunk) > 0) {
            mult *= ConfigSpirit.SPIRIT_COMMUNE_MIASMA_PENALTY.get();
        }
        int cap = Math.max(1, ConfigMagic.CHUNK_AMBIENT_MANA_CAP.get());
        // Integer division: a cap of 101 makes the threshold 50.
        if (ChunkManaData.available(chunk) < cap / 2) {
            mult *= ConfigSpirit.SPIRIT_COMMUNE_LOW_MANA_PENALTY.get();
        }
        return mult;
    }

    /** The affinity-scaled spirit soft cap: it starts at 1 and reaches the config
     *  cap only at the configured maximum affinity. */
    public static int softCap(ServerPlayer player) {
        int max = Math.max(1, ConfigSpirit.SPIRIT_COMMUNE_SOFT_CAP.get());
        int affinityMax = Math.max(1, ConfigSpirit.SPIRIT_AFFINITY_MAX.get());
        // A maximum of 1 returns the full cap at once and keeps the division below from dividing
        // by zero.
        if (affinityMax <= 1) return max;
        int affinity = Math.max(1, Math.min(SpiritAffinity.get(player), affinityMax));
        // Example: cap 5, affinity maximum 101, affinity 51 gives 1 + 4 * 50 / 100 = 3.
        return (int) Math.round(1 + (max - 1.0) * (affinity - 1) / (affinityMax - 1));
    }

    /** Every spirit beyond the soft cap shaves the chance — flat additive. */
    public static double crowdingPenalty(ServerPlayer player) {
        int excess = SpiritData.roster(player).size() - softCap(player);
        // Example: roster 7, soft cap 5, decay 2.5 subtracts 5 percentage points.
        return excess <= 0 ? 0 : excess * ConfigSpirit.SPIRIT_COMMUNE_SOFT_CAP_DECAY.get();
    }

    /** Final success chance in percent (floored at 0). */
    public static double successChance(ServerPlayer player) {
        // The environment multiplier applies before the crowding penalty is subtracted.
        double c = baseChance(affinityRatio(player)) * chunkModifier(player);
        return Math.max(0, c - crowdingPenalty(player));
    }

    /** Roll the rank of a spirit offer. Normal and Great weights grow with
     *  affinity; Lesser and Quasi keep their base rates. */
    public static SpiritRank rollRank(ServerPlayer player) {
        double aff = affinityRatio(player);
        java.util.List<SpiritRank> ranks = new java.util.ArrayList<>();
        java.util.List<Double> w = new java.util.ArrayList<>();
        add(ranks, w, player, SpiritRank.LESSER, ConfigSpirit.SPIRIT_COMMUNE_RATE_LESSER.get());
        add(ranks, w, player, SpiritRank.QUASI, ConfigSpirit.SPIRIT_COMMUNE_RATE_QUASI.get());
        // At a ratio of 1 the Normal weight doubles and the Great weight triples.
        add(ranks, w, player, SpiritRank.NORMAL,
                ConfigSpirit.SPIRIT_COMMUNE_RATE_NORMAL.get() * (1.0 + aff));
        add(ranks, w, player, SpiritRank.GREAT,
                ConfigSpirit.SPIRIT_COMMUNE_RATE_GREAT.get() * (1.0 + aff * 2.0));
        double total = 0; for (double x : w) total += x;
        // When every rank is filtered out or weighted 0, Lesser is returned.
        if (total <= 0) return SpiritRank.LESSER;
        double roll = player.m_217043_().m_188500_() * total;
        for (int i = 0; i < ranks.size(); i++) {
            roll -= w.get(i);
            // The roll lands in one cumulative slot. The trailing return covers rounding that
            // leaves roll just above 0.
            if (roll <= 0) return ranks.get(i);
        }
        return SpiritRank.LESSER;
    }

    private static void add(java.util.List<SpiritRank> ranks, java.util.List<Double> weights,
            ServerPlayer player, SpiritRank rank, double weight) {
        double adjusted = weight * net.talvito.hahueuh.GatheringSpirits.rankWeightMultiplier(player, rank);
        // A rank with a non-positive adjusted weight is left out and can never be rolled.
        if (adjusted <= 0) return;
        ranks.add(rank);
        weights.add(adjusted);
    }

    /** Roll the school: with the configured chance (percent) from the schools the
     *  player already owns, otherwise from the ones they don't; any element when
     *  they own none. */
    public static MagicSchool rollSchool(ServerPlayer player) {
        java.util.List<MagicSchool> owned = new java.util.ArrayList<>();
        for (MagicSchool s : MagicSchool.ELEMENTS) if (s.acquiredBy(PlayerData.get(player))) owned.add(s);
        MagicSchool[] all = MagicSchool.ELEMENTS;
        if (owned.isEmpty()) return all[player.m_217043_().m_188503_(all.length)];
        double ownedChance = ConfigSpirit.SPIRIT_COMMUNE_OWNED_SCHOOL_CHANCE.get();
        // The configured chance is a percentage. For example, 30 takes an owned school about 30%
        // of the time.
        if (player.m_217043_().m_188500_() * 100 < ownedChance) {
            return owned.get(player.m_217043_().m_188503_(owned.size()));
        }
        java.util.List<MagicSchool> others = new java.util.ArrayList<>();
        for (MagicSchool s : all) if (!owned.contains(s)) others.add(s);
        // A player owning every element has no others, so the pick falls back to an owned school.
        if (others.isEmpty()) return owned.get(player.m_217043_().m_188503_(owned.size()));
        return others.get(player.m_217043_().m_188503_(others.size()));
    }
}
