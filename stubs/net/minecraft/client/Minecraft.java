// Stand-in for Minecraft's net.minecraft.client.Minecraft (1.20.1): the one client of the stand-in host, its player, level, screen, options and frame.
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.storage.LevelData;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    /** The default render distance (12 chunks), in blocks: where terrain fog ends. */
    private static final float RENDER_DISTANCE = 12 * 16;
    private static final Minecraft INSTANCE = new Minecraft();

    /** player */
    public LocalPlayer f_91074_;
    /** level */
    public ClientLevel f_91073_;
    /** screen */
    public Screen f_91080_;
    /** options */
    public final Options f_91066_ = new Options();
    /** font */
    public final Font f_91062_ = new Font();
    /** gameRenderer */
    public final GameRenderer f_91063_ = new GameRenderer();
    /** levelRenderer */
    public final LevelRenderer f_91060_ = new LevelRenderer(this);
    private final ClientPacketListener connection = new ClientPacketListener();
    private final SoundManager soundManager = new SoundManager();
    private final RenderTarget mainRenderTarget = new RenderTarget();
    private final EntityModelSet entityModels = new EntityModelSet();
    /** An 854x480 window at GUI scale 2: screens are 427x240. */
    private final Window window = new Window(854, 480, 2);

    /** getInstance */
    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    /** Same as m_91087_, under Forge's plain name. */
    public static Minecraft getInstance() {
        return INSTANCE;
    }

    /** getConnection: none before a player has joined. */
    public ClientPacketListener m_91403_() {
        return f_91074_ == null ? null : connection;
    }

    /** getSoundManager */
    public SoundManager m_91106_() {
        return soundManager;
    }

    /** getMainRenderTarget */
    public RenderTarget m_91385_() {
        return mainRenderTarget;
    }

    /** getEntityModels */
    public EntityModelSet m_167973_() {
        return entityModels;
    }

    /** isPaused: an open screen that pauses the game (the stand-in is always single-player). */
    public boolean m_91104_() {
        return f_91080_ != null && f_91080_.m_7043_();
    }

    /** setScreen: closes the old screen and initialises the new one at the window size. */
    public void m_91152_(Screen screen) {
        if (f_91080_ != null) f_91080_.m_7861_();
        f_91080_ = screen;
        if (screen != null) screen.m_6575_(this, window.m_85445_(), window.m_85446_());
    }

    /**
     * One client tick: ClientTickEvent START, the screen's tick, the level clock (unless paused),
     * then ClientTickEvent END.
     */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (f_91080_ != null) f_91080_.m_86600_();
        if (f_91073_ != null && !m_91104_()) f_91073_.tickTime();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /**
     * One frame, drawn into a recording GuiGraphics that is returned. In a level: the camera follows the
     * player, the fog is set (ViewportEvent.RenderFog; a cancelled event's planes are used), each
     * RenderLevelStageEvent stage fires, then the HUD (RenderGuiEvent.Pre/Post) unless hidden with F1.
     * Last, the open screen draws itself.
     */
    public GuiGraphics render(int mouseX, int mouseY, float partialTick) {
        GuiGraphics graphics = new GuiGraphics(window.m_85445_(), window.m_85446_());
        if (f_91074_ != null && f_91073_ != null) {
            Camera camera = f_91063_.m_109153_();
            camera.setup(f_91074_);
            float fogEnd = RENDER_DISTANCE;
            float fogStart = fogEnd - Math.max(4.0F, Math.min(64.0F, fogEnd / 10.0F));
            ViewportEvent.RenderFog fog = new ViewportEvent.RenderFog(fogStart, fogEnd);
            if (MinecraftForge.EVENT_BUS.post(fog)) {
                fogStart = fog.getNearPlaneDistance();
                fogEnd = fog.getFarPlaneDistance();
            }
            RenderSystem.m_157445_(fogStart);
            RenderSystem.m_157443_(fogEnd);
            for (RenderLevelStageEvent.Stage stage : RenderLevelStageEvent.Stage.ALL) {
                MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, partialTick));
            }
            if (!f_91066_.f_92062_ || f_91080_ != null) {
                if (!MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Pre(graphics))) {
                    MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Post(graphics));
                }
            }
        }
        if (f_91080_ != null) f_91080_.m_88315_(graphics, mouseX, mouseY, partialTick);
        return graphics;
    }

    /** Connects this client to a player that logged in on the stand-in's server. */
    public void connect(ServerPlayer player) {
        f_91073_ = new ClientLevel(player.m_9236_().m_46472_(), new LevelData());
        f_91073_.setGameTime(player.m_9236_().m_46467_());
        f_91074_ = new LocalPlayer(f_91073_, player.m_36316_());
        f_91073_.m_7967_(f_91074_);
        f_91080_ = null;
    }

    /** Whether packets for this server player reach this client. */
    public boolean isClientOf(ServerPlayer player) {
        return f_91074_ != null && f_91074_.m_20148_().equals(player.m_20148_());
    }
}
