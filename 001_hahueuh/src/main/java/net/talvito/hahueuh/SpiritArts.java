package net.talvito.hahueuh;

import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.talvito.hahueuh.capability.PlayerData;
import net.talvito.hahueuh.capability.PlayerDataEvents;

/**
 * Named spirits are single-instance: ownership moves between players, and a
 * revoked player loses Beatrice on login.
 */
public final class SpiritArts {

    @SubscribeEvent
    public void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent e) {
        if (!(e.getEntity() instanceof ServerPlayer sp)) return;
        MinecraftServer server = sp.m_20194_();
        if (server == null) return;
        SpiritRevocations revoked = SpiritRevocations.get(server);
        // Players who are not revoked keep whatever named spirits they hold.
        if (!revoked.isRevoked(sp.m_20148_())) return;
        int contracts = PlayerData.get(sp).getNamedSpirits();
        // Data is written and synced only when Beatrice was actually held.
        if (SpiritContracts.hasNamed(contracts, NamedSpirit.BEATRICE)) {
            PlayerData.get(sp).setNamedSpirits(SpiritContracts.withNamed(contracts, NamedSpirit.BEATRICE, false));
            PlayerDataEvents.sync(sp);
        }
    }

    /** Whether this player currently holds {@code spirit}. */
    public static boolean holdsNamed(ServerPlayer sp, NamedSpirit spirit) {
        return SpiritContracts.hasNamed(PlayerData.get(sp).getNamedSpirits(), spirit);
    }

    /**
     * Makes {@code to} the owner of a named spirit. A different previous owner
     * loses the spirit (and is notified if online), and its release is passed
     * on to {@link SpiritSummons#onNamedReleased}.
     */
    public static void transferNamed(MinecraftServer server, NamedSpirit spirit, ServerPlayer to) {
        SpiritRevocations revoked = SpiritRevocations.get(server);
        UUID prev = revoked.ownerOf(spirit);
        // Transferring to the current owner skips the release and just rewrites the same owner.
        if (prev != null && !prev.equals(to.m_20148_())) {
            ServerPlayer oldPlayer = server.m_6846_().m_11259_(prev);
            // An offline previous owner's contract flags are not changed here, but onNamedReleased
            // still runs for them.
            if (oldPlayer != null) {
                int contracts = PlayerData.get(oldPlayer).getNamedSpirits();
                PlayerData.get(oldPlayer).setNamedSpirits(SpiritContracts.withNamed(contracts, spirit, false));
                PlayerDataEvents.sync(oldPlayer);
                oldPlayer.m_5661_(Component.m_237110_("hahueuh.message.spirit_taken",
                        Component.m_237115_(spirit.translationKey)).m_130940_(ChatFormatting.RED), true);
            }
            SpiritSummons.onNamedReleased(server, prev, spirit);
        }
        // The new owner is recorded only after the previous owner has been released.
        revoked.setOwner(spirit, to.m_20148_());
    }
}
