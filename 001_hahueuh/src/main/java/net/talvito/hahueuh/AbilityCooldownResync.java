/*
 * Re-sends a player's running cooldowns from the server and can erase them. The three event
 * handlers pass server-side players to resend. resend first hands off protections, temporary stats
 * and Swift Running. It then reads each ability ledger in SOURCES and the spell-casting table, and
 * sends one AbilityCooldownPacket for each timer above zero. clearAllFor walks the same SOURCES
 * table but removes the player's entry and passes the map back through each restore hook, so both
 * paths cover exactly the abilities listed there.
 */
package net.talvito.hahueuh;

import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.talvito.hahueuh.magic.Spell;
import net.talvito.hahueuh.magic.SpellRegistry;
import net.talvito.hahueuh.network.AbilityCooldownPacket;
import net.talvito.hahueuh.network.ModNetworking;

/**
 * Replays the server cooldown ledgers to their owners.
 * <p>
 * On login, respawn and dimension change every ability timer and spell
 * cooldown still running on the server is sent again as an
 * {@link AbilityCooldownPacket}. Protections re-ship with their live ledger
 * ({@link ProtectionCooldowns#resend}), temporary stats are synced, and Swift
 * Running is stamped anew ({@link SwiftRunning#syncTo}).
 */
public final class AbilityCooldownResync {

    /** An ability id with the capture and restore hooks of its remaining-time ledger. */
    private record Source(ResourceLocation ability, Supplier<Map<UUID, Integer>> capture, Consumer<Map<UUID, Integer>> restore) {}

    /**
     * Adding an ability here is enough for both clearAllFor and resend to cover it; resend sends
     * packets in this array's order.
     */
    private static final Source[] SOURCES = {
            new Source(HahUeuhAbilities.LIONS_HEART_ABILITY,
                    () -> HahUeuh.LIONS_HEART.captureCooldownRemaining(),
                    map -> HahUeuh.LIONS_HEART.restoreCooldownRemaining(map)),
            new Source(HahUeuhAbilities.LITTLE_KING_ABILITY,
                    () -> HahUeuh.LITTLE_KING.captureCooldownRemaining(),
                    map -> HahUeuh.LITTLE_KING.restoreCooldownRemaining(map)),
            new Source(HahUeuhAbilities.MATERIAL_PHASE_ABILITY,
                    () -> HahUeuh.MATERIAL_PHASE.captureCooldownRemaining(),
                    map -> HahUeuh.MATERIAL_PHASE.restoreCooldownRemaining(map)),
            new Source(HahUeuhAbilities.OBJECT_FREEZE_ABILITY,
                    () -> HahUeuh.OBJECT_FREEZE.captureCooldownRemaining(),
                    map -> HahUeuh.OBJECT_FREEZE.restoreCooldownRemaining(map)),
            new Source(HahUeuhAbilities.ALLY_TRACKER_ABILITY,
                    () -> HahUeuh.ALLY_TRACKER.captureCooldownRemaining(),
                    map -> HahUeuh.ALLY_TRACKER.restoreCooldownRemaining(map)),
            new Source(HahUeuhAbilities.BASE_SHIFT_ABILITY,
                    () -> HahUeuh.BASE_SHIFT.captureCooldownRemaining(),
                    map -> HahUeuh.BASE_SHIFT.restoreCooldownRemaining(map)),
            new Source(HahUeuhAbilities.SECOND_SHIFT_ABILITY,
                    () -> HahUeuh.SECOND_SHIFT.captureCooldownRemaining(),
                    map -> HahUeuh.SECOND_SHIFT.restoreCooldownRemaining(map)),
            new Source(HahUeuhAbilities.BOOK_OF_WISDOM_ABILITY,
                    () -> HahUeuh.BOOK_OF_WISDOM.captureCooldownRemaining(),
                    map -> HahUeuh.BOOK_OF_WISDOM.restoreCooldownRemaining(map)),
            new Source(HahUeuhAbilities.MENTAL_OVERLOAD_ABILITY,
                    () -> HahUeuh.MENTAL_OVERLOAD.captureCooldownRemaining(),
                    map -> HahUeuh.MENTAL_OVERLOAD.restoreCooldownRemaining(map)),
            new Source(HahUeuhAbilities.VISION_OF_DANGER_ABILITY,
                    () -> HahUeuh.VISION_OF_DANGER.captureCooldownRemaining(),
                    map -> HahUeuh.VISION_OF_DANGER.restoreCooldownRemaining(map)),
            new Source(HahUeuhAbilities.VISION_OF_LIFE_ABILITY,
                    () -> HahUeuh.VISION_OF_LIFE.captureCooldownRemaining(),
                    map -> HahUeuh.VISION_OF_LIFE.restoreCooldownRemaining(map)),
            new Source(HahUeuhAbilities.FINGER_GRANT_ABILITY,
                    () -> HahUeuh.FINGER_GRANT.captureCooldownRemaining(),
                    map -> HahUeuh.FINGER_GRANT.restoreCooldownRemaining(map)),
    };

