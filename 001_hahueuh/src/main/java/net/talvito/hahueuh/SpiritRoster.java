/*
 * Static helpers over lists of immutable `SpiritRecord`s. They convert a roster to and from a
 * `ListTag`, and `migrate` builds one from per-school, per-rank counts with fresh ids. The other
 * helpers find or replace a record by id, split anchored from unanchored records, and produce
 * display order and descriptions. No method changes the list it is given; `replace` and the
 * filters return new lists.
 */
package net.talvito.hahueuh;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;

/** Helpers for lists of spirit records. */
public final class SpiritRoster {

    private SpiritRoster() {
    }

    public static ListTag save(List<SpiritRecord> records) {
        ListTag list = new ListTag();
        for (SpiritRecord record : records) {
            list.add(record.save());
        }
        return list;
    }

    /**
     * A null list yields an empty roster. Non-compound tags are skipped, and records that
     * `SpiritRecord.load` rejects are dropped, so the remaining records keep their order.
     */
    public static List<SpiritRecord> load(ListTag list) {
        List<SpiritRecord> out = new ArrayList<>();
        if (list == null) {
            return out;
        }
        for (Tag tag : list) {
            if (tag instanceof CompoundTag compound) {
                SpiritRecord record = SpiritRecord.load(compound);
                if (record != null) {
                    out.add(record);
                }
            }
        }
        return out;
    }

    /**
     * Build records from per-school, per-rank contract counts.
     *
     * <p>Each migrated spirit starts at the floor level of its rank.</p>
     */
    public static List<SpiritRecord> migrate(int[] counts) {
        List<SpiritRecord> out = new ArrayList<>();
        if (counts == null) {
            return out;
        }

        // Walks `MagicSchool.ELEMENTS` and every rank. A count of 2 for FIRE/LESSER adds two
        // FIRE/LESSER records at that rank's floor level, each with its own random UUID.
        for (MagicSchool school : MagicSchool.ELEMENTS) {
            for (SpiritRank rank : SpiritRank.values()) {
                int held = SpiritContracts.count(counts, school, rank);
                for (int i = 0; i < held; i++) {
                    out.add(SpiritRecord.create(school, rank, UUID.randomUUID()));
                }
            }
        }
        return out;
    }

    /**
     * Linear scan that returns the first record with this id; both a null id and an unknown id
     * give null.
     */
    public static SpiritRecord find(List<SpiritRecord> records, UUID id) {
        if (id == null) {
            return null;
        }
        for (SpiritRecord record : records) {
            if (record.id().equals(id)) {
                return record;
            }
        }
        return null;
    }

    /** Returns {@code records} with the entry matching {@code updated}'s id replaced. */
    public static List<SpiritRecord> replace(List<SpiritRecord> records, SpiritRecord updated) {
        // Every record with the same id is replaced. When none matches, the result is an unchanged
        // copy and `updated` is not added.
        List<SpiritRecord> out = new ArrayList<>(records.size());
        for (SpiritRecord record : records) {
            out.add(record.id().equals(updated.id()) ? updated : record);
        }
        return out;
    }

    /** Unanchored spirits in fixed display order: school first, then rank, then stored order. */
    public static List<SpiritRecord> unanchored(List<SpiritRecord> records) {
        List<SpiritRecord> out = new ArrayList<>();
        // Three nested loops give a stable sort. For stored records [WATER/LESSER a, FIRE/GREAT b,
        // FIRE/LESSER c] the result is c, b, a. A record whose school is not in `DISPLAY_ORDER`
        // never appears.
        for (MagicSchool school : SpiritOrbOrder.DISPLAY_ORDER) {
            for (SpiritRank rank : SpiritRank.values()) {
                for (SpiritRecord record : records) {
                    if (!record.anchored() && record.school() == school && record.rank() == rank) {
                        out.add(record);
                    }
                }
            }
        }
        return out;
    }

    /**
     * Keeps stored order, unlike `unanchored`, which reorders.
     */
    public static List<SpiritRecord> anchored(List<SpiritRecord> records) {
        List<SpiritRecord> out = new ArrayList<>();
        for (SpiritRecord record : records) {
            if (record.anchored()) {
                out.add(record);
            }
        }
        return out;
    }

    /** Size cap for a new spell of {@code school}: the best cap among spirits of that school. */
    public static int bestSpellCap(List<SpiritRecord> records, MagicSchool school) {
        // Starts at 0, so a school with no spirits gets a cap of 0. Rank alone decides each
        // record's cap through `SpiritMana.spellCapFor`.
        int best = 0;
        for (SpiritRecord record : records) {
            if (record.school() != school) {
                continue;
            }
            best = Math.max(best, SpiritMana.spellCapFor(record.rank()));
        }
        return best;
    }

    /** Names of every named spirit flagged in {@code namedMask}, then the rest of the roster in fixed order. */
    public static List<Component> describe(List<SpiritRecord> records, int namedMask) {
        List<Component> list = new ArrayList<>();
        for (NamedSpirit spirit : NamedSpirit.values()) {
            // Named spirits come first, in enum order, as translated names only.
            if (SpiritContracts.hasNamed(namedMask, spirit)) {
                list.add(Component.m_237115_(spirit.translationKey));
            }
        }
        for (MagicSchool school : SpiritOrbOrder.DISPLAY_ORDER) {
            for (SpiritRank rank : SpiritRank.values()) {
                for (SpiritRecord record : records) {
                    // Anchored and unanchored records are both listed here, in the same
                    // school-then-rank order as `unanchored`.
                    if (record.school() == school && record.rank() == rank) {
                        list.add(Component.m_237110_("hahueuh.command.spirit_entry",
                                record.displayName(), SpiritContracts.elementalName(school, rank)));
                    }
                }
            }
        }
        return list;
    }

    /** Whether the records contain any spirit of {@code school}. */
    public static boolean hasSchool(List<SpiritRecord> records, MagicSchool school) {
        // Anchored records count too; the first match ends the scan.
        for (SpiritRecord record : records) {
            if (record.school() == school) {
                return true;
            }
        }
        return false;
    }
}
