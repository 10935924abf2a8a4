package net.talvito.hahueuh;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * The "Gathering Spirits" divine protection: {@link #rankWeightMultiplier}
 * biases spirit rank weights toward higher ranks for a holder. Losing the
 * protection re-rolls the player's spirit affinity.
 */
public final class GatheringSpirits {
    public static final ResourceLocation PROTECTION_ID =
        new ResourceLocation("hahueuh", "gathering_spirits");

    private GatheringSpirits() {}

    public static boolean heldBy(Player player) {
        return DivineProtections.has(player, PROTECTION_ID);
    }

    /** Re-rolls the spirit affinity and tells the player. */
    public static void onLost(ServerPlayer player) {
        SpiritAffinity.reroll(player);
        // The affinity is re-rolled before the player is told.
        player.m_5661_(
            Component.m_237115_("hahueuh.message.gathering_spirits_affinity_reset")
                .m_130940_(ChatFormatting.RED), false);
    }

    /**
     * Weight multiplier for a rank: the configured multiplier raised to the
     * rank's index while the entity holds the protection, 1 otherwise.
     */
    public static double rankWeightMultiplier(LivingEntity entity, SpiritRank rank) {
        if (!DivineProtections.has(entity, PROTECTION_ID)) {
            return 1.0;
        }
        // Rank index 0 always gets 1. E.g. a multiplier of 2 gives 1, 2, 4, 8 for the first four
        // ranks; a multiplier below 1 favours lower ranks instead.
        return Math.pow(ConfigDivineProtection.GATHERING_SPIRITS_RARITY_MULTIPLIER.get(), rank.ordinal());
    }
}
