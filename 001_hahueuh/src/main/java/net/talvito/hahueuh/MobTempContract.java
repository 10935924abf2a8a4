package net.talvito.hahueuh;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.chunk.LevelChunk;

/**
 * Temporary spirit contracts gathered by mobs. Each contract is a set of timed bonds, every bond lending
 * class mana of one {@link MagicSchool} at one {@link SpiritRank}. While a mob holds a live contract, or
 * is on gather cooldown, it can't gather again.
 */
public final class MobTempContract {

    /**
     * One bond: a single {@link MagicSchool} at a single {@link SpiritRank}. A mob can carry any number of
     * these; they stack per school. Its class capacity and gate contributions are derived from its rank.
     */
    private record Bond(MagicSchool school, SpiritRank rank, int mana, long expiresAt) {
        /**
         * Capacity depends only on rank, so every bond of the same rank has the same pool.
         */
        int capacity() { return SpiritMana.poolFor(rank); }
        /** Per-gate power output share this bond lends. */
        int output() { return SpiritMana.gateShare(rank, ConfigMagic.GATE_OUTPUT_MAX.get()); }
        /** Per-gate mana-efficiency bonus this bond lends. */
        int efficiency() { return SpiritMana.gateShare(rank, ConfigMagic.GATE_EFFICIENCY_MAX.get()); }
        /**
         * Clamps the new mana into [0, capacity]. A negative or oversized value can never be
         * stored.
         */
        Bond withMana(int m) { return new Bond(school, rank, Math.max(0, Math.min(m, capacity())), expiresAt); }
    }

    /**
     * Keyed by mob UUID. Each stored list is replaced whole by live(), drain() and regenTick(),
     * but tick() trims it in place.
     */
    private static final Map<UUID, List<Bond>> bonds = new ConcurrentHashMap<>();
    /**
     * Cooldown end in level ticks. tick() never clears these, so an entry stays until forget() or
     * forgetAll().
     */
    private static final Map<UUID, Long> cooldownUntil = new ConcurrentHashMap<>();

    private MobTempContract() {}

    public static void forgetAll() {
        bonds.clear();
        cooldownUntil.clear();
    }

    public static void forget(Mob mob) {
        bonds.remove(mob.m_20148_());
        cooldownUntil.remove(mob.m_20148_());
    }

    /** Drops any expired bonds for {@code mob} and returns the ones still in force. */
    private static List<Bond> live(Mob mob) {
        // This prunes expired bonds from the shared map as a side effect, so even read-only
        // queries shrink it.
        List<Bond> held = bonds.get(mob.m_20148_());
        if (held == null || held.isEmpty()) return List.of();
        long now = mob.m_9236_().m_46467_();
        List<Bond> alive = new ArrayList<>(held.size());
        // A bond is live while now < expiresAt and dead from the exact tick it reaches expiresAt,
        // matching tick().
        for (Bond b : held) if (b.expiresAt() > now) alive.add(b);
        // Writes back only when something expired. When nothing is left the mob's entry is
        // removed, not stored as an empty list.
        if (alive.size() != held.size()) {
            if (alive.isEmpty()) bonds.remove(mob.m_20148_()); else bonds.put(mob.m_20148_(), alive);
        }
        return alive;
    }

    /** True while the mob carries any live contract. */
    public static boolean active(Mob mob) { return !live(mob).isEmpty(); }

    /** True if the mob has at least one live bond of {@code school}. */
    public static boolean hasSchool(Mob mob, MagicSchool school) {
        for (Bond b : live(mob)) if (b.school() == school) return true;
        return false;
    }

    /** Sum of this mob's live bond shares contributing to a gate's output (output=true) or efficiency. */
    public static int gateTotal(Mob mob, MagicSchool school, boolean output) {
        int sum = 0;
        for (Bond b : live(mob)) {
            if (b.school() != school) continue;
            sum += output ? b.output() : b.efficiency();
        }
        return sum;
    }

    /** The mob's summed class mana of this school across its live bonds. */
    public static int current(Mob mob, MagicSchool school) {
        int sum = 0;
        for (Bond b : live(mob)) if (b.school() == school) sum += Math.min(b.mana(), b.capacity());
        return sum;
    }

    /** How large an incantation this mob can draw upon for this school — the best live bond's spell cap, else 0. */
    public static int bestSpellCap(Mob mob, MagicSchool school) {
        int best = 0;
        for (Bond b : live(mob)) {
            if (b.school() != school) continue;
            best = Math.max(best, SpiritMana.spellCapFor(b.rank()));
        }
        return best;
    }

