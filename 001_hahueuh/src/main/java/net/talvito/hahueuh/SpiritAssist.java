package net.talvito.hahueuh;

import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.talvito.hahueuh.capability.PlayerData;
import net.talvito.hahueuh.capability.PlayerDataEvents;

/** Mana assist for spell costs: the player's school pool, then a named spirit in
 *  range (Puck or Beatrice), then the player's own mana. */
public final class SpiritAssist {

    private SpiritAssist() {}

    private static double radius() {
        return ConfigSpirit.SPIRIT_SHARED_POOL_RADIUS.get();
    }

    /** The named spirit (Puck or Beatrice) within assist radius, or null. */
    public static Mob findSpirit(ServerPlayer player) {
        // Only Beatrice or Puck entities passing the other two checks qualify. If several do, the
        // first one the search returns is used.
        for (TamableAnimal spirit : player.m_9236_().m_6443_(TamableAnimal.class,
                player.m_20191_().m_82400_(radius()),
                s -> s.m_6084_() && s.m_21830_(player)
                        && (s instanceof BeatriceEntity || s instanceof PuckEntity))) {
            return spirit;
        }
        return null;
    }

    /** Resolve a live spirit by id that is within assist range
     *  (SPIRIT_SHARED_POOL_RADIUS) of the player, or null. */
    public static Mob resolve(ServerPlayer player, UUID id) {
        if (id == null || !(player.m_9236_() instanceof ServerLevel level)) return null;
        if (!(level.m_8791_(id) instanceof Mob spirit) || !spirit.m_6084_()) return null;
        double r = radius();
        // The value is compared against r * r, so it is a squared distance. A radius of 8 accepts
        // anything up to 64.
        return spirit.m_20280_(player) <= r * r ? spirit : null;
    }

    /** Pay a spell's school cost in order: the school pool first, then an in-range
     *  spirit of that school, then the player's own mana. Returns false when the
     *  player's mana can't cover what is left; what the earlier sources supplied
     *  stays spent. */
    public static boolean payUpkeep(ServerPlayer player, MagicSchool school, int amount) {
        // Non-positive costs and exempt players pay nothing and always succeed.
        if (amount <= 0 || PlayerExemptions.skipsCosts(player)) return true;
        // Whatever the school pool supplies is subtracted first. For example, a cost of 30 with 12
        // from the pool leaves 18.
        int need = amount - SpiritMana.drain(player, school, amount);
        if (need > 0) {
            Mob spirit = findSpirit(player);
            // A spirit of a different school contributes nothing, and need stays as it was.
            if (spirit != null && MobMagic.hasSchool(spirit, school)) {
                need -= drain(spirit, need);
            }
        }
        if (need <= 0) return true;
        PlayerData data = PlayerData.get(player);
        int m = data.getManaCurrent();
        // Returns before touching the player's mana. Pool and spirit drains already made are not
        // given back.
        if (m < need) return false;
        data.setManaCurrent(m - need);
        PlayerDataEvents.sync(player);
        return true;
    }

    /** Mana a spirit can lend. */
    public static int availableMana(Mob spirit) {
        // Negative stored mana counts as 0 available.
        return spirit == null ? 0 : Math.max(0, MobMagic.mana(spirit));
    }

    /** Rank-aware view: a named spirit's pool is capped by its per-school rank;
     *  Great is uncapped. */
    public static int availableMana(Mob spirit, MagicSchool school) {
        int avail = availableMana(spirit);
        net.talvito.hahueuh.SpiritRank rank = cappedRank(spirit, school);
        // Example: 500 available with a rank pool of 200 lends 200. Great and generic spirits
        // (rank null) lend all 500.
        return rank == null ? avail : Math.min(avail, net.talvito.hahueuh.SpiritMana.poolFor(rank));
    }

    /** A named spirit's output as its per-school rank grants; Great and generic
     *  spirits keep the full value. */
    public static int outputFor(Mob spirit, MagicSchool school) {
        net.talvito.hahueuh.SpiritRank rank = cappedRank(spirit, school);
        int base = MobMagic.output(spirit);
        return rank == null ? base
                : Math.min(base,
                        net.talvito.hahueuh.SpiritMana.gateShare(rank,
                                ConfigMagic.GATE_OUTPUT_MAX.get()));
    }

    /** A named spirit's efficiency as its per-school rank grants. */
    public static int efficiencyFor(Mob spirit, MagicSchool school) {
        net.talvito.hahueuh.SpiritRank rank = cappedRank(spirit, school);
        int base = MobMagic.efficiency(spirit);
        return rank == null ? base
                : Math.min(base,
                        net.talvito.hahueuh.SpiritMana.gateShare(rank,
                                ConfigMagic.GATE_EFFICIENCY_MAX.get()));
    }

    /** The rank a named spirit is capped by for a school — null for Great
     *  (uncapped) or a generic spirit. */
    private static net.talvito.hahueuh.SpiritRank cappedRank(Mob spirit, MagicSchool school) {
        NamedSpirit named = namedOf(spirit);
        if (named == null || school == null) return null;
        net.talvito.hahueuh.SpiritRank rank = named.rankFor(school);
        // Great is mapped to null so callers treat it like a generic spirit, with no cap.
        return rank == net.talvito.hahueuh.SpiritRank.GREAT ? null : rank;
    }

    /** Draw up to {@code amount}; returns the amount actually supplied. */
    public static int drain(Mob spirit, int amount) {
        if (spirit == null || amount <= 0) return 0;
        int have = availableMana(spirit);
        // For an owned Puck this cap comes from his own mana, but the anchor pays. The returned
        // amount can therefore be lower than given.
        int given = Math.min(have, amount);
        if (given <= 0) return 0;
        if (spirit instanceof PuckEntity puck && puck.m_269323_() instanceof Player owner) {
            return drainAnchor(owner, given); // an owned Puck draws from his anchor
        }
        // Reduced by exactly the amount supplied, so the result is never below 0.
        MobMagic.setMana(spirit, have - given);
        return given;
    }

    /** Charge a spell cost to a bound/summoned spirit. A live spirit in range pays
     *  first; otherwise Puck can still pay from his anchor. */
    public static int drainFor(ServerPlayer player, UUID spiritId,
            net.talvito.hahueuh.NamedSpirit named, int amount) {
        if (amount <= 0) return 0;
        Mob live = resolve(player, spiritId);
        // A live in-range spirit takes precedence. The anchor is used only when none resolves, and
        // only for Puck.
        if (live != null) return drain(live, amount);
        return named == net.talvito.hahueuh.NamedSpirit.PUCK ? drainAnchor(player, amount) : 0;
    }

    private static int drainAnchor(Player owner, int amount) {
        ItemStack stack = PuckAnchor.findAnchor(owner);
        SpiritAnchorData data = stack == null ? null : SpiritAnchor.read(stack);
        if (data == null) return 0;
        // Negative anchor mana is clamped to 0. For example, an anchor holding 5 against a cost of
        // 20 supplies 5.
        int given = Math.min(Math.max(0, data.mana()), amount);
        if (given <= 0) return 0;
        SpiritAnchor.write(stack, data.withMana(data.mana() - given));
        return given;
    }

    /** The named spirit for a live entity, else null. */
    public static NamedSpirit namedOf(Mob spirit) {
        if (spirit instanceof PuckEntity) return NamedSpirit.PUCK;
        if (spirit instanceof BeatriceEntity) return NamedSpirit.BEATRICE;
        return null;
    }
}
