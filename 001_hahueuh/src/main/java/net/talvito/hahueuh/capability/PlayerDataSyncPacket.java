package net.talvito.hahueuh.capability;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server → client: the whole of a player's {@link PlayerData}, written into the client's own
 * player. Sent by {@link PlayerDataEvents#sync}.
 */
public class PlayerDataSyncPacket {

    private final CompoundTag data;

    public PlayerDataSyncPacket(CompoundTag data) {
        this.data = data;
    }

    public PlayerDataSyncPacket(FriendlyByteBuf buf) {
        this.data = buf.m_130260_();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130079_(data);
    }

    public static void handle(PlayerDataSyncPacket pkt, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context c = ctx.get();
        // The nested supplier keeps the client classes from loading anywhere but the client.
        c.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(
                Dist.CLIENT,
                () -> () -> Client.apply(pkt.data)
        ));
        c.setPacketHandled(true);
    }

    /** Client-only half: loaded only when the packet arrives on a client. */
    private static final class Client {
        private Client() {}

        static void apply(CompoundTag data) {
            PlayerData local = PlayerData.get(Minecraft.m_91087_().f_91074_);
            // Before the client player exists there is nothing to write into.
            if (local != null) local.deserializeNBT(data);
        }
    }
}