    /**
     * Drains up to {@code amount} class-mana of {@code school} from this mob's bonds. Returns the actual
     * amount drained (0 when the mob doesn't carry that class); persists the reduced pools.
     */
    public static int drain(Mob mob, MagicSchool school, int amount) {
        if (amount <= 0) return 0;
        // Works on a copy so the stored list is untouched until the single put below.
        List<Bond> held = new ArrayList<>(live(mob));
        if (held.isEmpty()) return 0;
        int remaining = amount;
        boolean changed = false;
        // Bonds are drained in list order, so earlier bonds of the school empty first. With 30 and
        // 50 held, draining 40 leaves 0 and 40.
        for (int i = 0; i < held.size() && remaining > 0; i++) {
            Bond b = held.get(i);
            if (b.school() != school) continue;
            // Mana is read clamped to capacity, matching current().
            int have = Math.min(b.mana(), b.capacity());
            if (have <= 0) continue;
            int take = Math.min(have, remaining);
            held.set(i, b.withMana(have - take));
            remaining -= take;
            changed = true;
        }
        if (changed) bonds.put(mob.m_20148_(), held);
        return amount - remaining;
    }

    /**
     * Refills each live bond's class mana by the configured share of its capacity
     * ({@link ConfigMagic#MANA_CHARGE_PERCENT_PER_SECOND}), drawn from the mana store of the chunk the
     * mob stands in.
     */
    public static void regenTick(Mob mob) {
        List<Bond> held = new ArrayList<>(live(mob));
        if (held.isEmpty()) return;
        double pct = ConfigMagic.MANA_CHARGE_PERCENT_PER_SECOND.get() / 100.0;
        LevelChunk chunk = mob.m_9236_().m_46745_(mob.m_20183_());
        boolean changed = false;
        for (int i = 0; i < held.size(); i++) {
            Bond b = held.get(i);
            int cap = b.capacity();
            int have = Math.min(b.mana(), cap);
            if (have >= cap) continue;
            // The refill is cap × pct, rounded, at least 1, and never more than the missing
            // amount. With cap 200 at 5%, the step is 10, but only 5 when 195 is held. With cap 30
            // at 1%, round(0.3) = 0 is raised to 1.
            int perTick = Math.min(Math.max(1, (int) Math.round(cap * pct)), cap - have);
            // Each bond pulls from the chunk separately, so a depleted store favours bonds earlier
            // in the list.
            int pulled = ChunkManaData.drain(chunk, perTick);
            if (pulled > 0) {
                held.set(i, b.withMana(have + pulled));
                changed = true;
            }
        }
        if (changed) bonds.put(mob.m_20148_(), held);
    }

