/*
 * Stores a player's temporary spirits as a list of compound tags in PlayerData and rebuilds them
 * as Temp records on every read. Every reader goes through all(), which drops entries that fail to
 * load or whose expiry tick is not after the current tick, so aggregates, drain and regen only see
 * live spirits. Writers replace the whole list through set(), so mana changes follow a
 * read-edit-write cycle: all(), then withMana on the copies, then set(). tick() walks the listed
 * server players, removes expired entries and names each expired spirit to its player.
 */
package net.talvito.hahueuh;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.chunk.LevelChunk;
import net.talvito.hahueuh.capability.PlayerData;

public final class TempSpirits {
    /**
     * Key under which set writes the list and every reader looks it up; renaming it orphans saved
     * spirits.
     */
    private static final String KEY = "Temporary";

    private TempSpirits() {}

    /**
     * One spirit with its school, rank, optional custom name, stored mana and the absolute tick at
     * which it expires; capacity, output and efficiency come from the rank and config, not from
     * saved data.
     */
    public record Temp(MagicSchool school, SpiritRank rank, String name, int mana, long expiresAtTick) {
        public int capacity() { return SpiritMana.poolFor(rank); }
        public int output() { return SpiritMana.gateShare(rank, ConfigMagic.GATE_OUTPUT_MAX.get()); }
        public int efficiency() { return SpiritMana.gateShare(rank, ConfigMagic.GATE_EFFICIENCY_MAX.get()); }
        public Temp withMana(int newMana) {
            // Clamps to 0..capacity while keeping the expiry, e.g. capacity 100 with newMana 130
            // stores 100, and -5 stores 0.
            return new Temp(school, rank, name, Math.max(0, Math.min(newMana, capacity())), expiresAtTick);
        }
        public Component displayName() {
            // An empty name falls back to the rank-and-school name from SpiritContracts.
            return name.isEmpty() ? SpiritContracts.elementalName(school, rank) : Component.m_237113_(name);
        }

        /**
         * School and rank are saved by their id strings under the same keys load reads, so both
         * methods must change together.
         */
        public CompoundTag save() {
            CompoundTag out = new CompoundTag();
            out.m_128359_("School", school.id);
            out.m_128359_("Rank", rank.id);
            out.m_128359_("Name", name);
            out.m_128405_("Mana", mana);
            out.m_128356_("Expires", expiresAtTick);
            return out;
        }

        public static Temp load(CompoundTag tag) {
            MagicSchool school = MagicSchool.byId(tag.m_128461_("School"));
            SpiritRank rank = SpiritRank.byId(tag.m_128461_("Rank"));
            // An id that no longer resolves yields null, and every caller skips such entries
            // instead of failing.
            if (school == null || rank == null) return null;
            return new Temp(school, rank, tag.m_128461_("Name"), tag.m_128451_("Mana"), tag.m_128454_("Expires"));
        }
    }

    /**
     * Current tick for expiry checks, read through the server when one is reachable and from the
     * player's level otherwise; TemporaryContract computes expiry through the same server-side
     * chain.
     */
    private static long now(Player player) {
        MinecraftServer server = player.m_9236_().m_7654_();
        return server == null ? player.m_9236_().m_46467_() : server.m_129783_().m_46467_();
    }

    /**
     * Returns a fresh mutable list of entries whose expiry is strictly after now, so an entry
     * expiring on exactly this tick already counts as gone; callers edit this list and hand it
     * back to set.
     */
    public static List<Temp> all(Player player) {
        // 10 = compound tag type
        ListTag list = PlayerData.get(player).getTempSpirits().m_128437_(KEY, 10);
        List<Temp> out = new ArrayList<>(list.size());
        long now = now(player);
        for (int i = 0; i < list.size(); i++) {
            Temp temp = Temp.load(list.m_128728_(i));
            if (temp != null && temp.expiresAtTick() > now) out.add(temp);
        }
        return out;
    }

    /**
     * Overwrites the stored list with the given entries in order and filters nothing, so the
     * caller decides what stays.
     */
    public static void set(Player player, List<Temp> temps) {
        CompoundTag root = new CompoundTag();
        ListTag list = new ListTag();
        for (Temp temp : temps) list.add(temp.save());
        root.m_128365_(KEY, list);
        PlayerData.get(player).setTempSpirits(root);
    }

    /**
     * Appends to the live list, so any expired or unloadable entries are dropped from storage as a
     * side effect.
     */
    public static void add(Player player, List<Temp> granted) {
        List<Temp> current = all(player);
        current.addAll(granted);
        set(player, current);
    }

    public static void clear(Player player) {
        set(player, List.of());
    }

    // ---- aggregates over live (unexpired) temporaries ----

    public static int capacity(Player player, MagicSchool school) {
        // Sums the full pool of each live spirit of the school, whatever mana it currently holds.
        int total = 0;
        for (Temp temp : all(player)) {
            if (temp.school() == school) total += temp.capacity();
        }
        return total;
    }

    public static int current(Player player, MagicSchool school) {
        int total = 0;
        for (Temp temp : all(player)) {
            // Each spirit adds at most its capacity, the same cap drain and regenTick apply when
            // reading mana.
            if (temp.school() == school) total += Math.min(temp.mana(), temp.capacity());
        }
        return total;
    }

