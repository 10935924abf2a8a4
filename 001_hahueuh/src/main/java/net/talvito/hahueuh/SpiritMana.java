package net.talvito.hahueuh;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.chunk.LevelChunk;

/**
 * The spirit-mana economy: what an Elemental spirit's pool holds at each rank, what fraction of a spell it may back
 * (the gate), its per-cast spell cap, and the sums over a school's carried spirits.
 *
 * <p>The per-rank numbers are config ({@link ConfigSpirit}). The regeneration rate is the charging rate
 * ({@code ConfigMagic.MANA_CHARGE_PERCENT_PER_SECOND}): a spirit refills from the chunk the player stands in, straight
 * into its own pool.
 *
 * <p>Every sum covers carried anchors plus temporary spirits ({@link TempSpirits}); Named spirits on anchors are left
 * out of them.
 */
public final class SpiritMana {
    private SpiritMana() {}

    /** Per-anchor mana pool for a rank. */
    public static int poolFor(SpiritRank rank) {
        return switch (rank) {
            case LESSER -> ConfigSpirit.SPIRIT_POOL_LESSER.get();
            case QUASI -> ConfigSpirit.SPIRIT_POOL_QUASI.get();
            case NORMAL -> ConfigSpirit.SPIRIT_POOL_NORMAL.get();
            case GREAT -> ConfigSpirit.SPIRIT_POOL_GREAT.get();
        };
    }

    /** Per-cast gate % of a spell a spirit of this rank may offer at most. */
    public static int gatePercentFor(SpiritRank rank) {
        return switch (rank) {
            case LESSER -> ConfigSpirit.SPIRIT_GATE_PERCENT_LESSER.get();
            case QUASI -> ConfigSpirit.SPIRIT_GATE_PERCENT_QUASI.get();
            case NORMAL -> ConfigSpirit.SPIRIT_GATE_PERCENT_NORMAL.get();
            case GREAT -> ConfigSpirit.SPIRIT_GATE_PERCENT_GREAT.get();
        };
    }

    /** Per-cast spell cap for a rank — the most mana that rank of spirit can offer toward a single cast. */
    public static int spellCapFor(SpiritRank rank) {
        return switch (rank) {
            case LESSER -> ConfigSpirit.SPIRIT_SPELL_CAP_LESSER.get();
            case QUASI -> ConfigSpirit.SPIRIT_SPELL_CAP_QUASI.get();
            case NORMAL -> ConfigSpirit.SPIRIT_SPELL_CAP_NORMAL.get();
            case GREAT -> ConfigSpirit.SPIRIT_SPELL_CAP_GREAT.get();
        };
    }

    /** The share of a {@code max}-mana spell that an anchor of {@code rank} may back in one cast — its gate % of
     *  {@code max}, floored at 1. */
    public static int gateShare(SpiritRank rank, int max) {
        // max 200 at 25% gives 50. max 2 at 25% gives 0.5, which truncates to 0 and is raised to
        // 1, so every rank can back at least 1 mana.
        return Math.max(1, (int) (max * gatePercentFor(rank) / 100.0D));
    }

    /** Total spirit-mana capacity {@code player} carries in {@code school} (carried anchors + temporary spirits). */
    public static int capacity(Player player, MagicSchool school) {
        int total = 0;
        for (ItemStack stack : SpiritAnchor.carriedAnchors(player)) {
            SpiritAnchorData data = SpiritAnchor.read(stack);
            // Named anchors are never counted, even in their own school.
            if (data != null && !data.isNamed() && data.school() == school) total += data.capacity();
        }
        return total + TempSpirits.capacity(player, school);
    }

    /** Total spirit-mana currently stored in {@code player}'s {@code school} spirits (carried anchors + temporary spirits). */
    public static int current(Player player, MagicSchool school) {
        int total = 0;
        for (ItemStack stack : SpiritAnchor.carriedAnchors(player)) {
            SpiritAnchorData data = SpiritAnchor.read(stack);
            if (data != null && !data.isNamed() && data.school() == school) {
                // Stored mana is clamped to capacity, so an anchor holding more than its capacity
                // adds only its capacity.
                total += Math.min(data.mana(), data.capacity());
            }
        }
        return total + TempSpirits.current(player, school);
    }

    /** The number of spirits — carried anchors plus temporary spirits — {@code player} carries in {@code school}. */
    public static int spiritCount(Player player, MagicSchool school) {
        int count = 0;
        for (ItemStack stack : SpiritAnchor.carriedAnchors(player)) {
            SpiritAnchorData data = SpiritAnchor.read(stack);
            if (data != null && !data.isNamed() && data.school() == school) count++;
        }
        return count + TempSpirits.count(player, school);
    }

    /** Total spirit <b>output</b> {@code player} carries in {@code school} (carried anchors + temporary spirits),
     *  floored at 1. */
    public static int outputOf(Player player, MagicSchool school) {
        // Never returns 0, even with no spirits carried.
        return Math.max(1, gateTotal(player, school, /* capacity */ true));
    }

