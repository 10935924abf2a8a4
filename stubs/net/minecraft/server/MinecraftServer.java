// Stand-in for Minecraft's net.minecraft.server.MinecraftServer (1.20.1): three levels, a player list, commands and a tick.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.authlib.GameProfile;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.Commands;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.GameProfileCache;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.LevelData;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class MinecraftServer implements CommandSource {
    private final LevelData worldData = new LevelData();
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList(this);
    private final Commands commands = new Commands();
    private final RecipeManager recipeManager = new RecipeManager();
    private final GameProfileCache profileCache = new GameProfileCache();
    private int tickCount;

    public MinecraftServer() {
        // This makes three levels and no more; the game also creates any dimension that a datapack
        // defines.
        for (ResourceKey<Level> key : List.of(Level.f_46428_, Level.f_46429_, Level.f_46430_))
            levels.put(key, new ServerLevel(this, key, worldData));
    }

    /** overworld */
    public ServerLevel m_129783_() {
        return levels.get(Level.f_46428_);
    }

    /** getLevel */
    public ServerLevel m_129880_(ResourceKey<Level> key) {
        return levels.get(key);
    }

    /** getAllLevels */
    public Iterable<ServerLevel> m_129785_() {
        return levels.values();
    }

    /** getPlayerList */
    public PlayerList m_6846_() {
        return playerList;
    }

    /** getCommands */
    public Commands m_129892_() {
        return commands;
    }

    /** getRecipeManager */
    public RecipeManager m_129894_() {
        return recipeManager;
    }

    /** getProfileCache */
    public GameProfileCache m_129927_() {
        return profileCache;
    }

    /** registryAccess */
    public RegistryAccess m_206579_() {
        // This is one fixed instance shared by every server; the game's version holds the world's
        // loaded registries, including datapack ones.
        return RegistryAccess.BUILT_IN;
    }

    /** getGameRules */
    public GameRules m_129900_() {
        return worldData.m_5470_();
    }

    /** getTickCount */
    public int m_129921_() {
        return tickCount;
    }

    /** getProfilePermissions: 4 for operators, else 0. */
    public int m_129944_(GameProfile profile) {
        // The game returns the level stored in the operator's entry rather than always 4.
        return playerList.m_11303_(profile) ? 4 : 0;
    }

    /** tickServer: one game tick, between ServerTickEvent START and END. */
    public void m_5705_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        tickCount++;
        worldData.tick();
        for (ServerLevel level : levels.values()) level.m_8793_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
    }

    /** sendSystemMessage: the console prints it. */
    @Override
    public void m_213846_(Component message) {
        // This goes to standard output; the game writes it to its log.
        System.out.println(message.getString());
    }
}
