package net.talvito.hahueuh;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * The anchor's item-side state, kept in the {@code HahUeuhSpirit} compound on
 * the stack: the anchored spirit's data and the anchor's persistent siphon
 * mode.
 */
public final class SpiritAnchor {

    private static final String TAG = "HahUeuhSpirit";
    /** Key of the stored {@link PuckSiphon#id} inside the spirit compound. */
    private static final String SIPHON_KEY = "Siphon";

    private SpiritAnchor() {}

    /** Whether the stack is the anchor item ({@link ModItems#GLINTSTONE}). */
    public static boolean isValidAnchorItem(ItemStack stack) {
        return !stack.m_41619_() && stack.m_150930_(ModItems.GLINTSTONE.get());
    }

    /** The raw siphon id stored on {@code stack}, or {@code null}. */
    private static String existingSiphon(ItemStack stack) {
        // Empty or untagged stacks carry no siphon mode.
        if (stack.m_41619_() || !stack.m_41782_()) return null;
        CompoundTag tag = stack.m_41783_().m_128469_(TAG);
        return tag.m_128441_(SIPHON_KEY) ? tag.m_128461_(SIPHON_KEY) : null;
    }

    /** Reads the stored siphon mode, defaulting to {@link PuckSiphon#PLAYER}. */
    public static PuckSiphon readSiphon(ItemStack stack) {
        String id = existingSiphon(stack);
        return id == null ? PuckSiphon.PLAYER : PuckSiphon.byId(id);
    }

    /** Stores the siphon mode, keeping the rest of the spirit compound. */
    public static void writeSiphon(ItemStack stack, PuckSiphon mode) {
        if (stack.m_41619_()) return;
        CompoundTag top = stack.m_41784_();
        CompoundTag data = top.m_128469_(TAG);
        data.m_128359_(SIPHON_KEY, mode.id);
        // The compound is put back under TAG so the mode is stored whether or not the compound
        // existed before.
        top.m_128365_(TAG, data);
    }

    /** The anchored spirit on this item, or {@code null} if it carries none. */
    public static SpiritAnchorData read(ItemStack stack) {
        if (stack.m_41619_() || !stack.m_41782_()) return null;
        CompoundTag data = stack.m_41783_().m_128469_(TAG);
        // An empty spirit compound means the stack carries no spirit.
        if (data.m_128456_()) return null;
        int mana = data.m_128451_("Mana");
        int level = data.m_128451_("Level");
        int exp = data.m_128451_("Exp");
        boolean renamed = data.m_128471_("Renamed");
        UUID spiritId = data.m_128403_("SpiritId") ? data.m_128342_("SpiritId") : null;
        UUID owner = data.m_128403_("Owner") ? data.m_128342_("Owner") : null;
        String name = data.m_128461_("Label");
        if (data.m_128441_("Named")) {
            NamedSpirit named = NamedSpirit.byId(data.m_128461_("Named"));
            // Named anchors carry no rank and always read at the maximum level.
            return named == null ? null : new SpiritAnchorData(named, named.school, null, mana, spiritId, owner, name, SpiritLevels.maxLevel(), 0, renamed);
        }
        MagicSchool school = MagicSchool.byId(data.m_128461_("School"));
        SpiritRank rank = SpiritRank.byId(data.m_128461_("Rank"));
        // An unknown school or rank likewise reads as no spirit, not as a partial record.
        if (school == null || rank == null) return null;
        // A missing level (0) reads as the rank's floor level.
        return new SpiritAnchorData(null, school, rank, mana, spiritId, owner, name, level > 0 ? level : SpiritLevels.floorFor(rank), exp, renamed);
    }

