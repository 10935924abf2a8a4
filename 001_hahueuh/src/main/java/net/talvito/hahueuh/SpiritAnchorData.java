package net.talvito.hahueuh;

import java.util.UUID;

import net.minecraft.network.chat.Component;

/**
 * One anchor's record, read/written whole. Two kinds share the shape:
 * <ul>
 *   <li><b>Elemental</b> ({@code named} null): {@code school} + {@code rank}.</li>
 *   <li><b>Named</b> ({@code named} set): {@code school} comes from the spirit,
 *       {@code rank} is null.</li>
 * </ul>
 */
public record SpiritAnchorData(NamedSpirit named, MagicSchool school, SpiritRank rank, int mana, UUID spiritId,
        UUID owner, String name, int level, int exp, boolean renamed) {

    public static SpiritAnchorData elemental(MagicSchool school, SpiritRank rank, int mana) {
        // Elementals start at their rank's floor level with no exp. Mana is floored at 0 here but
        // not capped at capacity.
        return new SpiritAnchorData(null, school, rank, Math.max(0, mana), null, null, "", SpiritLevels.floorFor(rank), 0, false);
    }

    public static SpiritAnchorData named(NamedSpirit spirit, int mana) {
        // Named anchors always start at the maximum level.
        return new SpiritAnchorData(spirit, spirit.school, null, Math.max(0, mana), null, null, "", SpiritLevels.maxLevel(), 0, false);
    }

    public SpiritAnchorData withLevel(int newLevel, int newExp) {
        // Level never drops below 1 and exp never drops below 0.
        return new SpiritAnchorData(named, school, rank, mana, spiritId, owner, name, Math.max(1, newLevel), Math.max(0, newExp), renamed);
    }

    /** Display name: custom label wins, else the fixed spirit name, else the
     * elemental default. */
    public Component displayName() {
        if (!name.isEmpty()) return Component.m_237113_(name);
        return isNamed() ? Component.m_237115_(named.translationKey)
                : SpiritContracts.elementalName(school, rank);
    }

    public boolean isNamed() {
        return named != null;
    }

    /** The anchor's mana capacity: scaled from the named spirit's base health,
     * or the rank's pool for elementals. */
    public int capacity() {
        // Example: base health 20 with 5.0 mana per health gives a capacity of 100. The result is
        // never below 1.
        return isNamed() ? Math.max(1, (int) Math.round(
                named.baseHealth * ConfigSpirit.SPIRIT_MANA_PER_HEALTH_NAMED.get()))
                : SpiritMana.poolFor(rank);
    }

    public int output() {
        return isNamed() ? namedShare(named.outputPercent(), ConfigMagic.GATE_OUTPUT_MAX.get())
                : SpiritMana.gateShare(rank, ConfigMagic.GATE_OUTPUT_MAX.get());
    }

    public int efficiency() {
        return isNamed() ? namedShare(named.efficiencyPercent(), ConfigMagic.GATE_EFFICIENCY_MAX.get())
                : SpiritMana.gateShare(rank, ConfigMagic.GATE_EFFICIENCY_MAX.get());
    }

    /** {@code percent} of {@code max}, at least 1. */
    private static int namedShare(int percent, int max) {
        // Example: max 200 at 35 percent gives 70. A percent of 0 still yields 1.
        return Math.max(1, Math.round(max * percent / 100.0F));
    }

    public int overchargeCeiling() {
        int cap = capacity();
        // Example: capacity 100 with 25 percent free headroom gives a ceiling of 125.
        return cap + (int) Math.round(cap * ConfigMagic.OVERCHARGE_FREE_HEADROOM_PERCENT.get() / 100.0);
    }

    public SpiritAnchorData withMana(int value) {
        // Named anchors may fill up to the overcharge ceiling; elementals stop at capacity.
        int ceiling = isNamed() ? overchargeCeiling() : capacity();
        // Mana is always clamped into 0..ceiling.
        return new SpiritAnchorData(named, school, rank, Math.max(0, Math.min(value, ceiling)), spiritId, owner, name, level, exp, renamed);
    }

    public SpiritAnchorData withRank(SpiritRank newRank) {
        // Named anchors keep their null rank. An unchanged rank returns this same instance.
        if (isNamed() || newRank == rank) return this;
        return new SpiritAnchorData(named, school, newRank, mana, spiritId, owner, name, level, exp, renamed);
    }

    public SpiritAnchorData withName(String newName, boolean byPlayer) {
        // byPlayer becomes the renamed flag. A null name is stored as an empty string.
        return new SpiritAnchorData(named, school, rank, mana, spiritId, owner, newName == null ? "" : newName, level, exp, byPlayer);
    }

    /** Stamps the spirit id, the binding player and the label onto the anchor. */
    public SpiritAnchorData identified(UUID id, UUID boundBy, String label) {
        // The renamed flag is kept as it was, even when the label changes.
        return new SpiritAnchorData(named, school, rank, mana, id, boundBy, label == null ? "" : label, level, exp, renamed);
    }
}