    /** Total spirit <b>efficiency</b> {@code player} carries in {@code school} (carried anchors + temporary spirits),
     *  floored at 1. */
    public static int efficiencyOf(Player player, MagicSchool school) {
        return Math.max(1, gateTotal(player, school, /* capacity */ false));
    }

    /** Sums a gate field across carried anchors + temporary spirits — {@code capacity} chooses output vs efficiency. */
    private static int gateTotal(Player player, MagicSchool school, boolean capacity) {
        int total = 0;
        for (ItemStack stack : SpiritAnchor.carriedAnchors(player)) {
            SpiritAnchorData data = SpiritAnchor.read(stack);
            if (data != null && !data.isNamed() && data.school() == school) {
                total += capacity ? data.output() : data.efficiency();
            }
        }
        return total + TempSpirits.gateTotal(player, school, capacity);
    }

    /**
     * Drains up to {@code amount} mana from {@code player}'s {@code school} spirits, the carried anchors first in carry
     * order, then the temporary spirits. Each drained anchor has its stored charge lowered and earns level progress
     * ({@link SpiritLevels#progressForMana}). Returns how much was actually drained (less than {@code amount} only if
     * the whole {@code school} pool ran dry).
     */
    public static int drain(Player player, MagicSchool school, int amount) {
        // A non-positive request drains nothing and awards no progress.
        if (amount <= 0) return 0;
        int remaining = amount;
        for (ItemStack stack : SpiritAnchor.carriedAnchors(player)) {
            if (remaining <= 0) break;
            SpiritAnchorData data = SpiritAnchor.read(stack);
            if (data == null || data.isNamed() || data.school() != school) continue;
            // Same clamp as current(): any stored mana above capacity is dropped when the anchor
            // is written back.
            int have = Math.min(data.mana(), data.capacity());
            if (have <= 0) continue;
            int taken = Math.min(have, remaining);
            SpiritAnchorData spent = data.withMana(have - taken);
            // Progress follows what this anchor gave: taking 50 at 4 per 100 awards 2. award may
            // level it up, evolve it and update the roster before the stack is rewritten.
            SpiritAnchor.write(stack, SpiritLevels.award(player, spent, SpiritLevels.progressForMana(taken)));
            remaining -= taken;
        }
        if (remaining > 0) {
            // Temporary spirits cover only the remainder and report how much they gave.
            remaining -= TempSpirits.drain(player, school, remaining);
        }
        // Asking for 100 when the anchors give 60 and temporary spirits give 30 returns 90.
        return amount - remaining;
    }

    /**
     * The spirit regen tick: advances every carried anchor's mana toward its capacity, drawing that mana from the
     * <b>chunk the player stands in</b> ({@link ChunkManaData}) at the {@code MANA_CHARGE_PERCENT_PER_SECOND} rate. The
     * Puck refills through {@link PuckSiphon} instead. Temporary spirits regenerate afterwards.
     */
    public static void regenTick(Player player) {
        // Want a whole number of mana, at least 1; the chunk hands over only what it can spare.
        double percent = ConfigMagic.MANA_CHARGE_PERCENT_PER_SECOND.get() / 100.0D;
        // The chunk is looked up once per tick, at the player's current block position.
        LevelChunk chunk = player.m_9236_().m_46745_(player.m_20183_());
        for (ItemStack stack : SpiritAnchor.carriedAnchors(player)) {
            SpiritAnchorData data = SpiritAnchor.read(stack);
            // Unlike the sums, this loop does not skip Named anchors; only the Puck is routed
            // elsewhere.
            if (data == null) continue;
            // The Puck never draws on the chunk; its siphon runs server-side only.
            if (data.named() == NamedSpirit.PUCK) {
                if (player instanceof ServerPlayer served) PuckSiphon.tick(served, stack, data);
                continue;
            }
            int capacity = data.capacity();
            int have = Math.min(data.mana(), capacity);
            if (have >= capacity) continue; // already full — don't waste chunk mana
            // At 5% a capacity of 200 wants 10. At 2% a capacity of 10 gives 0.2, which is raised
            // to 1. Either way the request is capped at the space left, so 198 of 200 wants at
            // most 2.
            int wanted = Math.min(Math.max(1, (int) Math.round(capacity * percent)), capacity - have);
            int gain = ChunkManaData.drain(chunk, wanted);
            // The chunk may give less than wanted, or nothing at all.
            if (gain <= 0) continue;
            SpiritAnchor.write(stack, data.withMana(have + gain));
        }
        // Temporary spirits live on the player, not on an ItemStack.
        TempSpirits.regenTick(player);
    }

    /**
     * The schools the player carries spirits of, in canonical display order and without duplicates.
     */
    public static List<MagicSchool> carriedSchools(Player player) {
        List<MagicSchool> out = new ArrayList<>();
        for (MagicSchool school : SpiritOrbOrder.DISPLAY_ORDER) {
            // spiritCount includes temporary spirits, so a school held only by temporary spirits
            // is listed.
            if (spiritCount(player, school) > 0) out.add(school);
        }
        return out;
    }
}