    /**
     * A gather attempt. Does nothing while the mob carries a live contract or is still on gather cooldown;
     * otherwise starts the cooldown and grants a random set of full bonds.
     */
    public static void tryContract(ServerLevel level, Mob mob) {
        // A live contract blocks gathering even after the cooldown has run out.
        if (active(mob)) return;
        long now = level.m_46467_();
        Long until = cooldownUntil.get(mob.m_20148_());
        if (until != null && now < until) return;
        // Start this mob's gather cooldown now that an attempt was rolled.
        int cd = ConfigDivineProtection.MOB_GATHERING_SPIRITS_COOLDOWN_SECONDS.get();
        // Seconds are converted to ticks at 20 per second: 30 s gives 600 ticks. The cooldown
        // starts at the attempt, in parallel with the contract's lifetime.
        cooldownUntil.put(mob.m_20148_(), now + cd * 20L);

        // Forces at least one bond and max ≥ min, so the bound passed to the random roll below is
        // always at least 1.
        int min = Math.max(1, ConfigDivineProtection.MOB_GATHERING_SPIRITS_MIN.get());
        int max = Math.max(min, ConfigDivineProtection.MOB_GATHERING_SPIRITS_MAX.get());
        // Uniform over [min, max]. With min 2 and max 4, the roll of 0..2 gives 2..4 bonds.
        int count = min + mob.m_217043_().m_188503_(max - min + 1);
        // Minutes become ticks: 5 minutes → 6000. Every bond from one gather expires together.
        long expiresAt = now + ConfigSpirit.TEMP_CONTRACT_DURATION_MINUTES.get() * 60L * 20L;
        List<Bond> granted = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            SpiritRank rank = rollRank(mob);
            MagicSchool school = rollSchool(mob);
            // Bonds start with a full pool.
            granted.add(new Bond(school, rank, SpiritMana.poolFor(rank), expiresAt));
        }
        // Replaces the whole entry. Since active() was false, only expired bonds, if any, are
        // lost.
        bonds.put(mob.m_20148_(), granted);
        for (Bond b : granted) level.m_8767_(ModParticles.get(b.rank(), b.school()),
                mob.m_20185_(), mob.m_20186_() + 1.0, mob.m_20189_(), 14, 0.9, 0.8, 0.9, 0.02);
        level.m_5594_(null, mob.m_20183_(), SoundEvents.f_276532_,
                SoundSource.HOSTILE, 1.0F, 0.7F);
    }

    // ---- roll tables: by-rank distribution, and a school-affinity bias toward owned skills ----

    private static SpiritRank rollRank(Mob mob) {
        List<SpiritRank> ranks = new ArrayList<>();
        List<Double> weights = new ArrayList<>();
        add(ranks, weights, mob, SpiritRank.LESSER, ConfigSpirit.SPIRIT_COMMUNE_RATE_LESSER.get());
        add(ranks, weights, mob, SpiritRank.QUASI, ConfigSpirit.SPIRIT_COMMUNE_RATE_QUASI.get());
        add(ranks, weights, mob, SpiritRank.NORMAL, ConfigSpirit.SPIRIT_COMMUNE_RATE_NORMAL.get());
        add(ranks, weights, mob, SpiritRank.GREAT, ConfigSpirit.SPIRIT_COMMUNE_RATE_GREAT.get());
        double total = 0.0;
        for (double w : weights) total += w;
        if (total <= 0.0) return SpiritRank.LESSER;
        // Weighted pick. With weights 60/30/9/1 and a roll of 0.55, 55 falls in the LESSER span
        // (0–60].
        double roll = mob.m_217043_().m_188500_() * total;
        for (int i = 0; i < ranks.size(); i++) {
            roll -= weights.get(i);
            if (roll <= 0.0) return ranks.get(i);
        }
        // Reached only if floating-point rounding leaves the roll just above zero after the last
        // weight.
        return SpiritRank.LESSER;
    }

    private static void add(List<SpiritRank> ranks, List<Double> weights, Mob mob, SpiritRank rank, double base) {
        double w = base * GatheringSpirits.rankWeightMultiplier(mob, rank);
        // Ranks with zero or negative weight drop out of the roll entirely.
        if (w <= 0.0) return;
        ranks.add(rank);
        weights.add(w);
    }

    private static MagicSchool rollSchool(Mob mob) {
        List<MagicSchool> owned = new ArrayList<>();
        for (MagicSchool s : MagicSchool.ELEMENTS) {
            if (MobMagic.hasSchoolNatively(mob, s)) owned.add(s);
        }
        MagicSchool[] all = MagicSchool.ELEMENTS;
        // A mob with no native element picks uniformly from all elements.
        if (owned.isEmpty()) return all[mob.m_217043_().m_188503_(all.length)];
        double chance = ConfigSpirit.SPIRIT_COMMUNE_OWNED_SCHOOL_CHANCE.get();
        // The chance is a percentage: 25 means a 1-in-4 bias toward an owned school.
        if (mob.m_217043_().m_188500_() * 100.0 < chance) {
            return owned.get(mob.m_217043_().m_188503_(owned.size()));
        }
        List<MagicSchool> foreign = new ArrayList<>();
        for (MagicSchool s : all) if (!owned.contains(s)) foreign.add(s);
        // When the mob natively owns every element there is no foreign school, so it falls back to
        // an owned one.
        if (foreign.isEmpty()) return owned.get(mob.m_217043_().m_188503_(owned.size()));
        return foreign.get(mob.m_217043_().m_188503_(foreign.size()));
    }

    /** Expires ended contracts server-wide. */
    public static void tick(MinecraftServer server) {
        if (bonds.isEmpty()) return;
        long now = server.m_129783_().m_46467_();
        // Uses one server-wide clock for all mobs and mutates each stored list in place.
        bonds.entrySet().removeIf(e -> {
            e.getValue().removeIf(b -> b.expiresAt() <= now); // drop only the bonds that ended
            return e.getValue().isEmpty();                    // forget the mob once it holds none
        });
    }
}
