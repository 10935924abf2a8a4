package net.talvito.hahueuh;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

/** The cosmetic side of a spirit-backed cast — rank+school particles out of the caster, and an action-bar line when a
 *  spirit assisted. */
public final class SpiritEffects {
    private SpiritEffects() {}

    /**
     * Particles burst from the caster. For every rank of {@code school} with carried spirits, {@link ModParticles}
     * (by rank and school) spawn at the caster's chest, the count being how many spirits of that rank are carried.
     */
    public static void spawnCastParticles(ServerPlayer player, MagicSchool school) {
        // Does nothing unless the player is in a server level.
        if (!(player.m_9236_() instanceof ServerLevel level)) return;
        for (SpiritRank rank : SpiritRank.values()) {
            int count = SpiritAnchor.carriedCount(player, school, rank);
            // Ranks with nothing carried spawn no particles, and the spirit count doubles as the
            // particle count, so more spirits give a denser burst.
            if (count <= 0) continue;
            // Spawns at 0.6 of the player's height (chest level), spread 0.8 horizontally and 0.6
            // vertically.
            level.m_8767_(ModParticles.get(rank, school),
                    player.m_20185_(), player.m_20186_() + player.m_20206_() * 0.6D, player.m_20189_(),
                    count, 0.8D, 0.6D, 0.8D, 0.01D);
        }
    }

    /** The action-bar line when a spirit answered a cast in {@code school}. */
    public static void announceAssist(ServerPlayer player, MagicSchool school) {
        player.m_5661_(Component.m_237110_("hahueuh.message.spirit_assist",
                Component.m_237115_(school.translationKey)).m_130940_(ChatFormatting.AQUA), true);
    }
}
