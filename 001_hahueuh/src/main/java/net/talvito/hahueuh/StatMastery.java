package net.talvito.hahueuh;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.talvito.hahueuh.capability.PlayerData;
import net.talvito.hahueuh.network.PlayerStat;

/**
 * Divine-protection <b>stat mastery</b>: one protection per stat that raises it by a
 * flat {@link ConfigDivineProtection#STAT_MASTERY_BONUS}. The bonus is keyed off the
 * protection alone, not the stat's level.
 * <ul>
 *   <li>{@link #UNARMED_COMBAT_ID} → Strength — <b>Unarmed Combat</b>.</li>
 *   <li>{@link #WEAPON_GOD_ID} → Combat — <b>Weapon God</b>.</li>
 * </ul>
 * <p>
 * The bonus is computed on demand from the live protection set, so it vanishes the
 * instant the protection does.
 */
public final class StatMastery {

    public static final ResourceLocation UNARMED_COMBAT_ID = new ResourceLocation("hahueuh", "unarmed_combat");
    public static final ResourceLocation WEAPON_GOD_ID = new ResourceLocation("hahueuh", "weapon_god");

    private StatMastery() {}

    /** The protection id that masters {@code stat}, or {@code null} for a stat without one. */
    public static ResourceLocation protectionFor(PlayerStat stat) {
        // This must stay the inverse of statFor. A new mastery needs a branch in both: bonusFor
        // depends on this one, and onLost depends on statFor.
        if (stat == PlayerStat.STRENGTH) return UNARMED_COMBAT_ID;
        if (stat == PlayerStat.COMBAT) return WEAPON_GOD_ID;
        return null;
    }

    /** The stat a mastery protection masters, or {@code null} for a non-mastery id. */
    public static PlayerStat statFor(ResourceLocation protectionId) {
        if (UNARMED_COMBAT_ID.equals(protectionId)) return PlayerStat.STRENGTH;
        if (WEAPON_GOD_ID.equals(protectionId)) return PlayerStat.COMBAT;
        return null;
    }

    /** Whether {@code data} holds the protection mastering {@code stat}. */
    public static boolean masters(PlayerData data, PlayerStat stat) {
        ResourceLocation id = protectionFor(stat);
        // Null data reads as not mastered rather than throwing.
        return id != null && data != null && DivineProtections.heldIn(data.getDivineProtections()).contains(id);
    }

    /** Whether {@code entity} carries the protection mastering {@code stat}. */
    public static boolean masters(LivingEntity entity, PlayerStat stat) {
        ResourceLocation id = protectionFor(stat);
        return id != null && DivineProtections.has(entity, id);
    }

    /**
     * The flat bonus points {@code entity} gains in {@code stat} — {@link
     * ConfigDivineProtection#STAT_MASTERY_BONUS} while they hold that stat's mastery
     * protection, {@code 0} otherwise.
     */
    public static int bonusFor(LivingEntity entity, PlayerStat stat) {
        // The bonus doesn't depend on the stat's level. It is read from config on every call, so a
        // config change applies at once.
        if (!masters(entity, stat)) return 0;
        return ConfigDivineProtection.STAT_MASTERY_BONUS.get();
    }

    // --- loss -------------------------------------------------------------

    /**
     * Called when {@code protectionId} was revoked from {@code player}. If it was a
     * mastery protection, rerolls that stat ({@link PlayerStats#rerollStat}) and tells
     * the player. Non-mastery ids are ignored.
     */
    public static void onLost(ServerPlayer player, ResourceLocation protectionId) {
        PlayerStat stat = statFor(protectionId);
        // Any id without a mastery stat returns before a reroll or message.
        if (stat == null) return;
        // The stat is rerolled before the player is told.
        PlayerStats.rerollStat(player, stat);
        player.m_5661_(Component.m_237110_("hahueuh.message.stat_mastery_reset",
                Component.m_237115_(stat.translationKey)).m_130940_(ChatFormatting.RED), false);
    }
}
