// Stand-in for Forge's net.minecraftforge.network.simple.SimpleChannel: delivers in-process through a FriendlyByteBuf.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.server.ServerLifecycleHooks;

public class SimpleChannel {
    private record Message<M>(BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {
    }

    private final ResourceLocation name;
    private final Map<Class<?>, Message<?>> messages = new HashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    /**
     * The index is ignored and messages are keyed by class alone; Forge writes the index as the
     * packet's discriminator.
     */
    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {
        if (messages.putIfAbsent(type, new Message<>(encoder, decoder, handler, direction)) != null)
            throw new IllegalStateException("Message " + type + " registered twice on " + name);
    }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        registerMessage(index, type, encoder, decoder, handler, Optional.empty());
    }

    /** Whether a message class is registered on this channel. */
    public boolean isRegistered(Class<?> type) {
        return messages.containsKey(type);
    }

    /** From the client's player to its server player. */
    public <M> void sendToServer(M message) {
        ServerPlayer sender = ServerLifecycleHooks.getCurrentServer().m_6846_().m_11259_(Minecraft.getInstance().f_91074_.m_20148_());
        deliver(message, new NetworkEvent.Context(NetworkDirection.PLAY_TO_SERVER, sender));
    }

    /** To each target player's client; only the stand-in's one client is connected, so others receive nothing. */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        for (ServerPlayer player : target.players()) {
            if (Minecraft.getInstance().isClientOf(player)) deliver(message, new NetworkEvent.Context(NetworkDirection.PLAY_TO_CLIENT, null));
        }
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, NetworkEvent.Context context) {
        Message<M> m = (Message<M>) messages.get(message.getClass());
        if (m == null) throw new IllegalArgumentException("Unregistered message " + message.getClass() + " on " + name);
        if (m.direction.isPresent() && m.direction.get() != context.getDirection())
            throw new IllegalStateException(message.getClass() + " sent the wrong way: " + context.getDirection());
        FriendlyByteBuf buf = new FriendlyByteBuf();
        m.encoder.accept(message, buf);
        M decoded = m.decoder.apply(buf);
        m.handler.accept(decoded, () -> context);
    }
}
