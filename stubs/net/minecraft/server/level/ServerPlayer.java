// Stand-in for Minecraft's net.minecraft.server.level.ServerPlayer (1.20.1): a connected player on the server.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import com.mojang.authlib.GameProfile;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    /** server */
    public final MinecraftServer f_8924_;
    /** connection */
    public ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl(this);
    /** gameMode */
    public final ServerPlayerGameMode f_8941_ = new ServerPlayerGameMode();
    private final List<Component> chat = new ArrayList<>();
    private final List<Component> actionBar = new ArrayList<>();

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, profile);
        this.f_8924_ = server;
    }

    /** serverLevel */
    public ServerLevel m_284127_() {
        return (ServerLevel) m_9236_();
    }

    /** teleportTo: moves the player into another level (or within its own). */
    public void m_8999_(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        if (level != m_9236_()) {
            m_284127_().removePlayer(this);
            level.m_7967_(this);
        }
        f_8906_.m_9774_(x, y, z, yRot, xRot);
    }

    /** setGameMode */
    public boolean m_143403_(GameType type) {
        if (f_8941_.gameType == type) return false;
        f_8941_.gameType = type;
        return true;
    }

    @Override
    public void m_213846_(Component message) {
        chat.add(message);
    }

    @Override
    public void m_5661_(Component message, boolean overlay) {
        (overlay ? actionBar : chat).add(message);
    }

    /** What the player has been told in chat, oldest first (the stand-in's record of the chat screen). */
    public List<Component> chat() {
        return chat;
    }

    /** What the player has been shown above the hotbar, oldest first. */
    public List<Component> actionBar() {
        return actionBar;
    }

    /** Players run commands at the permission level the server gives them: operators at 4. */
    @Override
    public CommandSourceStack m_20203_() {
        return super.m_20203_().m_81325_(f_8924_.m_129944_(m_36316_()));
    }
}
