package net.talvito.hahueuh;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Helpers for a held Puck spirit: which carried tablet is hers, which entity is her manifestation,
 * and how she is summoned and recalled.
 */
public final class PuckAnchor {

    /**
     * Static helpers only; never instantiated.
     */
    private PuckAnchor() {}

    /**
     * The carried tablet that anchors Puck, or {@code null} if she is not carried by {@code player}.
     */
    public static ItemStack findAnchor(Player player) {
        // If several carried tablets name Puck, the first one carriedAnchors yields is returned
        // and the rest are ignored.
        for (ItemStack stack : SpiritAnchor.carriedAnchors(player)) {
            SpiritAnchorData data = SpiritAnchor.read(stack);
            if (data != null && data.named() == NamedSpirit.PUCK) return stack;
        }
        return null;
    }

    /**
     * The Puck entity currently manifested for {@code player}, or {@code null} when she is at home.
     *
     * <p>Only living Pucks owned by {@code player} within 128 blocks in the player's level count.
     */
    public static PuckEntity findSummoned(Player player) {
        // On a client level this always returns null, so isHome is then true there.
        if (player.m_9236_() instanceof ServerLevel level) {
            // The box reaches 128 blocks past each face of the player's box. Only the first match
            // is returned, so extra owned Pucks in range stay invisible to callers.
            for (PuckEntity puck : level.m_6443_(PuckEntity.class, player.m_20191_().m_82400_(128.0),
                    p -> p.m_6084_() && p.m_21830_(player))) {
                return puck;
            }
        }
        return null;
    }

    /**
     * Handles a use of Puck's tablet.
     *
     * @return {@code false} when the item is not Puck's tablet — the caller passes without
     *         consuming the click.
     */
    public static boolean toggle(ServerPlayer player, ItemStack anchor) {
        SpiritAnchorData data = SpiritAnchor.read(anchor);
        // Returning false here lets other tablets' use handling run.
        if (data == null || data.named() != NamedSpirit.PUCK) return false;
        // A plain use cycles the siphon mode (player -> none -> environment); a sneaking use
        // recalls her when she is out and summons her otherwise.
        if (!player.m_6144_()) {
            PuckSiphon.cycle(player);
            return true;
        }
        // A dissolving Puck is still alive and owned, so a sneaking use during her fade lands in
        // recall again (a no-op fade) instead of summoning a second one. A Puck beyond 128 blocks
        // is not found, and one more is summoned.
        PuckEntity manifested = findSummoned(player);
        if (manifested != null) {
            recall(manifested, player);
            return true;
        }
        return summon(player);
    }

    /** Spawns her just above the player, owned by them and in the flying pose. */
    public static boolean summon(ServerPlayer player) {
        if (player.m_9236_() instanceof ServerLevel level) {
            PuckEntity puck = ModEntities.PUCK.get().m_20615_(level);
            // The false result passes straight out of toggle, so the click is then not consumed.
            if (puck == null) return false;
            // One block above the player's feet, facing the player's yaw, pitch level.
            puck.m_7678_(player.m_20185_(), player.m_20186_() + 1.0,
                    player.m_20189_(), player.m_146908_(), 0.0f);
            puck.m_21828_(player);
            puck.setFlyingPose(true);
            level.m_7967_(puck);
            spawnFormingParticles(level, puck.m_20185_(), puck.m_20186_() + 0.3, puck.m_20189_());

            player.m_5661_(Component.m_237115_("hahueuh.message.puck_summoned").m_130940_(ChatFormatting.GOLD), true);
            return true;
        }
        return false;
    }

    /** Starts her dissolve fade; the entity discards itself once the fade has run. */
    public static void recall(PuckEntity puck, Player player) {
        if (puck.m_9236_() instanceof ServerLevel level) {
            spawnFormingParticles(level, puck.m_20185_(), puck.m_20186_() + 0.3, puck.m_20189_());
        }
        // Particles and the message repeat on every call, but beginDissolve ignores repeats, so
        // the fade is not restarted.
        puck.beginDissolve();
        if (player instanceof ServerPlayer sp) {
            sp.m_5661_(Component.m_237115_("hahueuh.message.puck_recalled").m_130940_(ChatFormatting.GRAY), true);
        }
    }

    /** Forming/dissolving puff centred on {@code (x, y, z)} — {@link #summon} and {@link #recall} share one shape. */
    private static void spawnFormingParticles(ServerLevel level, double x, double y, double z) {
        for (SpiritRank rank : SpiritRank.values()) {
            // One burst per rank, five particles each, so the total is five times the number of
            // ranks.
            level.m_8767_(ModParticles.get(rank, MagicSchool.WATER), x, y, z, 5, 0.12, 0.18, 0.12, 0.01);
        }
    }

    /** Whether {@code player} has no puck manifested, and so may freely manifest one. Derived, never stored. */
    public static boolean isHome(Player player) {
        return findSummoned(player) == null;
    }
}
