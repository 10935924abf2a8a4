package net.talvito.hahueuh;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/**
 * Server-side spirit renaming.
 *
 * <p>Any spirit in the player's roster may be renamed.
 */
public final class SpiritRenaming {

    /** What each player was offered, index for index, so a submitted rename cannot target a spirit they never saw. */
    private static final Map<UUID, List<SpiritRecord>> OFFERED = new ConcurrentHashMap<>();

    private SpiritRenaming() {
    }

    /** The spirits the player may name: their whole roster. */
    public static List<SpiritRecord> renameable(ServerPlayer player) {
        // A new list taken now, so later changes to the roster list cannot shift or resize the
        // stored offer's indices.
        return new ArrayList<>(SpiritData.roster(player));
    }

    /** Record what the player was just offered, so a later {@link #apply(ServerPlayer, int, String)} resolves. */
    public static void remember(ServerPlayer player, List<SpiritRecord> options) {
        // One offer per player UUID; a later call overwrites the earlier one.
        OFFERED.put(player.m_20148_(), options);
    }

    /**
     * Rename the spirit the player was offered at {@code index}. The id is resolved against their current roster at
     * this point, so a spirit no longer in the roster applies nothing.
     */
    public static void apply(ServerPlayer player, int index, String name) {
        List<SpiritRecord> offered = OFFERED.get(player.m_20148_());
        // With no stored offer or an out-of-range index, nothing changes and the offer stays in
        // place.
        if (offered == null || index < 0 || index >= offered.size()) {
            return;
        }
        SpiritRecord chosen = offered.get(index);
        // Resolved by id rather than by position, so the rename hits the spirit shown even if the
        // roster was reordered since.
        SpiritRecord live = SpiritRoster.find(SpiritData.roster(player), chosen.id());
        if (live == null) {
            return; // Gone from the roster while the screen was open.
        }
        // The screen caps the field at 32; trust nothing about a packet off the wire that claims otherwise.
        String trimmed = name == null ? "" : name.trim();
        // The name is trimmed first, then capped. For example, a 40-character name keeps only its
        // first 32 characters.
        if (trimmed.length() > 32) {
            trimmed = trimmed.substring(0, 32);
        }
        // Duplicates are refused, case-insensitively.
        if (!trimmed.isEmpty() && nameTaken(player, live.id(), trimmed)) {
            player.m_5661_(Component.m_237115_("hahueuh.message.spirit_name_taken").m_130940_(ChatFormatting.RED), true);
            return;
        }
        // Only a successful rename removes the offer, so a repeated packet for the same index then
        // does nothing.
        SpiritData.update(player, live.withName(trimmed));
        OFFERED.remove(player.m_20148_()); // The offer is spent once applied.
    }

    /**
     * Whether the player already has a spirit named {@code wanted}, ignoring {@code self} - renaming a spirit to its
     * own current name is no conflict, and must not be reported as one.
     */
    private static boolean nameTaken(ServerPlayer player, UUID self, String wanted) {
        for (SpiritRecord record : SpiritData.roster(player)) {
            if (record.id().equals(self)) {
                continue;
            }
            // Unnamed spirits never conflict. "Ember" and "ember" count as the same name.
            if (!record.name().isEmpty() && record.name().equalsIgnoreCase(wanted)) {
                return true;
            }
        }
        // A name matching a named spirit's translation key is also taken.
        for (NamedSpirit spirit : NamedSpirit.values()) {
            if (spirit.translationKey.equalsIgnoreCase(wanted)) {
                return true;
            }
        }
        return false;
    }

    /** Forget a player's offer. */
    public static void forget(ServerPlayer player) {
        OFFERED.remove(player.m_20148_());
    }
}
