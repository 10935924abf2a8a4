package net.talvito.hahueuh.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.talvito.hahueuh.HahUeuhAbilities;

/**
 * Client → server: the player pressed an ability's key. {@code question} is the question chosen for
 * Wind Reading's ask, empty for every other ability.
 */
public class AbilityKeyPacket {

    private final ResourceLocation ability;
    private final String question;

    public AbilityKeyPacket(ResourceLocation ability, String question) {
        this.ability = ability;
        this.question = question;
    }

    /** Reads in encode's order: id, then question. */
    public AbilityKeyPacket(FriendlyByteBuf buf) {
        this.ability = new ResourceLocation(buf.m_130277_());
        this.question = buf.m_130277_();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130070_(ability.toString());
        buf.m_130070_(question);
    }

    public static void handle(AbilityKeyPacket pkt, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context c = ctx.get();
        c.enqueueWork(() -> {
            ServerPlayer sender = c.getSender();
            if (sender != null) HahUeuhAbilities.activate(sender, pkt.ability, pkt.question);
        });
        c.setPacketHandled(true);
    }
}
