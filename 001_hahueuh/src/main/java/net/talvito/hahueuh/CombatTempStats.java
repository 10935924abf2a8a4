package net.talvito.hahueuh;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.talvito.hahueuh.network.PlayerStat;

/** Temporary stat bonuses computed live from their sources: Stat Mastery, the
 *  celestial sigils, mob teaching, handling and sky bonuses, plus Fireplay and
 *  Shedding Blood for the combat stats. */
public final class CombatTempStats {
    private CombatTempStats() {}

    /** The sum of all live-sourced bonuses to {@code stat} for this entity. */
    public static int liveBonus(LivingEntity entity, PlayerStat stat) {
        // Sources are summed with no cap; every stat gets the celestial bonus. For example, 2 from
        // Stat Mastery and 3 from Celestial give 5.
        int b = StatMastery.bonusFor(entity, stat)
                + Celestial.bonusFor(entity)
                + MobTeaching.bonusFor(entity, stat)
                + Handling.bonusFor(entity, stat)
                + SkyBonuses.bonusFor(entity, stat);
        if (stat == PlayerStat.STRENGTH
                || stat == PlayerStat.FORTITUDE
                || stat == PlayerStat.COMBAT) {
            // Fireplay and Shedding Blood count only toward these three stats.
            b += Fireplay.bonusFor(entity) + SheddingBlood.bonusFor(entity);
        }
        return b;
    }

    /** Recompute every online player's temporary bonus for each stat. */
    public static void tick(MinecraftServer server) {
        for (ServerPlayer p : server.m_6846_().m_11314_()) {
            for (PlayerStat s : PlayerStat.ORDERED) {
                // This sets rather than adds, so each run replaces the last value. A source that
                // stops applying drops out on the next run.
                TemporaryStats.set(p, s, liveBonus(p, s));
            }
        }
    }
}
