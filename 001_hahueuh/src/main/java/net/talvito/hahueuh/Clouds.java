package net.talvito.hahueuh;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

/**
 * The Clouds divine protection: a holder above the configured cloud level can
 * walk there.
 */
public final class Clouds {
    public static final ResourceLocation PROTECTION_ID =
            new ResourceLocation("hahueuh", "clouds");

    private Clouds() {}

    /** Does this player hold the protection? */
    public static boolean heldBy(Player player) {
        return DivineProtections.has(player, PROTECTION_ID);
    }

    /** The configured Y at or above which the protection applies. */
    public static double cloudLevel() {
        return ConfigDivineProtection.CLOUDS_LEVEL.get();
    }

    /** Not a spectator, holds the protection, and is at or above the cloud level. */
    public static boolean canWalk(Player player) {
        // Spectators are excluded first. The height test is inclusive, so a player at exactly the
        // configured Y qualifies.
        return !player.m_5833_()
                && heldBy(player)
                && player.m_20186_() >= cloudLevel();
    }
}
