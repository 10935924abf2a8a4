package net.talvito.hahueuh;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;

/** One contracted spirit as the mod remembers it. */
public record SpiritRecord(UUID id, MagicSchool school, SpiritRank rank, String name,
                           boolean anchored, int level, int exp,
                           /* Whether the player has renamed it. Tracked separately from `name`
                            * because generated names are stored there too. */
                           boolean renamed) {

    public static SpiritRecord create(MagicSchool school, SpiritRank rank, UUID id) {
        // Starts unnamed, so displayName falls back to the elemental name, with the rank's floor
        // level and 0 exp.
        return new SpiritRecord(id, school, rank, "", false, SpiritLevels.floorFor(rank), 0, false);
    }

    public SpiritRecord withLevel(int newLevel, int newExp) {
        // Clamps the values: withLevel(0, -5) stores level 1 and exp 0.
        return new SpiritRecord(id, school, rank, name, anchored,
                Math.max(1, newLevel), Math.max(0, newExp), renamed);
    }

    public SpiritRecord withRank(SpiritRank newRank) {
        // The level is kept as it is, not moved to the new rank's floor.
        return new SpiritRecord(id, school, newRank, name, anchored, level, exp, renamed);
    }

    /** Name a spirit with a name the mod generated. Player names come through {@link #withName}. */
    public SpiritRecord withGeneratedName(String value) {
        // Clears the renamed flag, so a generated name never counts as a player rename.
        return new SpiritRecord(id, school, rank, value == null ? "" : value, anchored, level, exp, false);
    }

    /** Rename at the player's request; an empty name falls back to the elemental name. */
    public SpiritRecord withName(String value) {
        // The renamed flag is set even when the name is empty.
        return new SpiritRecord(id, school, rank, value == null ? "" : value, anchored, level, exp, true);
    }

    public SpiritRecord withAnchored(boolean value) {
        return new SpiritRecord(id, school, rank, name, value, level, exp, renamed);
    }

    public Component displayName() {
        return name.isEmpty() ? SpiritContracts.elementalName(school, rank) : Component.m_237113_(name);
    }

    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.m_128362_("Id", id);
        tag.m_128359_("School", school.id);
        tag.m_128359_("Rank", rank.id);
        tag.m_128359_("Name", name);
        tag.m_128379_("Anchored", anchored);
        tag.m_128405_("Level", level);
        tag.m_128405_("Exp", exp);
        tag.m_128379_("Renamed", renamed);
        return tag;
    }

    /** Returns {@code null} for a record it cannot read, so one bad entry cannot take the roster with it. */
    public static SpiritRecord load(CompoundTag tag) {
        // Without an Id the record cannot be matched, so it is dropped.
        if (!tag.m_128403_("Id")) {
            return null;
        }
        MagicSchool school = MagicSchool.byId(tag.m_128461_("School"));
        SpiritRank rank = SpiritRank.byId(tag.m_128461_("Rank"));
        if (school == null || rank == null) {
            return null;
        }

        // A missing or non-positive level falls back to the rank's floor level.
        int level = tag.m_128451_("Level");
        return new SpiritRecord(
                tag.m_128342_("Id"),
                school,
                rank,
                tag.m_128461_("Name"),
                tag.m_128471_("Anchored"),
                level > 0 ? level : SpiritLevels.floorFor(rank),
                tag.m_128451_("Exp"),
                tag.m_128471_("Renamed"));
    }
}