    public static void write(ItemStack stack, SpiritAnchorData data) {
        if (stack.m_41619_()) return;
        // A fresh compound is built each time, so keys from the old kind do not linger, e.g.
        // School and Rank after the anchor becomes named.
        CompoundTag tag = new CompoundTag();
        // The siphon mode survives every rewrite of the spirit data.
        String siphon = existingSiphon(stack);
        if (siphon != null) tag.m_128359_(SIPHON_KEY, siphon);
        if (data.isNamed()) {
            tag.m_128359_("Named", data.named().id);
        } else {
            tag.m_128359_("School", data.school().id);
            tag.m_128359_("Rank", data.rank().id);
        }
        tag.m_128405_("Mana", data.mana());
        tag.m_128405_("Level", data.level());
        tag.m_128405_("Exp", data.exp());
        tag.m_128379_("Renamed", data.renamed());
        if (data.spiritId() != null) tag.m_128362_("SpiritId", data.spiritId());
        if (data.owner() != null) tag.m_128362_("Owner", data.owner());
        // An empty name writes no Label key; read() then gets back the empty string it stands for.
        if (!data.name().isEmpty()) tag.m_128359_("Label", data.name());
        stack.m_41784_().m_128365_(TAG, tag);
    }

    /** Clears every anchor in the inventory and offhand that carries the given spirit. */
    public static void clearBound(Player player, UUID spiritId) {
        if (spiritId == null) return;
        // The main inventory is checked first, then the offhand. Matches are cleared whatever
        // their owner.
        for (ItemStack stack : player.m_150109_().f_35974_) {
            SpiritAnchorData data = read(stack);
            if (data != null && spiritId.equals(data.spiritId())) clear(stack);
        }
        for (ItemStack stack : player.m_150109_().f_35976_) {
            SpiritAnchorData data = read(stack);
            if (data != null && spiritId.equals(data.spiritId())) clear(stack);
        }
    }

    /**
     * Removes the whole spirit compound (siphon mode included), dropping the
     * stack's tag entirely if nothing else remains.
     */
    public static void clear(ItemStack stack) {
        if (!stack.m_41782_()) return;
        stack.m_41783_().m_128473_(TAG);
        // Don't leave an empty tag behind.
        if (stack.m_41783_().m_128456_()) stack.m_41751_(null);
    }

    public static boolean isAnchor(ItemStack stack) {
        return read(stack) != null;
    }

    /** Counts usable carried elemental anchors of one school and rank. */
    public static int carriedCount(Player player, MagicSchool school, SpiritRank rank) {
        int count = 0;
        for (ItemStack stack : carriedAnchors(player)) {
            SpiritAnchorData data = read(stack);
            // Named anchors never count. Only anchors this player may use are considered.
            if (data != null && !data.isNamed() && data.school() == school && data.rank() == rank) count++;
        }
        return count;
    }

    /** Anchors in the main inventory and offhand that {@code player} may use. */
    public static List<ItemStack> carriedAnchors(Player player) {
        List<ItemStack> out = new ArrayList<>();
        for (ItemStack stack : player.m_150109_().f_35974_) {
            if (usableBy(stack, player)) out.add(stack);
        }
        for (ItemStack stack : player.m_150109_().f_35976_) {
            if (usableBy(stack, player)) out.add(stack);
        }
        return out;
    }

    /**
     * Keeps the first anchor per spirit id in the inventory and offhand and
     * clears the spirit data of every later duplicate.
     */
    public static void collapseDuplicates(Player player) {
        Set<UUID> seen = new HashSet<>();
        // The main inventory is walked before the offhand, so when copies exist in both, the
        // offhand copy is the one cleared.
        for (ItemStack stack : player.m_150109_().f_35974_) dedupe(stack, seen);
        for (ItemStack stack : player.m_150109_().f_35976_) dedupe(stack, seen);
    }

    private static void dedupe(ItemStack stack, Set<UUID> seen) {
        SpiritAnchorData data = read(stack);
        // Anchors without a spirit id are never treated as duplicates.
        if (data == null || data.spiritId() == null) return;
        if (!seen.add(data.spiritId())) clear(stack);
    }

    /** Whether this player may use this anchor: unbound anchors are usable by
     * anyone, bound ones only by their owner. */
    public static boolean usableBy(ItemStack stack, Player player) {
        SpiritAnchorData data = read(stack);
        // An anchor with no owner is usable by anyone.
        return data != null && (data.owner() == null || data.owner().equals(player.m_20148_()));
    }
}
