// Stand-in for Minecraft's net.minecraft.client.player.LocalPlayer (1.20.1): the client's own player.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.server.ServerLifecycleHooks;

public class LocalPlayer extends AbstractClientPlayer {
    /** input: the movement the keys ask for. */
    public Input f_108618_ = new Input();

    public LocalPlayer(ClientLevel level, GameProfile profile) {
        super(level, profile);
    }

    /** closeContainer: the server closes this player's menu (the close packet, delivered in process), then the client's menu and screen close. */
    @Override
    public void m_6915_() {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        ServerPlayer player = server == null ? null : server.m_6846_().m_11259_(m_20148_());
        if (player != null) player.m_9230_();
        m_108763_();
    }

    /** clientSideCloseContainer */
    public void m_108763_() {
        super.m_6915_();
        Minecraft.getInstance().m_91152_(null);
    }
}
