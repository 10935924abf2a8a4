/*
 * Adds a configured bonus to any stat except MAGIC, once for each sky condition that is currently
 * met and whose matching protection the entity holds. The entity must also pass underOpenSky.
 * isSunrise tests a configured window of the 24000-tick day, stormy combines two weather flags,
 * and bonusFor stacks the four checks so that several can apply at once.
 */
package net.talvito.hahueuh;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.talvito.hahueuh.network.PlayerStat;

public final class SkyBonuses {
    public static final ResourceLocation TEARY_SKIES_ID = new ResourceLocation("hahueuh", "teary_skies");
    public static final ResourceLocation BLUE_SKIES_ID = new ResourceLocation("hahueuh", "blue_skies");
    public static final ResourceLocation NIGHT_SKIES_ID = new ResourceLocation("hahueuh", "night_skies");
    public static final ResourceLocation NEW_SKIES_ID = new ResourceLocation("hahueuh", "new_skies");

    private static final long DAY_LENGTH = 24000L;

    private SkyBonuses() {}

    /**
     * Takes the time from m_46468_ modulo 24000 and tests a window that includes from but excludes
     * to. When from exceeds to, the window wraps past the end of the day: from 23000 and to 1000
     * accept 23500 and 500 but reject 12000.
     */
    public static boolean isSunrise(Level level) {
        long time = level.m_46468_() % DAY_LENGTH;
        long from = ConfigDivineProtection.SKY_SUNRISE_FROM.get();
        long to = ConfigDivineProtection.SKY_SUNRISE_TO.get();
        if (from <= to) {
            return time >= from && time < to;
        }
        return time >= from || time < to;
    }

    public static boolean stormy(Level level) {
        return level.m_46471_() || level.m_46470_();
    }

    public static boolean underOpenSky(LivingEntity entity) {
        return entity.m_9236_().m_45527_(entity.m_20183_());
    }

    public static int bonusFor(LivingEntity entity, PlayerStat stat) {
        if (stat == PlayerStat.MAGIC) return 0;
        Level level = entity.m_9236_();
        // Returns 0 when the level has f_46443_ set, or when its dimension type's m_63967_ is
        // true.
        if (level.f_46443_ || level.m_6042_().m_63967_()) return 0;
        if (!underOpenSky(entity)) return 0;

        int each = ConfigDivineProtection.SKY_STAT_BONUS.get();
        // A configured bonus of zero or below disables every sky bonus, not just one.
        if (each <= 0) return 0;

        // The checks are independent. Blue and teary exclude each other through stormy, but others
        // can combine: with each = 2, an entity holding teary and new skies gets 4 during a stormy
        // sunrise.
        int total = 0;
        if (stormy(level) && DivineProtections.has(entity, TEARY_SKIES_ID)) total += each;
        if (!stormy(level) && level.m_46461_() && DivineProtections.has(entity, BLUE_SKIES_ID)) total += each;
        if (level.m_46462_() && DivineProtections.has(entity, NIGHT_SKIES_ID)) total += each;
        if (isSunrise(level) && DivineProtections.has(entity, NEW_SKIES_ID)) total += each;
        return total;
    }
}
