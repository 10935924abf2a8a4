// Stand-in for Minecraft's net.minecraft.server.players.GameProfileCache (1.20.1): the names and ids of players the server has seen.
package net.minecraft.server.players;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

public class GameProfileCache {
    private final Map<UUID, GameProfile> byId = new LinkedHashMap<>();

    /** add */
    public void m_10991_(GameProfile profile) {
        byId.put(profile.getId(), profile);
    }

    /** get(uuid) */
    public Optional<GameProfile> m_11002_(UUID id) {
        return Optional.ofNullable(byId.get(id));
    }

}
