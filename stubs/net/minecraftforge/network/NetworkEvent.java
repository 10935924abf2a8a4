// Stand-in for Forge's net.minecraftforge.network.NetworkEvent: the receiving side's context for a packet handler.
package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public static class Context {
        private final NetworkDirection direction;
        private final ServerPlayer sender;
        private boolean packetHandled;

        public Context(NetworkDirection direction, ServerPlayer sender) {
            this.direction = direction;
            this.sender = sender;
        }

        public NetworkDirection getDirection() {
            return direction;
        }

        /** The sending player for a packet to the server; null on the client. */
        public ServerPlayer getSender() {
            return sender;
        }

        /** The stand-in runs client and server on one thread, so queued work runs at once. */
        public CompletableFuture<Void> enqueueWork(Runnable work) {
            work.run();
            return CompletableFuture.completedFuture(null);
        }

        public void setPacketHandled(boolean handled) {
            packetHandled = handled;
        }

    }
}
