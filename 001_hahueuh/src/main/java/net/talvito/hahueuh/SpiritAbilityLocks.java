package net.talvito.hahueuh;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.player.Player;
import net.talvito.hahueuh.capability.PlayerData;
import net.talvito.hahueuh.capability.PlayerDataEvents;

/**
 * Per-player ability locks for named spirits, stored as one bitset in
 * {@link PlayerData#getSpiritAbilityLocks()}. Each spirit owns a block of
 * {@link #BITS_PER_SPIRIT} bits, indexed by ability. An absent
 * {@link PlayerData} reads as "nothing locked".
 */
public final class SpiritAbilityLocks {

    /** Bits reserved per spirit in the lock bitset. */
    private static final int BITS_PER_SPIRIT = 32;

    private SpiritAbilityLocks() {}

    /** Which spirit, if any, an entity's lock bits live under. */
    public static NamedSpirit spiritOf(Mob mob) {
        if (mob instanceof BeatriceEntity) return NamedSpirit.BEATRICE;
        if (mob instanceof PuckEntity) return NamedSpirit.PUCK;
        return null;
    }

    private static long bit(NamedSpirit spirit, int abilityIndex) {
        // An out-of-range index yields 0, which every caller reads as "no such lock". isLocked
        // reports false and setLocked does nothing.
        if (abilityIndex < 0 || abilityIndex >= BITS_PER_SPIRIT) return 0L;
        // The bit position is ordinal * 32 + abilityIndex, so ordinal 1 with index 3 is bit 35. A
        // long has room for only two spirit blocks. Java uses only the low 6 bits of a long shift
        // count, so ordinal 2 would wrap onto ordinal 0's bits.
        return 1L << (spirit.ordinal() * BITS_PER_SPIRIT + abilityIndex);
    }

    /** Pure check, no override logic -- the caller decides what a locked
     *  ability means in context. */
    public static boolean isLocked(Player owner, NamedSpirit spirit, int abilityIndex) {
        // A null spirit must be caught here, before bit() reads its ordinal.
        if (owner == null || spirit == null) return false;
        long bit = bit(spirit, abilityIndex);
        return bit != 0L && (locks(owner) & bit) != 0L;
    }

    /** Convenience over {@link #isLocked} for a tamed spirit entity, checked against its owner. */
    public static boolean isLockedFor(Mob mob, int abilityIndex) {
        NamedSpirit spirit = spiritOf(mob);
        if (spirit == null) return false;
        // Untamed mobs, and tamed ones whose owner is not a Player (including no owner), read as
        // unlocked.
        if (!(mob instanceof TamableAnimal tamed)
                || !(tamed.m_269323_() instanceof Player owner)) return false;
        return isLocked(owner, spirit, abilityIndex);
    }

    /** Sets or clears one lock bit; syncs to the client for server players. */
    public static void setLocked(Player owner, NamedSpirit spirit, int abilityIndex, boolean locked) {
        long bit = bit(spirit, abilityIndex);
        if (bit == 0L) return;
        PlayerData data = PlayerData.get(owner);
        if (data == null) return;
        long mask = data.getSpiritAbilityLocks();
        data.setSpiritAbilityLocks(locked ? mask | bit : mask & ~bit);
        // Only server players are synced; a client-side call changes just the local copy.
        if (owner instanceof ServerPlayer sp) PlayerDataEvents.sync(sp);
    }

    /** Clears every lock bit a spirit owns. */
    public static void clear(Player owner, NamedSpirit spirit) {
        long mask = 0L;
        // This collects the spirit's whole 32-bit block, e.g. bits 32..63 for ordinal 1.
        for (int i = 0; i < BITS_PER_SPIRIT; i++) mask |= bit(spirit, i);
        PlayerData data = PlayerData.get(owner);
        if (data == null) return;
        data.setSpiritAbilityLocks(data.getSpiritAbilityLocks() & ~mask);
        if (owner instanceof ServerPlayer sp) PlayerDataEvents.sync(sp);
    }

    public static long locks(Player owner) {
        PlayerData data = PlayerData.get(owner);
        return data == null ? 0L : data.getSpiritAbilityLocks();
    }
}
