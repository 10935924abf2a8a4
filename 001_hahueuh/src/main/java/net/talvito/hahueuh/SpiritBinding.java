package net.talvito.hahueuh;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.talvito.hahueuh.capability.PlayerData;

/** Binds spirits into anchor items. */
public final class SpiritBinding {

    private SpiritBinding() {}

    /** What {@code player} can bind: each named spirit they hold that uses an
     *  anchor and isn't bound yet, plus each unanchored contract spirit. */
    public static List<SpiritAnchorData> unbound(ServerPlayer player) {
        int named = PlayerData.get(player).getNamedSpirits();
        List<SpiritAnchorData> out = new ArrayList<>();
        for (NamedSpirit n : NamedSpirit.values()) {
            // Named spirits are matched by identity only, across both inventory lists scanned by
            // countBound. One anchor already carrying the spirit hides it from the offer.
            if (n.usesAnchor && SpiritContracts.hasNamed(named, n)
                    && countBound(player, n.school, null, n) == 0) {
                out.add(SpiritAnchorData.named(n, 0));
            }
        }
        // Only roster records not yet anchored are offered. Every offered entry starts with 0
        // anchor mana.
        for (SpiritRecord r : SpiritRoster.unanchored(SpiritData.roster(player))) {
            out.add(SpiritAnchorData.elemental(r.school(), r.rank(), 0)
                    .identified(r.id(), player.m_20148_(), r.name())
                    .withLevel(r.level(), r.exp())
                    .withName(r.name(), r.renamed()));
        }
        return out;
    }

    private static int countBound(ServerPlayer p, MagicSchool school, SpiritRank rank, NamedSpirit named) {
        int n = 0;
        for (ItemStack s : p.m_150109_().f_35974_) n += matches(s, school, rank, named) ? 1 : 0;
        for (ItemStack s : p.m_150109_().f_35976_) n += matches(s, school, rank, named) ? 1 : 0;
        return n;
    }

    private static boolean matches(ItemStack s, MagicSchool school, SpiritRank rank, NamedSpirit named) {
        SpiritAnchorData d = SpiritAnchor.read(s);
        if (d == null) return false;
        // With named given, school and rank are ignored. Otherwise only unnamed anchors match, and
        // the rank must be equal, null included.
        if (named != null) return d.named() == named;
        return !d.isNamed() && d.school() == school && d.rank() == rank;
    }

    /** The offer lists each player was shown the menu with, keyed by uuid. */
    private static final Map<UUID, List<SpiritAnchorData>> OFFERED = new ConcurrentHashMap<>();
    /** The hand each offer was made from, keyed by uuid. */
    private static final Map<UUID, InteractionHand> OFFER_HAND = new ConcurrentHashMap<>();

    public static void rememberOffer(ServerPlayer player, List<SpiritAnchorData> options, InteractionHand hand) {
        OFFERED.put(player.m_20148_(), options);
        OFFER_HAND.put(player.m_20148_(), hand);
    }

    /** Open the selection menu with the spirits the player can bind. */
    public static void openMenu(ServerPlayer player) {
        java.util.List<SpiritAnchorData> options = unbound(player);
        // With nothing to bind, only the message is sent. No offer is recorded and no menu opens.
        if (options.isEmpty()) {
            player.m_5661_(Component.m_237115_("hahueuh.message.anchor_no_spirits")
                    .m_130940_(ChatFormatting.GRAY), true);
            return;
        }
        java.util.List<String> names = new java.util.ArrayList<>();
        java.util.List<Integer> stats = new java.util.ArrayList<>();
        for (SpiritAnchorData o : options) {
            names.add(o.displayName().getString());
            SpiritStats.append(stats, o.school(), o.rank(), o.named(), o.level(), o.exp());
        }
        // The offer is recorded before the packet goes out, so a reply index refers to this list.
        // This path always records MAIN_HAND.
        rememberOffer(player, options, InteractionHand.MAIN_HAND);
        net.talvito.hahueuh.network.ModNetworking.CHANNEL.send(
                net.minecraftforge.network.PacketDistributor.PLAYER.with(() -> player),
                new net.talvito.hahueuh.network.SpiritBindMenuPacket(names, stats));
        player.m_5893_(new net.minecraft.world.SimpleMenuProvider(
                (id, inv, p) -> new net.talvito.hahueuh.menu.SpiritBindMenu(id, inv),
                Component.m_237115_("hahueuh.screen.bind_spirit")));
    }

