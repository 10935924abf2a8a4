package net.talvito.hahueuh;

import java.util.List;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

/**
 * Wires a Named spirit's ability to come and go to its contract. Contracting
 * Beatrice materialises her beside the summoner, and releasing her dismisses her.
 */
public final class SpiritSummons {

    private SpiritSummons() {}

    /**
     * Called after {@code spirit} has been contracted. Clears any queued
     * revocation, and if she isn't already loaded, spawns her beside the
     * summoner and bonds her.
     */
    public static void onNamedContracted(ServerPlayer player, NamedSpirit spirit) {
        // Only Beatrice is summoned. Any other Named returns before revocations are touched.
        if (spirit != NamedSpirit.BEATRICE) return;
        MinecraftServer server = player.m_284548_().m_7654_();
        // An explicit summon recalls her — clear any queued revocation.
        SpiritRevocations.get(server).clear(player.m_20148_());
        // Every level is searched, so a Beatrice already bonded to this player in another level is
        // not spawned twice.
        if (findLoaded(server, player.m_20148_()) != null) return;

        ServerLevel level = player.m_284548_();
        BeatriceEntity beatrice = ModEntities.BEATRICE.get().m_20615_(level);
        // When creation yields null nothing spawns, and the revocation stays cleared.
        if (beatrice == null) return;
        beatrice.m_7678_(player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_146908_(), 0F);
        // Contracted before she is added to the level, so she never enters it unbonded.
        beatrice.contractTo(player);
        level.m_7967_(beatrice);
    }

    /**
     * Called after {@code spirit} has been released. Removes her immediately when
     * she's loaded, or otherwise queues a revocation for her owner. A no-op for
     * other spirits.
     */
    public static void onNamedReleased(MinecraftServer server, UUID owner, NamedSpirit spirit) {
        if (spirit != NamedSpirit.BEATRICE) return;
        BeatriceEntity loaded = findLoaded(server, owner);
        if (loaded != null) {
            // Once she is removed there is nothing left to revoke, so a queued revocation is
            // dropped as well.
            loaded.m_146870_();
            SpiritRevocations.get(server).clear(owner);
        } else {
            // Not loaded — revoke her for when she loads next.
            SpiritRevocations.get(server).revoke(owner);
        }
    }

    /** Scan all levels for a Beatrice contracted to {@code owner}. */
    private static BeatriceEntity findLoaded(MinecraftServer server, UUID owner) {
        for (ServerLevel level : server.m_129785_()) {
            List<? extends BeatriceEntity> found = level.m_143280_(ModEntities.BEATRICE.get(),
                    b -> owner.equals(b.m_21805_()));
            // Only the first match is returned. Later matches and levels are not checked.
            if (!found.isEmpty()) return found.get(0);
        }
        return null;
    }
}
