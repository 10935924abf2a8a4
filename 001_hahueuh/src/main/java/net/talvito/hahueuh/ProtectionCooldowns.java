/*
 * Runs per-player ability cooldowns, stored as game-time deadlines in ProtectionTimers and
 * mirrored to the client with AbilityCooldownPacket. start records now plus the duration and sends
 * it. ready compares the deadline with now. clearFor and resend bring the client in line with the
 * stored timers. Players for whom PlayerExemptions.skipsCooldowns is true neither start nor wait
 * on cooldowns.
 */
package net.talvito.hahueuh;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.talvito.hahueuh.network.AbilityCooldownPacket;
import net.talvito.hahueuh.network.ModNetworking;

public final class ProtectionCooldowns {

    private ProtectionCooldowns() {}

    public static boolean ready(ServerPlayer player, ResourceLocation abilityId) {
        // Exempt players pass with no message, even if an older deadline is still stored.
        if (PlayerExemptions.skipsCooldowns(player)) {
            return true;
        }
        int remaining = remainingTicks(player.m_20194_(), player.m_20148_(), abilityId);
        if (remaining <= 0) {
            return true;
        }
        player.m_5661_(Component.m_237110_("hahueuh.message.protection_ability_cooldown",
                (int) Math.ceil(remaining / 20.0)).m_130940_(ChatFormatting.RED), true);
        return false;
    }

    public static void start(ServerPlayer player, ResourceLocation abilityId, int seconds) {
        MinecraftServer server = player.m_20194_();
        // A duration of zero or less leaves any cooldown already running untouched.
        if (server == null || PlayerExemptions.skipsCooldowns(player) || seconds <= 0) {
            return;
        }
        // At 20 ticks per second, 5 seconds gives a deadline 100 ticks after now, and the client
        // is told 100.
        int ticks = seconds * 20;
        ProtectionTimers.get(server).setCooldown(abilityId, player.m_20148_(), ProtectionTimers.now(server) + ticks);
        ModNetworking.sendToPlayer(player, new AbilityCooldownPacket(abilityId, ticks));
    }

    /**
     * Clears all of the player's timers and zeroes the client-side cooldown of every ability that
     * was still running.
     */
    public static void clearFor(ServerPlayer player) {
        MinecraftServer server = player.m_20194_();
        if (server == null) {
            return;
        }
        ProtectionTimers timers = ProtectionTimers.get(server);
        // The running cooldowns are collected before clearing, because afterwards remainingTicks
        // would report 0 for every ability.
        List<ResourceLocation> had = new ArrayList<>();
        for (ResourceLocation abilityId : timers.allCooldowns().keySet()) {
            if (remainingTicks(server, player.m_20148_(), abilityId) > 0) {
                had.add(abilityId);
            }
        }
        timers.clearFor(player.m_20148_());
        for (ResourceLocation abilityId : had) {
            ModNetworking.sendToPlayer(player, new AbilityCooldownPacket(abilityId, 0));
        }
    }

    /**
     * Returns 0 with no server, with no stored deadline (0 minus now is not positive), or once the
     * deadline has passed. Longer gaps are capped at Integer.MAX_VALUE.
     */
    private static int remainingTicks(MinecraftServer server, UUID uuid, ResourceLocation abilityId) {
        if (server == null) {
            return 0;
        }
        long remaining = ProtectionTimers.get(server).cooldownUntil(abilityId, uuid) - ProtectionTimers.now(server);
        return remaining <= 0 ? 0 : (int) Math.min(Integer.MAX_VALUE, remaining);
    }

    /** Remaining ticks of each player's running cooldown for one ability. */
    public static Map<UUID, Integer> captureCooldownRemaining(MinecraftServer server, ResourceLocation abilityId) {
        // Builds a new map, so callers can keep it after the stored timers change. Players whose
        // deadline has passed are left out.
        Map<UUID, Integer> result = new HashMap<>();
        if (server == null) {
            return result;
        }
        Map<UUID, Long> byPlayer = ProtectionTimers.get(server).allCooldowns().get(abilityId);
        if (byPlayer == null) {
            return result;
        }
        long now = ProtectionTimers.now(server);
        byPlayer.forEach((uuid, until) -> {
            long remaining = until - now;
            if (remaining > 0) {
                result.put(uuid, (int) Math.min(Integer.MAX_VALUE, remaining));
            }
        });
        return result;
    }

    /** Re-sends every running cooldown to the player's client. */
    public static void resend(ServerPlayer player) {
        MinecraftServer server = player.m_20194_();
        if (server == null) {
            return;
        }
        // Walks every ability that any player has a cooldown for, but sends only this player's
        // positive remainders.
        for (ResourceLocation abilityId : ProtectionTimers.get(server).allCooldowns().keySet()) {
            int remaining = remainingTicks(server, player.m_20148_(), abilityId);
            if (remaining > 0) {
                ModNetworking.sendToPlayer(player, new AbilityCooldownPacket(abilityId, remaining));
            }
        }
    }
}