    /**
     * The instanceof check in each handler skips any entity that is not a ServerPlayer, so only
     * server-side players are resent.
     */
    @SubscribeEvent
    public void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            resend(player);
        }
    }

    @SubscribeEvent
    public void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            resend(player);
        }
    }

    @SubscribeEvent
    public void onChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            resend(player);
        }
    }

    /**
     * Erases every cooldown a player holds: ability timers, the whole spell
     * table, and protection cooldowns.
     * <p>
     * A ledger is only written back when the player actually had an entry in it.
     */
    public static void clearAllFor(ServerPlayer player) {
        // This UUID is the player's key into every ability ledger and into the outer spell map.
        UUID uuid = player.m_20148_();

        for (Source source : SOURCES) {
            Map<UUID, Integer> remaining;
            // A capture hook that throws skips only that ability, so the remaining ledgers are
            // still cleared.
            try {
                remaining = source.capture().get();
            } catch (Exception e) {
                continue;
            }
            // remove returns the old value, so a non-null result means the player had an entry and
            // the map changed.
            if (remaining.remove(uuid) != null) {
                source.restore().accept(remaining);
            }
        }

        // The spell table is nested as player to cooldown id to remaining time, so removing the
        // outer entry drops every spell cooldown of that player at once.
        Map<UUID, Map<ResourceLocation, Integer>> spells = HahUeuh.SPELL_CASTING.captureCooldownRemaining();
        if (spells.remove(uuid) != null) {
            HahUeuh.SPELL_CASTING.restoreCooldownRemaining(spells);
        }

        // Protection cooldowns live in their own ledger, outside SOURCES and the spell table, so
        // they are cleared separately.
        ProtectionCooldowns.clearFor(player);
    }

    public static void resend(ServerPlayer player) {
        // These three hand-offs run before any ability packet is sent.
        ProtectionCooldowns.resend(player);

        TemporaryStats.sync(player);

        SwiftRunning.syncTo(player);

        UUID uuid = player.m_20148_();
        for (Source source : SOURCES) {
            int remaining;
            try {
                // A player missing from a ledger reads as 0, so nothing is sent for that ability;
                // a throwing capture skips it, as in clearAllFor.
                remaining = source.capture().get().getOrDefault(uuid, 0);
            } catch (Exception e) {
                continue;
            }
            // Only positive timers are sent; for example, 40 remaining sends a packet carrying 40,
            // while 0 sends none.
            if (remaining > 0) {
                ModNetworking.sendToPlayer(player, new AbilityCooldownPacket(source.ability(), remaining));
            }
        }

        /* Spells: only timers still running are sent. */
        Map<UUID, Map<ResourceLocation, Integer>> spells = HahUeuh.SPELL_CASTING.captureCooldownRemaining();
        // Players who never cast a spell have no inner map, and nothing follows the spell loop, so
        // returning here ends resend.
        Map<ResourceLocation, Integer> mine = spells.get(uuid);
        if (mine == null) {
            return;
        }
        // The loop walks the registry rather than the player's map, so entries whose id matches no
        // registered spell's cooldownId are never sent.
        for (Spell spell : SpellRegistry.all()) {
            int remaining = mine.getOrDefault(spell.cooldownId(), 0);
            if (remaining > 0) {
                // Spell timers go out in the same packet type as abilities, with the spell's
                // cooldownId in place of an ability id.
                ModNetworking.sendToPlayer(player, new AbilityCooldownPacket(spell.cooldownId(), remaining));
            }
        }
    }
}
