package net.talvito.hahueuh;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

/**
 * Tracks, per victim, which damage mechanisms it has already been hit by.
 * <p>
 * Units are damage-type + direct-attacker-type pairs, not individuals. A
 * victim's memory lapses once the configured window passes without it being
 * renewed. State is in-memory only.
 */
public final class AttackMemory {

    private AttackMemory() {}

    /** Per-victim record: what was seen, and the game tick it was last renewed. */
    private record Memory(long lastTick, Set<String> seen) {}

    /**
     * Keyed by victim UUID. Lapsed entries stay until they are overwritten or forgetAll runs.
     */
    private static final Map<UUID, Memory> memories = new ConcurrentHashMap<>();

    public static void forgetAll() {
        memories.clear();
    }

    /**
     * The unit of "I have seen this": damage type plus direct attacker
     * entity type. The attacking entity itself is not part of it.
     */
    public static String keyOf(DamageSource source) {
        // A damage type with no key, or a missing direct entity, becomes "?". For example, an
        // arrow with an unkeyed type gives "?|minecraft:arrow".
        ResourceLocation type = source.m_269150_().m_203543_()
                .map(ResourceKey::m_135782_).orElse(null);
        Entity direct = source.m_7640_();
        EntityType<?> kind = direct == null ? null : direct.m_6095_();
        return (type == null ? "?" : type.toString()) + "|"
                + (kind == null ? "?" : EntityType.m_20613_(kind).toString());
    }

    /**
     * The victim's memory, with the retention window applied on read so a
     * lapsed memory reads as empty without any writer needing to care.
     */
    private static Memory live(LivingEntity entity) {
        long now = entity.m_9236_().m_46467_();
        Memory memory = memories.get(entity.m_20148_());
        // Seconds become ticks at 20 per second, so 30 s gives 600. The window is inclusive at its
        // end.
        long window = ConfigDivineProtection.SECOND_COMING_MEMORY_SECONDS.get() * 20L;
        if (memory != null && now - memory.lastTick() <= window) {
            return memory;
        }
        // A fresh memory is not stored here; only remember and touch write to the map.
        return new Memory(now, new HashSet<>());
    }

    /** Whether this victim has already seen this mechanism, inside the window. */
    public static boolean knows(LivingEntity victim, DamageSource source) {
        return live(victim).seen().contains(keyOf(source));
    }

    /** Records this mechanism for the victim and renews the window. */
    public static void remember(LivingEntity victim, DamageSource source) {
        Memory memory = live(victim);
        // The set is copied, so a Memory already returned by live is never changed.
        Set<String> seen = new HashSet<>(memory.seen());
        seen.add(keyOf(source));
        memories.put(victim.m_20148_(), new Memory(victim.m_9236_().m_46467_(), seen));
    }

    /** Renews the victim's window without adding a mechanism. */
    public static void touch(LivingEntity entity) {
        Memory memory = live(entity);
        // The current set is reused. A lapsed memory arrives here already empty, so touching it
        // also drops what lapsed.
        memories.put(entity.m_20148_(), new Memory(entity.m_9236_().m_46467_(), memory.seen()));
    }
}
