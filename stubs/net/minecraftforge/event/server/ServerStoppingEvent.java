// Stand-in for Forge's net.minecraftforge.event.server.ServerStoppingEvent: fired as the server begins to shut down.
package net.minecraftforge.event.server;

import net.minecraft.server.MinecraftServer;

public class ServerStoppingEvent extends ServerLifecycleEvent {
    public ServerStoppingEvent(MinecraftServer server) {
        super(server);
    }
}
