// Stand-in for Minecraft's net.minecraft.client.player.AbstractClientPlayer (1.20.1): a player as the client sees it.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public abstract class AbstractClientPlayer extends Player {
    protected AbstractClientPlayer(ClientLevel level, GameProfile profile) {
        super(level, profile);
    }

    /** displayClientMessage: the stand-in's server player keeps what it is told. */
    @Override
    public void m_5661_(Component message, boolean actionBar) {
    }
}
