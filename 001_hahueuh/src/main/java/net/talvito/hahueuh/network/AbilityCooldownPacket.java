package net.talvito.hahueuh.network;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server → client: an ability or spell cooldown with {@code ticks} left; 0 clears it.
 */
public class AbilityCooldownPacket {

    private final ResourceLocation abilityId;
    private final int ticks;

    public AbilityCooldownPacket(ResourceLocation abilityId, int ticks) {
        this.abilityId = abilityId;
        this.ticks = ticks;
    }

    /**
     * Must read in the same order encode writes: id, then ticks.
     */
    public AbilityCooldownPacket(FriendlyByteBuf buf) {
        this.abilityId = new ResourceLocation(buf.m_130277_());
        this.ticks = buf.m_130242_();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130070_(abilityId.toString());
        buf.m_130130_(ticks);
    }

    public static void handle(AbilityCooldownPacket packet, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            if (packet.ticks <= 0) {
                ClientAbilityCooldowns.clear(packet.abilityId);
                return;
            }
            ClientLevel level = Minecraft.m_91087_().f_91073_;
            // With no client level there is no clock to count against, so the cooldown is dropped.
            if (level == null) return;
            // Sent as a duration; stored as the client game time it runs out at.
            ClientAbilityCooldowns.set(packet.abilityId, level.m_46467_() + packet.ticks);
        }));
        context.setPacketHandled(true);
    }
}
