/*
 * Checks for the sorcery protection, either in stored player data or on a living entity, and
 * handles losing it. onLost rerolls the player's starting magic gate, then the MAGIC stat, and
 * then sends a red reset message.
 */
package net.talvito.hahueuh;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.talvito.hahueuh.capability.PlayerData;
import net.talvito.hahueuh.network.PlayerStat;

public final class Sorcery {
    public static final ResourceLocation PROTECTION_ID = new ResourceLocation("hahueuh", "sorcery");

    private Sorcery() {}

    /**
     * Null data gives false rather than an exception, so callers need no null check of their own.
     */
    public static boolean heldBy(PlayerData data) {
        return data != null && DivineProtections.hasIn(data.getDivineProtections(), PROTECTION_ID);
    }

    public static boolean heldBy(LivingEntity entity) {
        return DivineProtections.has(entity, PROTECTION_ID);
    }

    /**
     * The two rerolls run before the message, so both have been applied by the time the player
     * receives it.
     */
    public static void onLost(ServerPlayer player) {
        StartingMagic.rerollGate(player);
        PlayerStats.rerollStat(player, PlayerStat.MAGIC);
        player.m_5661_(Component.m_237115_("hahueuh.message.sorcery_reset")
                .m_130940_(ChatFormatting.RED), false);
    }
}
