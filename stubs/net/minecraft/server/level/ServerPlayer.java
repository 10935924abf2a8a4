// Stand-in for Minecraft's net.minecraft.server.level.ServerPlayer (1.20.1): a connected player on the server.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import com.mojang.authlib.GameProfile;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    /** server */
    public final MinecraftServer f_8924_;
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

    /** Players run commands at the permission level the server gives them; the stand-in's players are operators. */
    @Override
    public CommandSourceStack m_20203_() {
        return super.m_20203_().m_81325_(4);
    }
}
