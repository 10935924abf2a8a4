package net.talvito.hahueuh;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.talvito.hahueuh.capability.PlayerData;
import net.talvito.hahueuh.capability.PlayerDataEvents;

/**
 * The six elements of magic. A player holds a school natively when born with it (the starting
 * roll), through Sorcery, or through the school's affinity protection; contracted, temporary and
 * Named spirits lend it on top.
 */
public enum MagicSchool {
    /**
     * The ordinal is a bit index in stored school masks and the stride of the spirit count
     * array, so constants must stay in this order and below 32.
     */
    FIRE("fire"),
    WATER("water"),
    WIND("wind"),
    EARTH("earth"),
    YIN("yin"),
    YANG("yang");

    /** Every element, in ordinal order (index i holds ordinal i). */
    public static final MagicSchool[] ELEMENTS = values();

    public final String id;
    public final String translationKey;

    MagicSchool(String id) {
        this.id = id;
        this.translationKey = "hahueuh.magic_school." + id;
    }

    /** Matching ignores case; an unknown or null id gives {@code null}. */
    public static MagicSchool byId(String id) {
        for (MagicSchool school : values()) {
            if (school.id.equalsIgnoreCase(id)) return school;
        }
        return null;
    }

    /** The id of this element's affinity protection, e.g. {@code hahueuh:affinity_fire}. */
    public ResourceLocation affinityProtectionId() {
        return new ResourceLocation("hahueuh", "affinity_" + id);
    }

    private int bit() {
        return 1 << ordinal();
    }

    /** Whether the player was born with (or granted) this element; false for no data. */
    public boolean rolledNatively(PlayerData data) {
        return data != null && (data.getMagicSchools() & bit()) != 0;
    }

    /**
     * Whether the player commands this element on their own, without a spirit: rolled or granted
     * natively, through Sorcery (every element), or through the element's affinity protection.
     */
    public boolean acquiredNatively(PlayerData data) {
        if (data == null) return false;
        return rolledNatively(data)
                || Sorcery.heldBy(data)
                || DivineProtections.hasIn(data.getDivineProtections(), affinityProtectionId());
    }

    /**
     * Whether the player can use this element at all: natively, or through a contracted spirit,
     * a temporary spirit or a contracted Named spirit that commands it.
     */
    public boolean acquiredBy(PlayerData data) {
        if (data == null) return false;
        if (acquiredNatively(data)) return true;
        if (SpiritRoster.hasSchool(SpiritData.rosterOf(data.getSpiritRoster()), this)) return true;
        if (TempSpirits.hasSchoolIn(data.getTempSpirits(), this)) return true;
        for (NamedSpirit spirit : NamedSpirit.values()) {
            if (spirit.commands(this) && SpiritContracts.hasNamed(data.getNamedSpirits(), spirit)) return true;
        }
        return false;
    }

    /** Whether the player can use magic at all: Sorcery, or any element by any route. */
    public static boolean canUseGeneralMagic(PlayerData data) {
        if (data == null) return false;
        if (Sorcery.heldBy(data)) return true;
        for (MagicSchool school : ELEMENTS) {
            if (school.acquiredBy(data)) return true;
        }
        return false;
    }

    /** Grants ({@code value} true) or revokes this element as the player's own, and syncs them. */
    public void grant(ServerPlayer player, boolean value) {
        PlayerData data = PlayerData.get(player);
        if (data == null) return;
        int mask = data.getMagicSchools();
        data.setMagicSchools(value ? (mask | bit()) : (mask & ~bit()));
        PlayerDataEvents.sync(player);
    }
}