    public static int count(Player player, MagicSchool school) {
        int total = 0;
        for (Temp temp : all(player)) {
            if (temp.school() == school) total++;
        }
        return total;
    }

    public static int gateTotal(Player player, MagicSchool school, boolean output) {
        // Output or efficiency per the flag; shares of several spirits of one school add up.
        int total = 0;
        for (Temp temp : all(player)) {
            if (temp.school() != school) continue;
            total += output ? temp.output() : temp.efficiency();
        }
        return total;
    }

    public static int bestSpellCap(Player player, MagicSchool school) {
        // Highest per-rank spell cap among live spirits of the school, or 0 when it has none.
        int best = 0;
        for (Temp temp : all(player)) {
            if (temp.school() != school) continue;
            best = Math.max(best, SpiritMana.spellCapFor(temp.rank()));
        }
        return best;
    }

    /** Drains matching temporaries in order, up to their current totals. */
    public static int drain(Player player, MagicSchool school, int amount) {
        if (amount <= 0) return 0;
        List<Temp> temps = all(player);
        int remaining = amount;
        boolean changed = false;
        // Walks in stored order and stops once the request is met; e.g. amount 50 over spirits
        // holding 30 and 40 leaves them at 0 and 20.
        for (int i = 0; i < temps.size() && remaining > 0; i++) {
            Temp temp = temps.get(i);
            if (temp.school() != school) continue;
            int available = Math.min(temp.mana(), temp.capacity());
            if (available <= 0) continue;
            int take = Math.min(available, remaining);
            temps.set(i, temp.withMana(available - take));
            remaining -= take;
            changed = true;
        }
        // Writes back only when some spirit gave mana; the return is what was actually taken, less
        // than amount when the school's live total falls short.
        if (changed) set(player, temps);
        return amount - remaining;
    }

    /** Count including already-expired entries. */
    private static int rawCount(Player player) {
        return PlayerData.get(player).getTempSpirits().m_128437_(KEY, 10).size();
    }

    /** Over a given tag without touching any player. */
    public static boolean hasSchoolIn(CompoundTag tag, MagicSchool school) {
        ListTag list = tag.m_128437_(KEY, 10);
        for (int i = 0; i < list.size(); i++) {
            // No expiry test here, so an expired entry that has not been pruned still counts.
            Temp temp = Temp.load(list.m_128728_(i));
            if (temp != null && temp.school() == school) return true;
        }
        return false;
    }

    /** Remove expired entries from the stored list (keeps the saved tag tidy). */
    public static void pruneExpired(Player player) {
        List<Temp> live = all(player);
        // A count mismatch means all() dropped expired or unloadable entries, so only then is the
        // filtered list written back.
        if (live.size() != rawCount(player)) set(player, live);
    }

    // ---- passive recharge ----

    /** Recharges each temporary below capacity from the mana of the chunk the player stands in. */
    public static void regenTick(Player player) {
        List<Temp> temps = all(player);
        if (temps.isEmpty()) return;
        // Config percentage as a fraction, e.g. 5 becomes 0.05.
        double maxPct = ConfigMagic.MANA_CHARGE_PERCENT_PER_SECOND.get() / 100.0;
        LevelChunk spiritChunk = player.m_9236_().m_46745_(player.m_20183_());
        boolean changed = false;
        for (int i = 0; i < temps.size(); i++) {
            Temp temp = temps.get(i);
            int cap = temp.capacity();
            int v = Math.min(temp.mana(), cap);
            if (v >= cap) continue;
            // Requests a rounded share of capacity, at least 1 and never more than the gap to
            // full; e.g. capacity 200 at 0.05 with mana 195 requests min(10, 5) = 5.
            int want = Math.min(Math.max(1, (int) Math.round(cap * maxPct)), cap - v);
            // Spirits draw from the same chunk one after another in list order, and only the
            // amount actually returned is added.
            int got = ChunkManaData.drain(spiritChunk, want);
            if (got > 0) {
                temps.set(i, temp.withMana(v + got));
                changed = true;
            }
        }
        if (changed) set(player, temps);
    }

    // ---- expiry ----

    public static void tick(MinecraftServer server) {
        // Same clock as the server branch of now(), so tick and all() agree on what has expired.
        long now = server.m_129783_().m_46467_();
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            CompoundTag root = PlayerData.get(player).getTempSpirits();
            ListTag list = root.m_128437_(KEY, 10);
            // Players with no stored list are skipped before any entry is loaded.
            if (list.isEmpty()) continue;
            List<Temp> kept = new ArrayList<>(list.size());
            List<Component> expired = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                Temp temp = Temp.load(list.m_128728_(i));
                // Unloadable entries are neither kept nor reported; they leave storage only when
                // another entry expires and triggers the write below.
                if (temp == null) continue;
                if (temp.expiresAtTick() > now) kept.add(temp);
                else expired.add(temp.displayName());
            }
            // Nothing is written when no entry expired, so storage stays untouched on most ticks.
            if (expired.isEmpty()) continue;
            set(player, kept);
            // One action-bar message per expired spirit, each carrying its display name.
            for (Component name : expired) {
                player.m_5661_(Component
                        .m_237110_("hahueuh.message.temporary_contract_expired", name)
                        .m_130940_(ChatFormatting.GRAY), true);
            }
        }
    }
}
