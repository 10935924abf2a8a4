/*
 * Reads and writes a player's cooldown and mana-cost toggles in PlayerData. The skips methods
 * return true when either m_7500_ is true or the matching toggle is off. The plain getters report
 * only the stored toggle and ignore m_7500_.
 */
package net.talvito.hahueuh;

import net.minecraft.world.entity.player.Player;
import net.talvito.hahueuh.capability.PlayerData;

public final class PlayerExemptions {

    private PlayerExemptions() {}

    /**
     * A player with the cooldown toggle off skips cooldowns even when m_7500_ is false.
     */
    public static boolean skipsCooldowns(Player player) {
        return player.m_7500_() || !PlayerData.get(player).isCooldownsEnabled();
    }

    public static boolean skipsCosts(Player player) {
        return player.m_7500_() || !PlayerData.get(player).isManaCostEnabled();
    }

    public static boolean cooldownsEnabled(Player player) {
        return PlayerData.get(player).isCooldownsEnabled();
    }

    public static boolean manaCostEnabled(Player player) {
        return PlayerData.get(player).isManaCostEnabled();
    }

    public static void setCooldownsEnabled(Player player, boolean value) {
        PlayerData.get(player).setCooldownsEnabled(value);
    }

    public static void setManaCostEnabled(Player player, boolean value) {
        PlayerData.get(player).setManaCostEnabled(value);
    }
}
