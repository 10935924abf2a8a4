package net.talvito.hahueuh;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.talvito.hahueuh.capability.PlayerData;
import net.talvito.hahueuh.capability.PlayerDataEvents;

/**
 * Reads and writes a player's {@link SpiritRecord} roster — the contracted spirits themselves, stored on the
 * {@link PlayerData} capability.
 *
 * <p><b>Migration.</b> A roster tag without the migrated flag is built on first read from the anonymous contract
 * counts: {@link SpiritRoster#migrate} mints the records and the result is written straight back, so every later read
 * is a plain load.
 */
public final class SpiritData {
    private static final String KEY = "Spirits";
    private static final String MIGRATED = "Migrated";

    private SpiritData() {}

    /** The spirit records for this player, migrating them from the count capability on first read. */
    public static List<SpiritRecord> roster(Player player) {
        CompoundTag tag = PlayerData.get(player).getSpiritRoster();
        // A roster tag without the flag, including a blank one, takes the migration path.
        if (!tag.m_128471_(MIGRATED)) {
            List<SpiritRecord> migrated = SpiritRoster.migrate(PlayerData.get(player).getSpiritContracts());
            // Writing back sets the flag, so migration runs once; after that an empty roster stays
            // empty rather than being rebuilt from the counts.
            setRoster(player, migrated);
            return migrated;
        }
        return SpiritRoster.load(tag.m_128437_(KEY, 10));
    }

    /** The roster in a {@link CompoundTag} snapshot — no migration, it's a read-only view. */
    public static List<SpiritRecord> rosterOf(CompoundTag tag) {
        return tag == null ? new ArrayList<>() : SpiritRoster.load(tag.m_128437_(KEY, 10));
    }

    /** Writes the full record list (marking it migrated) and syncs the holder. */
    public static void setRoster(Player player, List<SpiritRecord> records) {
        CompoundTag tag = new CompoundTag();
        tag.m_128365_(KEY, SpiritRoster.save(records));
        // Every write sets the flag, so a roster written before its first read is never migrated
        // over.
        tag.m_128379_(MIGRATED, true);
        PlayerData.get(player).setSpiritRoster(tag);
        if (player instanceof ServerPlayer server) {
            // Only a server player is synced; on the client this just updates the local
            // capability.
            PlayerDataEvents.sync(server);
        }
    }

    /** Swaps in a changed copy of one record (matched by id). */
    public static void update(Player player, SpiritRecord updated) {
        // roster() may itself migrate and write once before the replacement is written.
        setRoster(player, SpiritRoster.replace(roster(player), updated));
    }
}
