/*
 * Builds the mod's one SimpleChannel and gives every message a numeric id by registration order.
 * The two HahUeuhModVariables sync messages take ids 0 and 1 from a local counter, which is then
 * handed to the static nextId used by the toClient and toServer helpers. Those helpers also pin
 * each packet to one direction. Client and server must register the same list in the same order,
 * since a packet is matched by its id.
 */
package net.talvito.hahueuh.network;

import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;
import net.talvito.hahueuh.capability.PlayerDataSyncPacket;

/**
 * The mod's one network channel. Every packet is registered here, once, by the mod's constructor.
 */
public final class ModNetworking {

    /**
     * Both sides report this string, and each side's check accepts only an exact match, so a peer
     * with any other version string is refused.
     */
    private static final String PROTOCOL = "1";

    /**
     * The supplier gives this side's version; the first predicate checks the client's version and
     * the second the server's.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("hahueuh", "main"), () -> PROTOCOL, PROTOCOL::equals, PROTOCOL::equals);

    /** The id the next registered message gets. */
    private static int nextId;

    /**
     * Only static members, so it is never instantiated.
     */
    private ModNetworking() {}

    public static void register() {
        // The counter starts at 0, so the two sync messages below get ids 0 and 1.
        int id = 0;
        // Registered without a direction, unlike the packets below, so the channel does not limit
        // which way it may travel.
        CHANNEL.registerMessage(id++, HahUeuhModVariables.SavedDataSyncMessage.class,
                HahUeuhModVariables.SavedDataSyncMessage::encode, HahUeuhModVariables.SavedDataSyncMessage::new,
                HahUeuhModVariables.SavedDataSyncMessage::handle);
        CHANNEL.registerMessage(id++, HahUeuhModVariables.PlayerVariablesSyncMessage.class,
                HahUeuhModVariables.PlayerVariablesSyncMessage::encode, HahUeuhModVariables.PlayerVariablesSyncMessage::new,
                HahUeuhModVariables.PlayerVariablesSyncMessage::handle);
        // After the two sync messages the counter is 2; without this hand-off nextId would still
        // be 0 and the helpers would reuse ids 0 and 1.
        nextId = id;

        // Server → client.
        toClient(AbilityCooldownPacket.class, AbilityCooldownPacket::encode, AbilityCooldownPacket::new, AbilityCooldownPacket::handle);
        // Ids follow line order, starting at 2 with AbilityCooldownPacket, so this one is 3;
        // inserting or removing a line shifts every later id on both sides.
        toClient(DraftsTrailPacket.class, DraftsTrailPacket::encode, DraftsTrailPacket::new, DraftsTrailPacket::handle);
        toClient(FingerHighlightPacket.class, FingerHighlightPacket::encode, FingerHighlightPacket::new, FingerHighlightPacket::handle);
        // Comes from the capability package but is numbered in the same run; it gets id 5.
        toClient(PlayerDataSyncPacket.class, PlayerDataSyncPacket::encode, PlayerDataSyncPacket::new, PlayerDataSyncPacket::handle);
        toClient(OdLagnaListPacket.class, OdLagnaListPacket::encode, OdLagnaListPacket::new, OdLagnaListPacket::handle);
        toClient(PhoenixReviveOpenPacket.class, PhoenixReviveOpenPacket::encode, PhoenixReviveOpenPacket::new, PhoenixReviveOpenPacket::handle);
        toClient(ProtectionManageListPacket.class, ProtectionManageListPacket::encode, ProtectionManageListPacket::new, ProtectionManageListPacket::handle);
        toClient(QuestionPromptPacket.class, QuestionPromptPacket::encode, QuestionPromptPacket::new, QuestionPromptPacket::handle);
        toClient(SpiritBindMenuPacket.class, SpiritBindMenuPacket::encode, SpiritBindMenuPacket::new, SpiritBindMenuPacket::handle);
        toClient(SpiritManageListPacket.class, SpiritManageListPacket::encode, SpiritManageListPacket::new, SpiritManageListPacket::handle);
        toClient(SpiritOfferPacket.class, SpiritOfferPacket::encode, SpiritOfferPacket::new, SpiritOfferPacket::handle);
        toClient(SpiritRenameListPacket.class, SpiritRenameListPacket::encode, SpiritRenameListPacket::new, SpiritRenameListPacket::handle);
        toClient(SwiftRunningClimbPacket.class, SwiftRunningClimbPacket::encode, SwiftRunningClimbPacket::new, SwiftRunningClimbPacket::handle);
        toClient(SwiftRunningPeakPacket.class, SwiftRunningPeakPacket::encode, SwiftRunningPeakPacket::new, SwiftRunningPeakPacket::handle);
        // Id 16; its client state is read by the glow mixin when entities are drawn.
        toClient(SwordSaintGlowPacket.class, SwordSaintGlowPacket::encode, SwordSaintGlowPacket::new, SwordSaintGlowPacket::handle);
        toClient(TempStatsPacket.class, TempStatsPacket::encode, TempStatsPacket::new, TempStatsPacket::handle);
        toClient(TrisectionGlowPacket.class, TrisectionGlowPacket::encode, TrisectionGlowPacket::new, TrisectionGlowPacket::handle);
        toClient(VisionOfDangerHighlightPacket.class, VisionOfDangerHighlightPacket::encode, VisionOfDangerHighlightPacket::new, VisionOfDangerHighlightPacket::handle);
        toClient(VisionOfLifeManaPacket.class, VisionOfLifeManaPacket::encode, VisionOfLifeManaPacket::new, VisionOfLifeManaPacket::handle);
        toClient(WindReadingGlowPacket.class, WindReadingGlowPacket::encode, WindReadingGlowPacket::new, WindReadingGlowPacket::handle);
        // The last server-to-client packet: 21 of them take ids 2 through 22.
        toClient(WindReadingVerdictPacket.class, WindReadingVerdictPacket::encode, WindReadingVerdictPacket::new, WindReadingVerdictPacket::handle);

        // Client → server.
        toServer(AbilityKeyPacket.class, AbilityKeyPacket::encode, AbilityKeyPacket::new, AbilityKeyPacket::handle);
        // Client-to-server ids continue the same run: AbilityKeyPacket has 23, this one 24.
        toServer(OdLagnaChoosePacket.class, OdLagnaChoosePacket::encode, OdLagnaChoosePacket::new, OdLagnaChoosePacket::handle);
        toServer(PhoenixRevivePacket.class, PhoenixRevivePacket::encode, PhoenixRevivePacket::new, PhoenixRevivePacket::handle);
        toServer(ProtectionManageTogglePacket.class, ProtectionManageTogglePacket::encode, ProtectionManageTogglePacket::new, ProtectionManageTogglePacket::handle);
        toServer(QuestionAnswerPacket.class, QuestionAnswerPacket::encode, QuestionAnswerPacket::new, QuestionAnswerPacket::handle);
        toServer(SpiritBindChoicePacket.class, SpiritBindChoicePacket::encode, SpiritBindChoicePacket::new, SpiritBindChoicePacket::handle);
        toServer(SpiritManageOpenPacket.class, SpiritManageOpenPacket::encode, SpiritManageOpenPacket::new, SpiritManageOpenPacket::handle);
        toServer(SpiritManageRenamePacket.class, SpiritManageRenamePacket::encode, SpiritManageRenamePacket::new, SpiritManageRenamePacket::handle);
        toServer(SpiritManageSeverPacket.class, SpiritManageSeverPacket::encode, SpiritManageSeverPacket::new, SpiritManageSeverPacket::handle);
        toServer(SpiritManageTogglePacket.class, SpiritManageTogglePacket::encode, SpiritManageTogglePacket::new, SpiritManageTogglePacket::handle);
        toServer(SpiritOfferReplyPacket.class, SpiritOfferReplyPacket::encode, SpiritOfferReplyPacket::new, SpiritOfferReplyPacket::handle);
        toServer(SpiritRenameApplyPacket.class, SpiritRenameApplyPacket::encode, SpiritRenameApplyPacket::new, SpiritRenameApplyPacket::handle);
        toServer(SwiftRunningClimbStatePacket.class, SwiftRunningClimbStatePacket::encode, SwiftRunningClimbStatePacket::new, SwiftRunningClimbStatePacket::handle);
        // The last packet, id 36; the fourteen server-bound packets span 23 through 36.
        toServer(TelepathySendPacket.class, TelepathySendPacket::encode, TelepathySendPacket::new, TelepathySendPacket::handle);
    }

    /** Sends a packet to one player's client. */
    public static <M> void sendToPlayer(ServerPlayer player, M message) {
        // PacketDistributor.PLAYER takes a supplier of the target, so the packet goes to that one
        // player's connection only.
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), message);
    }

    /**
     * Adds one message, fixed to the server-to-client direction.
     */
    private static <M> void toClient(Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        // nextId++ hands out the current id, then advances, so every call gets the next unused
        // number.
        CHANNEL.registerMessage(nextId++, type, encoder, decoder, handler, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
    }

    /**
     * The same as toClient, but fixed to the client-to-server direction.
     */
    private static <M> void toServer(Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        // Shares nextId with toClient, so ids never repeat across the two directions.
        CHANNEL.registerMessage(nextId++, type, encoder, decoder, handler, Optional.of(NetworkDirection.PLAY_TO_SERVER));
    }
}
