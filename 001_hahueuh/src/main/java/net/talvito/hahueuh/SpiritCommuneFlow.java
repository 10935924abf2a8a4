package net.talvito.hahueuh;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

/** The Commune session: attempt rolls the odds and offers a spirit; resolve
 *  accepts it into the roster or declines it. Pending offers are kept in memory
 *  only. */
public final class SpiritCommuneFlow {

    private SpiritCommuneFlow() {}

    /**
     * Holds one offer per player. A new successful attempt replaces an unanswered one.
     */
    private static final java.util.Map<java.util.UUID, SpiritRecord> PENDING =
            new java.util.HashMap<>();

    /** Seek a contract: roll the odds; on failure tell the player; on success
     *  roll school/rank/level and offer it. */
    public static void attempt(ServerPlayer player) {
        // Returns before any roll, so nothing is pending afterwards.
        if (net.talvito.hahueuh.OdLagna.refusesSpirits(player)) return; // no roll, no message
        // Succeeds only when roll * 100 is below the chance. A chance of 0 never succeeds, and 100
        // or more always does.
        if (player.m_217043_().m_188500_() * 100.0 >= SpiritCommune.successChance(player)) {
            player.m_5661_(Component.m_237115_("hahueuh.message.commune_failed")
                    .m_130940_(ChatFormatting.DARK_GRAY), true);
            return;
        }
        SpiritRank rank = SpiritCommune.rollRank(player);
        SpiritRecord rec = SpiritRecord.create(SpiritCommune.rollSchool(player), rank, java.util.UUID.randomUUID())
                .withGeneratedName(net.talvito.hahueuh.SpiritNames.generate(
                        rank, player.m_217043_()))
                .withLevel(net.talvito.hahueuh.SpiritLevels.rollStartingLevel(
                        rank, player.m_217043_()), 0);
        // Stored before the packet is sent, so the player's answer can find it.
        PENDING.put(player.m_20148_(), rec);
        if (player.m_9236_() instanceof ServerLevel sl) {
            sl.m_8767_(net.talvito.hahueuh.ModParticles.get(rec.rank(), rec.school()),
                    player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(),
                    14, 0.9, 0.8, 0.9, 0.02);
        }
        net.talvito.hahueuh.network.ModNetworking.CHANNEL.send(
                net.minecraftforge.network.PacketDistributor.PLAYER.with(() -> player),
                new net.talvito.hahueuh.network.SpiritOfferPacket(
                        rec.name(), rec.school().ordinal(), rec.rank().ordinal()));
    }

    /** The player's answer: accept adds the spirit to the roster; decline just
     *  drops the offer. */
    public static void resolve(ServerPlayer player, boolean accept) {
        // The offer is removed before anything else, so a repeated answer finds nothing and cannot
        // add the spirit twice.
        SpiritRecord rec = PENDING.remove(player.m_20148_());
        if (rec == null) return; // no pending offer
        if (!accept) {
            player.m_5661_(Component.m_237115_("hahueuh.message.commune_declined")
                    .m_130940_(ChatFormatting.GRAY), true);
            return;
        }
        // The roster is copied, extended, and written back whole.
        java.util.List<SpiritRecord> roster = new java.util.ArrayList<>(SpiritData.roster(player));
        roster.add(rec);
        SpiritData.setRoster(player, roster);
        player.m_5661_(Component.m_237110_("hahueuh.message.commune_contracted", rec.displayName())
                .m_130940_(ChatFormatting.LIGHT_PURPLE), false);
    }

    /** Drop any pending offer for the player. */
    public static void clear(java.util.UUID player) {
        PENDING.remove(player);
    }
}
