package net.talvito.hahueuh;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.talvito.hahueuh.capability.PlayerData;
import net.talvito.hahueuh.capability.PlayerDataEvents;

/**
 * The server side of the spirit management menu.
 *
 * <p>The menu lists a {@linkplain #manageable list} of both spirit kinds:
 * <ul>
 *   <li>every held Named Spirit — manageable for the <em>ability</em> locks and sever;</li>
 *   <li>every contracted elemental (one {@link SpiritRecord} per spirit, from {@link SpiritData}) — rename / sever.</li>
 * </ul>
 * A menu index is an index into the list last offered to that player, so actions resolve against the rows the player
 * was shown. Every action re-checks against the live data before acting.
 */
public final class SpiritManagement {
    /**
     * One manageable row: either a held Named Spirit ({@link #named} set, {@link #record} null) or a contracted
     * {@link SpiritRecord} ({@link #named} null).
     */
    public record Entry(SpiritRecord record, NamedSpirit named) {
        /**
         * An entry is Named exactly when named is non-null.
         */
        public boolean isNamed() { return named != null; }

        /** The display name to show — the Named Spirit's translated name, or the record's display name. */
        public Component displayName() {
            return named != null ? Component.m_237115_(named.translationKey) : record.displayName();
        }
    }

    /**
     * The per-player list last offered, so an indexed action resolves against the exact rows the player saw. An action
     * with no remembered list does nothing.
     */
    private static final Map<UUID, List<Entry>> OFFERED = new ConcurrentHashMap<>();

    private SpiritManagement() {}

    /** Every Named Spirit the player holds and every contracted elemental record. */
    public static List<Entry> manageable(ServerPlayer player) {
        List<Entry> entries = new ArrayList<>();
        for (NamedSpirit spirit : NamedSpirit.values()) {
            if (SpiritArts.holdsNamed(player, spirit)) entries.add(new Entry(null, spirit));
        }
        for (SpiritRecord record : SpiritData.roster(player)) entries.add(new Entry(record, null));
        return entries;
    }

    /** Remembers the list this player was offered. */
    public static void remember(ServerPlayer player, List<Entry> entries) {
        // Replaces any earlier offer, so indices always refer to the latest list.
        OFFERED.put(player.m_20148_(), entries);
    }

    /** Wipes this player's remembered offer. */
    public static void forget(ServerPlayer player) {
        OFFERED.remove(player.m_20148_());
    }

    /** The entry at {@code index} in the player's last offer, or {@code null} if there is none — the one resolution point
     *  every indexed action goes through. */
    private static Entry offered(ServerPlayer player, int index) {
        List<Entry> entries = OFFERED.get(player.m_20148_());
        // Indices come from the client and may be stale or out of range; both resolve to null.
        if (entries == null || index < 0 || index >= entries.size()) return null;
        return entries.get(index);
    }

    /**
     * Renames the offered {@link SpiritRecord} to {@code name} and re-opens the menu. The name is trimmed and capped at
     * 32 characters. No-op if the index doesn't resolve to an elemental.
     */
    public static void rename(ServerPlayer player, int index, String name) {
        Entry entry = offered(player, index);
        // Named entries cannot be renamed.
        if (entry == null || entry.isNamed()) return;
        // Rename the live record (freshest copy), not the offered snapshot.
        SpiritRecord live = SpiritRoster.find(SpiritData.roster(player), entry.record().id());
        if (live == null) return; // severed since the menu opened
        String trimmed = name == null ? "" : name.trim();
        // Trimmed before the cap, so surrounding spaces don't use up the 32 characters, which are
        // counted as Java chars.
        if (trimmed.length() > 32) trimmed = trimmed.substring(0, 32);
        // Spirit names are unique: a taken name is refused with a message.
        if (!trimmed.isEmpty() && nameTaken(player, live.id(), trimmed)) {
            player.m_5661_(Component.m_237115_("hahueuh.message.spirit_name_taken").m_130940_(ChatFormatting.RED), true);
            return;
        }
        SpiritData.update(player, live.withName(trimmed));
        SpiritManagementFlow.open(player);
    }