    /** Menu completion: bind the chosen spirit into the item in the menu's
     *  anchor slot. */
    public static void completeFromMenu(ServerPlayer player, int index) {
        java.util.List<SpiritAnchorData> offered = OFFERED.get(player.m_20148_());
        if (offered == null || index < 0 || index >= offered.size()) return;
        SpiritAnchorData chosen = offered.get(index);
        // The check relies on SpiritAnchorData equality. A spirit bound or anchored since the menu
        // opened no longer appears and is rejected.
        if (!unbound(player).contains(chosen)) return; // the offer went stale
        if (!(player.f_36096_ instanceof net.talvito.hahueuh.menu.SpiritBindMenu m)) return;
        ItemStack held = m.anchorStack();
        // An item that is already an anchor is refused, so a bound spirit is never overwritten.
        if (!SpiritAnchor.isValidAnchorItem(held) || SpiritAnchor.isAnchor(held)) return;
        if (bindSlot(player, m, chosen)) {
            // The offer is cleared only on success. After a failed bind, another index from the
            // same list can still be chosen.
            OFFERED.remove(player.m_20148_());
            OFFER_HAND.remove(player.m_20148_());
            player.m_5661_(Component.m_237110_("hahueuh.message.spirit_bound", chosen.displayName())
                    .m_130940_(ChatFormatting.LIGHT_PURPLE), true);
            player.m_9236_().m_5594_(null, player.m_20183_(),
                    net.minecraft.sounds.SoundEvents.f_144243_,
                    net.minecraft.sounds.SoundSource.PLAYERS, 0.7F, 1.4F);
            player.m_6915_(); // close the menu
        }
    }

    /** Write the chosen spirit into the single item in the menu's anchor slot,
     *  marking a contract spirit as anchored. */
    private static boolean bindSlot(ServerPlayer player, net.talvito.hahueuh.menu.SpiritBindMenu m,
            SpiritAnchorData data) {
        ItemStack held = m.anchorStack();
        // Writing into a larger stack would turn every item in it into the same anchor.
        if (held.m_41613_() != 1) return false; // stacked source: fail closed
        if (data.spiritId() != null) { // only a contract spirit has a roster record
            SpiritRecord rec = SpiritRoster.find(SpiritData.roster(player), data.spiritId());
            if (rec == null || rec.anchored()) return false;
            // The roster is marked before the item is written. A repeated completion then finds
            // rec.anchored() and stops.
            SpiritData.update(player, rec.withAnchored(true)); // mark first: can't double-bind
        }
        SpiritAnchor.write(held, data);
        m.anchorContainer().m_6596_();
        m.m_38946_(); // sync the menu to the client
        return true;
    }

    /** Bind {@code data} into one item taken from the stack in {@code hand} and
     *  give it to the player. Returns whether binding actually happened. */
    public static boolean bind(ServerPlayer player, InteractionHand hand, SpiritAnchorData data) {
        ItemStack held = player.m_21120_(hand);
        if (!SpiritAnchor.isValidAnchorItem(held) || SpiritAnchor.isAnchor(held)) return false;
        // The copy is made while the source still holds its data. Only the single copy is bound,
        // and its mana is forced to 0 whatever data carried.
        ItemStack bound = held.m_41777_();
        bound.m_41764_(1);
        SpiritAnchor.write(bound, data.withMana(0));
        // The source stack loses exactly one item.
        held.m_41774_(1);
        if (!player.m_150109_().m_36054_(bound)) player.m_36176_(bound, false);
        return true;
    }
}
