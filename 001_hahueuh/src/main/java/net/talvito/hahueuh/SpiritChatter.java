package net.talvito.hahueuh;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;

/**
 * A bound spirit speaks about its own state, not a raw number: distinct,
 * per-spirit chatter as its mana runs LOW / MID / HIGH (full). The owner gets a
 * uniquely-flavoured line whenever the band changes.
 */
public final class SpiritChatter {

    private SpiritChatter() {}

    private static final int LOW = 0, MID = 1, HIGH = 2;
    /** Band boundaries as a fraction of capacity. */
    private static final double MID_THRESHOLD = 0.5;
    private static final double HIGH_THRESHOLD = 1.0; // only literal FULL
    private static final int INTERVAL_TICKS = 40;     // 2s check cadence

    private static int bandOf(Mob mob) {
        // Capacity is floored at 1 to avoid dividing by zero. Zero capacity with zero mana reads
        // as LOW.
        int cap = Math.max(1, MobMagic.capacity(mob));
        double r = (double) MobMagic.mana(mob) / cap;
        // HIGH needs a ratio of at least 1.0. For example, 99 of 100 is MID and 49 of 100 is LOW.
        if (r >= HIGH_THRESHOLD) return HIGH;
        if (r >= MID_THRESHOLD) return MID;
        return LOW;
    }

    private static String keyFor(NamedSpirit named, int band) {
        String b = band == HIGH ? "high" : band == MID ? "mid" : "low";
        return "hahueuh.message." + named.id + "_mana_" + b;
    }

    /**
     * Band tick. Detects the band crossing from the spirit's own mana and chats
     * only on change. {@code lastBand} is held by the calling spirit entity
     * ({@code -1} = uninitialised).
     *
     * @return the (possibly updated) band to store back on the entity
     */
    public static int tick(Mob mob, NamedSpirit named, int lastBand) {
        // The check runs only on ticks that are a multiple of INTERVAL_TICKS. Every other call
        // returns the stored band unchanged.
        if (mob.m_9236_().f_46443_ || mob.f_19797_ % INTERVAL_TICKS != 0) return lastBand;
        if (!(mob instanceof TamableAnimal tamable)) return lastBand;
        // Without a player owner the stored band is kept, so a change is reported once an owner
        // exists.
        if (!(tamable.m_269323_() instanceof ServerPlayer owner)) return lastBand;
        int band = bandOf(mob);
        if (band == lastBand) return lastBand;
        // The first reading seeds the band silently, so a spirit loaded at any level is not
        // announced.
        if (lastBand < 0) return band; // first read: seed without chat
        owner.m_5661_(Component.m_237115_(keyFor(named, band))
                .m_130940_(band == HIGH
                        ? ChatFormatting.LIGHT_PURPLE
                        : band == MID ? ChatFormatting.AQUA : ChatFormatting.GRAY),
                false);
        return band;
    }
}
