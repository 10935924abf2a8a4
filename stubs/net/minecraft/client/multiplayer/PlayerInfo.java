// Stand-in for Minecraft's net.minecraft.client.multiplayer.PlayerInfo (1.20.1): the client's tab-list entry for a player.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.GameType;

public class PlayerInfo {
    private final GameType gameMode;

    public PlayerInfo(GameType gameMode) {
        this.gameMode = gameMode;
    }

    /** getGameMode */
    public GameType m_105325_() {
        return gameMode;
    }
}