    /**
     * Severs the offered contract, announces it and re-opens the menu. For a Named Spirit: clears its contract bit, its
     * ability locks, its revocation ownership and its summons. For an elemental: clears its bound anchor if anchored and
     * drops its record from the roster. No-op if the index doesn't resolve.
     */
    public static void sever(ServerPlayer player, int index) {
        Entry entry = offered(player, index);
        if (entry == null) return;
        MinecraftServer server = player.m_20194_();
        // With no server nothing is changed and no message is sent.
        if (server == null) return;

        // Captured first, because the contract or record is gone by the time the message is built.
        final Component name = entry.displayName();
        if (entry.isNamed()) {
            NamedSpirit spirit = entry.named();
            int mask = PlayerData.get(player).getNamedSpirits();
            // Checked against the live mask: a contract released since the menu opened returns
            // silently.
            if (!SpiritContracts.hasNamed(mask, spirit)) return;
            PlayerData.get(player).setNamedSpirits(SpiritContracts.withNamed(mask, spirit, false));
            PlayerDataEvents.sync(player);
            // Releasing the contract is a fresh start: purge every ability lock tagged to this spirit.
            SpiritAbilityLocks.clear(player, spirit);
            SpiritRevocations.get(server).clearOwner(spirit, player.m_20148_());
            // Whatever the spirit had summoned for this player goes with the contract.
            SpiritSummons.onNamedReleased(server, player.m_20148_(), spirit);
        } else {
            // Copied so that removeIf works on a list this method owns.
            List<SpiritRecord> roster = new ArrayList<>(SpiritData.roster(player));
            SpiritRecord live = SpiritRoster.find(roster, entry.record().id());
            if (live == null) return; // severed since the menu opened
            // An anchored spirit's binding has to come off its anchor too.
            if (live.anchored()) SpiritAnchor.clearBound(player, live.id());
            roster.removeIf(r -> r.id().equals(live.id()));
            SpiritData.setRoster(player, roster);
        }
        player.m_5661_(Component.m_237110_("hahueuh.message.spirit_contract_severed", name)
                .m_130940_(ChatFormatting.GRAY), true);
        SpiritManagementFlow.open(player);
    }

    /**
     * Enables or disables one ability of a held Named Spirit. The ordinal is validated against the spirit (the player
     * must hold it) and the ability index against its {@link MobSpells#catalogueIndex catalogue index} (it must be a
     * real ability of that spirit).
     */
    public static void toggleAbility(ServerPlayer player, int namedOrdinal, int abilityIndex, boolean enabled) {
        NamedSpirit[] values = NamedSpirit.values();
        // The ordinal comes from the client and is range-checked before indexing.
        if (namedOrdinal < 0 || namedOrdinal >= values.length) return;
        NamedSpirit spirit = values[namedOrdinal];
        if (!SpiritArts.holdsNamed(player, spirit)) return;
        // Validate the ability index is a real ability of this spirit.
        boolean known = false;
        for (MobSpells.Entry e : MobSpells.catalogueFor(spirit)) {
            // abilityIndex must equal the catalogue index of one of this spirit's own entries.
            if (MobSpells.catalogueIndex(e.id()) == abilityIndex) { known = true; break; }
        }
        if (!known) return;
        // "enabled" is stored inverted as a lock.
        SpiritAbilityLocks.setLocked(player, spirit, abilityIndex, !enabled);
    }

    /** Whether any OTHER contracted record, or any Named Spirit's translation key, already matches {@code wanted}
     *  (ignoring case). {@code self} is the id being renamed, so a spirit can keep its own name. */
    private static boolean nameTaken(ServerPlayer player, UUID self, String wanted) {
        for (SpiritRecord record : SpiritData.roster(player)) {
            // The record being renamed and blank names never count as a clash.
            if (!record.id().equals(self) && !record.name().isEmpty()
                    && record.name().equalsIgnoreCase(wanted)) return true;
        }
        for (NamedSpirit named : NamedSpirit.values()) {
            // Compares against the raw translation key, not the translated text.
            if (named.translationKey.equalsIgnoreCase(wanted)) return true;
        }
        return false;
    }
}
