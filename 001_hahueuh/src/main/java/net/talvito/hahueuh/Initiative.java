package net.talvito.hahueuh;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

/**
 * The "Initiative" divine protection: within a configured memory window, a
 * holder negates one incoming hit and gets one guaranteed outgoing strike.
 * Memory is kept in memory only and can be cleared with {@link #forgetAll}.
 */
public final class Initiative {
    public static final ResourceLocation PROTECTION_ID =
        new ResourceLocation("hahueuh", "initiative");

    /** One entity's memory: when its window last opened, and whether that
     *  window's negation / strike is already spent. A window is live exactly when
     *  {@code now - lastTick <= windowTicks}. */
    private record Memory(long lastTick, boolean incomingSpent, boolean outgoingSpent) {}

    /**
     * Keyed by entity UUID. Entries are only replaced, never removed, except by forgetAll.
     */
    private static final Map<UUID, Memory> memories = new ConcurrentHashMap<>();

    private Initiative() {}

    public static void forgetAll() {
        memories.clear();
    }

    private static boolean heldBy(Entity entity) {
        return entity instanceof LivingEntity living
            && DivineProtections.has(living, PROTECTION_ID);
    }

    private static Memory live(LivingEntity entity) {
        long now = entity.m_9236_().m_46467_();
        Memory memory = memories.get(entity.m_20148_());
        // Seconds converted to ticks at 20 per second, e.g. 5 seconds gives a 100-tick window.
        long window = ConfigDivineProtection.INITIATIVE_MEMORY_SECONDS.get() * 20L;
        // A missing or expired memory comes back as a fresh window opened now. It is not stored,
        // so reading never changes state; only resolve stores.
        if (memory == null || now - memory.lastTick() > window) {
            return new Memory(now, false, false);
        }
        return memory;
    }

    /** True when the attacker holds the protection and its outgoing strike
     *  in the current window is unspent. */
    public static boolean strikeGuaranteed(Entity attacker) {
        // The cast holds because heldBy passes only a LivingEntity.
        return heldBy(attacker) && !live((LivingEntity) attacker).outgoingSpent();
    }

    /**
     * Does the holder negate this hit? Needs a real attacker other than the
     * victim, a holder victim whose incoming negation is unspent, and an
     * attacker without a guaranteed strike. Marks nothing; see {@link #resolve}.
     */
    public static boolean negates(LivingEntity victim, Entity attacker) {
        if (attacker == null || attacker == victim || !heldBy(victim)) {
            return false;
        }
        // An attacker's unspent strike overrides the victim's negation.
        if (strikeGuaranteed(attacker)) {
            return false;
        }
        return !live(victim).incomingSpent();
    }

    /**
     * Record a resolved hit: a holder victim's negation is spent if
     * {@code negated}, and a holder attacker's strike is spent.
     */
    public static void resolve(LivingEntity victim, Entity attacker, boolean negated) {
        long now = victim.m_9236_().m_46467_();
        if (heldBy(victim)) {
            Memory memory = live(victim);
            // Every resolved hit resets lastTick to now, so hits arriving within the window keep
            // it open and spent flags stay spent.
            memories.put(victim.m_20148_(),
                new Memory(now, memory.incomingSpent() || negated, memory.outgoingSpent()));
        }
        if (heldBy(attacker)) {
            LivingEntity striker = (LivingEntity) attacker;
            Memory memory = live(striker);
            // A holder's strike is spent by any resolved hit, whether or not it was negated.
            memories.put(striker.m_20148_(),
                new Memory(now, memory.incomingSpent(), true));
        }
    }

    /** Plays the dodge visuals via {@link DodgeEffects}. */
    public static void playDodge(LivingEntity victim, Entity attacker) {
        DodgeEffects.playFor(victim, attacker);
    }
}
