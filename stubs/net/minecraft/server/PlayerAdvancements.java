// Stand-in for Minecraft's net.minecraft.server.PlayerAdvancements (1.20.1): one player's advancement progress (the stand-in has no advancements to track).
package net.minecraft.server;

import net.minecraft.server.level.ServerPlayer;

public class PlayerAdvancements {
    private final ServerPlayer player;

    public PlayerAdvancements(ServerPlayer player) {
        this.player = player;
    }
}
