/*
 * Holds three maps keyed by player UUID. get loads them, or creates them empty, from server data
 * storage under one file name. load rebuilds them from three child tags, skipping malformed keys.
 * m_7176_ writes them back under the same keys. Each setter marks the data dirty. The getters
 * return 0 for a missing deadline, which reads as already expired against now. The all methods
 * hand out the live maps, not copies.
 */
package net.talvito.hahueuh;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;
import net.talvito.hahueuh.network.PlayerStat;

/**
 * Saved per-player timers: ability cooldowns, Impart windows and Tutor grants, all stored as
 * overworld game-time deadlines.
 */
public class ProtectionTimers extends SavedData {

    private static final String FILE = "hahueuh_protection_timers";

    private static final String COOLDOWNS_KEY = "Cooldowns";
    private static final String IMPART_KEY = "Impart";
    private static final String TUTOR_KEY = "Tutor";

    /** A game-time deadline plus one value per stat. */
    public record TutorGrant(long until, double[] byStat) {}
    private static final String TUTOR_UNTIL_KEY = "Until";

    /**
     * Ability id to player to deadline. Expired entries stay until clearFor removes them.
     */
    private final Map<ResourceLocation, Map<UUID, Long>> cooldowns = new HashMap<>();
    private final Map<UUID, Long> impart = new HashMap<>();
    private final Map<UUID, TutorGrant> tutor = new HashMap<>();

    public static ProtectionTimers get(MinecraftServer server) {
        return server.m_129783_().m_8895_().m_164861_(ProtectionTimers::load, ProtectionTimers::new, FILE);
    }

    /**
     * Every deadline in these maps is compared with this one clock, whatever dimension the player
     * is in.
     */
    public static long now(MinecraftServer server) {
        return server.m_129783_().m_46467_();
    }

    public static ProtectionTimers load(CompoundTag tag) {
        ProtectionTimers data = new ProtectionTimers();
        CompoundTag cooldownTag = tag.m_128469_(COOLDOWNS_KEY);
        for (String abilityKey : cooldownTag.m_128431_()) {
            ResourceLocation abilityId = ResourceLocation.m_135820_(abilityKey);
            // Keys that do not parse into a ResourceLocation are skipped with all their players.
            if (abilityId == null) {
                continue;
            }
            CompoundTag byPlayer = cooldownTag.m_128469_(abilityKey);
            Map<UUID, Long> parsed = new HashMap<>();
            for (String playerKey : byPlayer.m_128431_()) {
                try {
                    parsed.put(UUID.fromString(playerKey), byPlayer.m_128454_(playerKey));
                } catch (IllegalArgumentException ignored) {
                }
            }
            // An ability left with no valid players is not added to the map.
            if (!parsed.isEmpty()) {
                data.cooldowns.put(abilityId, parsed);
            }
        }
        CompoundTag impartTag = tag.m_128469_(IMPART_KEY);
        for (String playerKey : impartTag.m_128431_()) {
            try {
                data.impart.put(UUID.fromString(playerKey), impartTag.m_128454_(playerKey));
            } catch (IllegalArgumentException ignored) {
            }
        }
        CompoundTag tutorTag = tag.m_128469_(TUTOR_KEY);
        for (String playerKey : tutorTag.m_128431_()) {
            try {
                CompoundTag entry = tutorTag.m_128469_(playerKey);
                // Missing or smaller stored values are raised to 1.
                double[] byStat = new double[PlayerStat.ORDERED.length];
                for (PlayerStat stat : PlayerStat.ORDERED) {
                    byStat[stat.ordinal()] = Math.max(1.0, entry.m_128459_(stat.id));
                }
                // UUID.fromString runs after the stats are read, so a bad player key discards the
                // whole entry.
                data.tutor.put(UUID.fromString(playerKey),
                        new TutorGrant(entry.m_128454_(TUTOR_UNTIL_KEY), byStat));
            } catch (IllegalArgumentException ignored) {
            }
        }
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        CompoundTag cooldownTag = new CompoundTag();
        // Deadlines are written as longs, one child tag per ability, keyed by the UUID string.
        cooldowns.forEach((abilityId, byPlayer) -> {
            CompoundTag entry = new CompoundTag();
            byPlayer.forEach((uuid, until) -> entry.m_128356_(uuid.toString(), until));
            if (!entry.m_128456_()) {
                cooldownTag.m_128365_(abilityId.toString(), entry);
            }
        });
        tag.m_128365_(COOLDOWNS_KEY, cooldownTag);
        CompoundTag impartTag = new CompoundTag();
        impart.forEach((uuid, until) -> impartTag.m_128356_(uuid.toString(), until));
        tag.m_128365_(IMPART_KEY, impartTag);
        CompoundTag tutorTag = new CompoundTag();
        tutor.forEach((uuid, grant) -> {
            CompoundTag entry = new CompoundTag();
            entry.m_128356_(TUTOR_UNTIL_KEY, grant.until());
            // Every stat is written, including the 1.0 values that load fills in.
            for (PlayerStat stat : PlayerStat.ORDERED) {
                entry.m_128347_(stat.id, grant.byStat()[stat.ordinal()]);
            }
            tutorTag.m_128365_(uuid.toString(), entry);
        });
        tag.m_128365_(TUTOR_KEY, tutorTag);
        return tag;
    }

    /**
     * Returns 0 when either the ability or the player has no entry.
     */
    public long cooldownUntil(ResourceLocation abilityId, UUID player) {
        Map<UUID, Long> byPlayer = cooldowns.get(abilityId);
        if (byPlayer == null) {
            return 0L;
        }
        Long until = byPlayer.get(player);
        return until == null ? 0L : until;
    }

    public void setCooldown(ResourceLocation abilityId, UUID player, long until) {
        // The inner map is created on the first cooldown for an ability.
        cooldowns.computeIfAbsent(abilityId, id -> new HashMap<>()).put(player, until);
        m_77762_();
    }

    public Map<ResourceLocation, Map<UUID, Long>> allCooldowns() {
        return cooldowns;
    }

    /** Drops the player's cooldowns, Impart window and Tutor grant. */
    public void clearFor(UUID player) {
        // changed records whether any of the three maps held the player, so the data is marked
        // dirty only when something was removed.
        boolean changed = impart.remove(player) != null;
        if (tutor.remove(player) != null) {
            changed = true;
        }
        for (Map<UUID, Long> byPlayer : cooldowns.values()) {
            if (byPlayer.remove(player) != null) {
                changed = true;
            }
        }
        if (changed) {
            m_77762_();
        }
    }

    public long impartUntil(UUID player) {
        Long until = impart.get(player);
        return until == null ? 0L : until;
    }

    public void setImpart(UUID player, long until) {
        // Replaces any earlier window for the player.
        impart.put(player, until);
        m_77762_();
    }

    public Map<UUID, Long> allImpart() {
        return impart;
    }

    /**
     * Returns null when the player has no grant, unlike the deadline getters, which return 0.
     */
    public TutorGrant tutorGrant(UUID player) {
        return tutor.get(player);
    }

    public void setTutor(UUID player, TutorGrant grant) {
        // Replaces any earlier grant, stats included.
        tutor.put(player, grant);
        m_77762_();
    }

    public Map<UUID, TutorGrant> allTutor() {
        return tutor;
    }

}
