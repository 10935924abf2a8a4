// Stand-in for Minecraft's net.minecraft.server.level.ServerPlayer (1.20.1): a connected player on the server.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;
import java.util.Set;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class ServerPlayer extends Player {
    /** server */
    public final MinecraftServer f_8924_;
    /** connection */
    public ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl(this);
    /** gameMode */
    public final ServerPlayerGameMode f_8941_ = new ServerPlayerGameMode();
    private final List<Component> chat = new ArrayList<>();
    private final List<Component> actionBar = new ArrayList<>();
    private int containerCounter;
    private BlockPos respawnPosition;
    private ResourceKey<Level> respawnDimension = Level.f_46428_;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, profile);
        this.f_8924_ = server;
    }

    /** serverLevel */
    public ServerLevel m_284548_() {
        return (ServerLevel) m_9236_();
    }

    /** teleportTo: moves the player into another level (PlayerChangedDimensionEvent follows) or within its own. */
    public void m_8999_(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        ServerLevel from = m_284548_();
        if (level != from) {
            from.removePlayer(this);
            m_8127_();
            m_20153_();
            level.m_7967_(this);
        }
        f_8906_.m_9774_(x, y, z, yRot, xRot);
        if (level != from) MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(this));
    }

    /** teleportTo(level, x, y, z, relatives, yRot, xRot): a player goes itself, never as a copy. */
    @Override
    public boolean m_264318_(ServerLevel level, double x, double y, double z, Set<?> relatives, float yRot, float xRot) {
        m_8999_(level, x, y, z, yRot, xRot);
        return true;
    }

    @Override
    protected Entity changeDimension(ServerLevel target, double x, double y, double z, float yRot, float xRot) {
        m_8999_(target, x, y, z, yRot, xRot);
        return this;
    }

    /** setGameMode */
    public boolean m_143403_(GameType type) {
        if (f_8941_.gameType == type) return false;
        f_8941_.gameType = type;
        return true;
    }

    /** isCreative */
    @Override
    public boolean m_7500_() {
        return f_8941_.m_9290_() == GameType.CREATIVE;
    }

    /** isSpectator */
    @Override
    public boolean m_5833_() {
        return f_8941_.m_9290_() == GameType.SPECTATOR;
    }

    /** getRespawnPosition: the bed or anchor the player set, or null */
    public BlockPos m_8961_() {
        return respawnPosition;
    }

    /** getRespawnDimension: the dimension the respawn position lies in (the overworld when none is set) */
    public ResourceKey<Level> m_8963_() {
        return respawnDimension;
    }

    /** setRespawnPosition */
    public void m_9158_(ResourceKey<Level> dimension, BlockPos pos, float angle, boolean forced, boolean sendMessage) {
        respawnPosition = pos;
        respawnDimension = pos == null ? Level.f_46428_ : dimension;
    }

    /**
     * openMenu: closes what is open, makes the provider's menu with the next container id and keeps it open; the
     * player's client (the open-screen packet, delivered in process) opens the screen registered for the menu's type.
     */
    public OptionalInt m_5893_(MenuProvider provider) {
        if (provider == null) return OptionalInt.empty();
        if (f_36096_ != null) m_6915_();
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.m_7208_(containerCounter, m_150109_(), this);
        if (menu == null) return OptionalInt.empty();
        f_36096_ = menu;
        Minecraft client = Minecraft.getInstance();
        if (client.isClientOf(this)) MenuScreens.m_96201_(menu.m_6772_(), client, containerCounter, provider.m_5446_());
        return OptionalInt.of(containerCounter);
    }

    /** closeContainer: the player's client closes its screen (the close packet, delivered in process), then the menu closes. */
    @Override
    public void m_6915_() {
        Minecraft client = Minecraft.getInstance();
        if (client.isClientOf(this)) client.f_91074_.m_108763_();
        m_9230_();
    }

    /** doCloseContainer: the open menu is told it closed. */
    public void m_9230_() {
        if (f_36096_ != null) f_36096_.m_6877_(this);
        super.m_6915_();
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

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("playerGameType", f_8941_.m_9290_().ordinal());
        tag.m_128359_("Dimension", m_9236_().m_46472_().m_135782_().toString());
        if (respawnPosition != null) {
            tag.m_128405_("SpawnX", respawnPosition.m_123341_());
            tag.m_128405_("SpawnY", respawnPosition.m_123342_());
            tag.m_128405_("SpawnZ", respawnPosition.m_123343_());
        }
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128441_("playerGameType")) {
            GameType[] types = GameType.values();
            int mode = tag.m_128451_("playerGameType");
            if (mode >= 0 && mode < types.length) f_8941_.gameType = types[mode];
        }
        if (tag.m_128441_("SpawnX")) respawnPosition = new BlockPos(tag.m_128451_("SpawnX"), tag.m_128451_("SpawnY"), tag.m_128451_("SpawnZ"));
    }
}
