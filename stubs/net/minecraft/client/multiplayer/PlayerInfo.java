// Stand-in for Minecraft's net.minecraft.client.multiplayer.PlayerInfo (1.20.1): the client's tab-list entry for a player.
package net.minecraft.client.multiplayer;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.GameType;

public class PlayerInfo {
    private final GameProfile profile;
    private final GameType gameMode;

    public PlayerInfo(GameProfile profile, GameType gameMode) {
        this.profile = profile;
        this.gameMode = gameMode;
    }

    /** getProfile */
    public GameProfile m_105312_() {
        return profile;
    }

    /** getGameMode */
    public GameType m_105325_() {
        return gameMode;
    }

    /** getSkinLocation: no skin server here, so the player's default skin. */
    public ResourceLocation m_105337_() {
        return DefaultPlayerSkin.m_118627_(profile.getId());
    }
}
