/*
 * Drives the client side in the same process as the server. Each test starts a server, joins a
 * player through ScreensTest.join, and sends packets or changes state on the server. It then ticks
 * or renders the client through mc() and checks what the client holds or draws. The checks cover
 * packet handlers writing client state, trail particles, entity glow, the trisection HUD,
 * tooltips, fog, Swift Running climb and tilt, the Puck renderer, tracksuit models, skin layers
 * and the client mixin list. The glow and trisection tests end by sending empty packets to clear
 * the state they set.
 */
package net.talvito.hahueuh.client;

import static net.talvito.hahueuh.client.ScreensTest.join;
import static net.talvito.hahueuh.client.ScreensTest.mc;
import static org.junit.jupiter.api.Assertions.*;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.fml.ModLoader;
import net.talvito.hahueuh.*;
import net.talvito.hahueuh.client.model.PuckModel;
import net.talvito.hahueuh.client.model.SubaruTracksuitModel;
import net.talvito.hahueuh.network.*;

/** The client side's jobs through the start: packets' client ends, HUD, tooltips, fog, Swift Running, renderers, mixins' own code. */
class ClientStateTest {

    static List<String> tooltip(ItemStack stack) {
        // Lines come as plain strings for the local player; the asserts below read them as
        // translation keys followed by bracketed arguments.
        return stack.m_41651_(mc().f_91074_, TooltipFlag.f_256752_).stream().map(c -> c.getString()).toList();
    }

    @Test
    void draftsTrailShowsWispsAlongItOnTheClientTickUntilItRunsOut() {
        ServerPlayer p = join(ModLoader.startServer(), "Drafter");
        // The trail runs between packed positions (0,0,2) and (0,0,12) for 30 ticks. After 29
        // client ticks every wisp must lie within 0.3 of x 0.5, the block centre, and between z
        // 2.2 and 12.8.
        ModNetworking.sendToPlayer(p, new DraftsTrailPacket(List.of(new BlockPos(0, 0, 2).m_121878_(), new BlockPos(0, 0, 12).m_121878_()), 30));
        ClientLevel level = mc().f_91073_;
        for (int i = 0; i < 29; i++) mc().tick();
        List<ClientLevel.Particle> wisps = new ArrayList<>(level.particles());
        assertFalse(wisps.isEmpty());
        assertTrue(wisps.stream().allMatch(w -> Math.abs(w.pos().f_82479_ - 0.5) < 0.3 && w.pos().f_82481_ > 2.2 && w.pos().f_82481_ < 12.8));
        // Ten more ticks pass the 30-tick life, so no wisps are added and the count must stay as
        // it was.
        for (int i = 0; i < 10; i++) mc().tick();
        assertEquals(wisps.size(), level.particles().size(), "the trail ran out");
    }

    @Test
    void entitiesTheGlowStatesNameAppearGlowingAsTheMixinAsks() {
        ServerPlayer p = join(ModLoader.startServer(), "Glower");
        List<Zombie> zombies = new ArrayList<>();
        // Three zombies go into the client level. The first is named by the sword saint packet,
        // the second by the wind reading packet and the third by neither.
        for (int i = 0; i < 3; i++) zombies.add(EntityType.f_20501_.m_20615_(mc().f_91073_));
        zombies.forEach(mc().f_91073_::m_7967_);
        ModNetworking.sendToPlayer(p, new SwordSaintGlowPacket(List.of(zombies.get(0).m_19879_())));
        ModNetworking.sendToPlayer(p, new WindReadingGlowPacket(List.of(zombies.get(1).m_19879_())));
        // A frame with them in the client level draws (the outline pass is the level renderer's own); then, as the
        // shouldEntityAppearGlowing mixin asks it, each named one glows.
        mc().render(0, 0, 0);
        // ClientSwordSaintGlowState.glows must answer true for both named zombies, so it reads
        // both packets' states.
        assertEquals(List.of(true, true, false), zombies.stream().map(ClientSwordSaintGlowState::glows).toList());
        // Empty lists clear both glow states so later tests start with none glowing.
        ModNetworking.sendToPlayer(p, new SwordSaintGlowPacket(List.of()));
        ModNetworking.sendToPlayer(p, new WindReadingGlowPacket(List.of()));
    }

    @Test
    void statePacketsWriteTheirClientStates() {
        ServerPlayer p = join(ModLoader.startServer(), "Stated");
        // TemporaryStats.set on the server must reach ClientTempStats with no explicit send in the
        // test, so set itself has to sync.
        TemporaryStats.set(p, PlayerStat.ORDERED[0], 3);
        assertEquals(3, ClientTempStats.bonus(PlayerStat.ORDERED[0]));
        ModNetworking.sendToPlayer(p, new WindReadingVerdictPacket(7, true, 40));
        // Asked 39 ticks past the current game time, the verdict for entity 7 sent with 40 must
        // still be present and truthful.
        assertTrue(ClientWindReadingState.verdictFor(7, mc().f_91073_.m_46467_() + 39).truthful());
        // The lists are parallel: entity 7 pairs with 5 and 9, read back as Reading(5, 9).
        ModNetworking.sendToPlayer(p, new VisionOfLifeManaPacket(List.of(7), List.of(5), List.of(9)));
        assertEquals(new ClientVisionOfLifeManaState.Reading(5, 9), ClientVisionOfLifeManaState.of(7));
    }

    @Test
    void trisectionHudMarksFellowsOutOfViewClampedToTheEdgeAndHidesWithTheGui() {
        MinecraftServer server = ModLoader.startServer();
        ServerPlayer ahead = join(server, "Ahead");
        ServerPlayer behind = join(server, "Behind");
        ServerPlayer p = join(server, "Trisected");
        LocalPlayer self = mc().f_91074_;
        self.m_7678_(0, 64, 0, 0, 0);
        // Parallel lists hold each UUID and its x, y and z. The viewer stands at (0,64,0), so the
        // behind player at (0,74,-30) is about 31.6 away and is shown as 31m. Its y of 74 is above
        // the viewer, which draws the ▲. The viewer's own entry draws nothing.
        ModNetworking.sendToPlayer(p, new TrisectionGlowPacket(List.of(ahead.m_20148_(), behind.m_20148_(), self.m_20148_()),
                List.of(0.0, 0.0, 0.0), List.of(64.0 + self.m_20192_(), 74.0, 64.0), List.of(50.0, -30.0, 0.0)));
        // Each shown marker is blitted twice at the same spot, giving four blits for the two
        // players.
        List<GuiGraphics.Drawn> drawn = mc().render(0, 0, 0).drawn();
        // Ahead: its face in the middle, 50 m; behind: pinned 18 px in from the right edge, 31 m and above.
        assertEquals(List.of("206,112", "206,112", "401,112", "401,112"), drawn.stream()
                .filter(d -> d.kind() == GuiGraphics.Kind.BLIT).map(d -> d.x() + "," + d.y()).toList());
        assertEquals(List.of("50m", "▲", "31m"), drawn.stream().filter(d -> d.text() != null).map(GuiGraphics.Drawn::text).toList());
        // With this option on the frame must draw nothing; it is turned off again so later renders
        // draw.
        mc().f_91066_.f_92062_ = true;
        assertTrue(mc().render(0, 0, 0).drawn().isEmpty());
        mc().f_91066_.f_92062_ = false;
        ModNetworking.sendToPlayer(p, new TrisectionGlowPacket(List.of(), List.of(), List.of(), List.of()));
    }

    @Test
    void saltReasoningTooltipOnSugarAndSaltForAHolder() {
        ServerPlayer p = join(ModLoader.startServer(), "Taster");
        // Before the grant this item's tooltip is a single line. After it, a second line carries
        // the salt reasoning key, the salt item gets its own key, and the unrelated last item
        // stays at one line.
        assertEquals(1, tooltip(new ItemStack(Items.f_42501_)).size());
        DivineProtections.grantTo(p, SaltReasoning.PROTECTION_ID);
        assertEquals("hahueuh.tooltip.salt_reasoning", tooltip(new ItemStack(Items.f_42501_)).get(1));
        assertEquals("hahueuh.tooltip.salt_reasoning_salt", tooltip(new ItemStack(ModItems.SALT.get())).get(1));
        assertEquals(1, tooltip(new ItemStack(Items.f_42405_)).size());
    }

    @Test
    void spiritAnchorTooltipShowsNameLevelManaOutputAndEfficiency() {
        join(ModLoader.startServer(), "Holder");
        ItemStack anchor = new ItemStack(ModItems.GLINTSTONE.get());
        SpiritAnchor.write(anchor, SpiritAnchorData.elemental(MagicSchool.FIRE, SpiritRank.NORMAL, 12).withLevel(3, 40));
        List<String> lines = tooltip(anchor);
        // Six lines are expected: the name, then the spirit kind, the level with 3 and 40, mana
        // with 12, output and efficiency. Matching on prefixes pins the order and the leading
        // arguments but leaves the trailing ones free.
        assertEquals(6, lines.size(), lines.toString());
        assertTrue(lines.get(1).startsWith("hahueuh.spirit.elemental"));
        assertTrue(lines.get(2).startsWith("hahueuh.tooltip.anchor_level[3, 40,"));
        assertTrue(lines.get(3).startsWith("hahueuh.tooltip.anchor_mana[12,"));
        assertTrue(lines.get(4).startsWith("hahueuh.tooltip.anchor_output["));
        assertTrue(lines.get(5).startsWith("hahueuh.tooltip.anchor_efficiency["));
    }

    @Test
    void fogIsRemovedForAFogHolder() {
        ServerPlayer p = join(ModLoader.startServer(), "Foggy");
        mc().render(0, 0, 0);
        // Without the protection a frame leaves 192 in RenderSystem.m_157199_. After the grant the
        // next frame must set it to 10,000,000 and m_157200_ to 9,999,999.
        assertEquals(192.0F, RenderSystem.m_157199_());
        DivineProtections.grantTo(p, Fog.PROTECTION_ID);
        mc().render(0, 0, 0);
        assertEquals(10_000_000F, RenderSystem.m_157199_());
        assertEquals(9_999_999F, RenderSystem.m_157200_());
    }

    @Test
    void swiftRunningSendsTheClimbOnChangeAndEasesTheTilt() {
        MinecraftServer server = ModLoader.startServer();
        // As in the game, the client ticks once with no level before it joins: nothing reported in an earlier world is kept.
        mc().f_91073_ = null;
        mc().tick();
        ServerPlayer p = join(server, "Climber", SwiftRunning.PROTECTION_ID);
        p.m_6858_(true);
        // After m_6858_ is set and the server ticks the configured ramp-up count, the client state
        // must report the peak.
        for (int i = 0; i < ConfigDivineProtection.SWIFT_RUNNING_RAMP_UP_TICKS.get(); i++) server.m_5705_();
        assertTrue(ClientSwiftRunningState.isAtPeak());
        // Against a wall on both sides, with the jump key held.
        mc().f_91074_.f_19862_ = p.f_19862_ = true;
        mc().f_91066_.f_92089_.m_7249_(true);
        mc().tick();
        // One client tick must carry the climb to the server and bring the visual state back, so
        // server and client agree.
        assertTrue(SwiftRunning.canClimb(p), "the server took the climb");
        assertTrue(SwiftRunning.isClimbingVisually(p));
        assertTrue(ClientSwiftRunningState.isClimbing(p.m_19879_()));
        int ticks = ConfigDivineProtection.SWIFT_RUNNING_TILT_TICKS.get();
        // As the tilt mixin reads it: eased in by 1/ticks a tick, blended by the partial tick.
        assertEquals(1.0F / ticks, ClientSwiftRunningState.tiltOf(p.m_19879_(), 1.0F), 1e-6);
        assertEquals(0.5F / ticks, ClientSwiftRunningState.tiltOf(p.m_19879_(), 0.5F), 1e-6);
        // After ticks-1 more ticks the tilt reaches 1. With 4 tilt ticks, for example, it reads
        // 0.25, 0.5, 0.75 and then 1.
        for (int i = 1; i < ticks; i++) mc().tick();
        assertEquals(1.0F, ClientSwiftRunningState.tiltOf(p.m_19879_(), 1.0F));
        // Releasing the key stops the climb after one round trip, and the tilt steps back out by
        // one tick's share, to 1 - 1/ticks.
        mc().f_91066_.f_92089_.m_7249_(false);
        mc().tick();
        assertFalse(ClientSwiftRunningState.isClimbing(p.m_19879_()), "the release went to the server and came back");
        assertEquals(1.0F - 1.0F / ticks, ClientSwiftRunningState.tiltOf(p.m_19879_(), 1.0F), 1e-6);
        // The client flag is cleared so later tests do not start against a wall.
        mc().f_91074_.f_19862_ = false;
    }

    @Test
    void puckFadesInAndOutAndIsAnimatedThroughItsModel() {
        join(ModLoader.startServer(), "PuckOwner");
        PuckEntity puck = ModEntities.PUCK.get().m_20615_(mc().f_91073_);
        @SuppressWarnings("unchecked")
        EntityRenderer<PuckEntity> renderer = (EntityRenderer<PuckEntity>) EntityRenderersEvent.RENDERERS.get(ModEntities.PUCK.get());
        PuckModel model = ((PuckRenderer) renderer).m_7200_();
        List<RenderType> types = new ArrayList<>();
        // Five ticks into the fade-in, a render at partial tick 0.5 must leave the model alpha at
        // 0.55. The same value is expected four ticks after beginDissolve.
        for (int i = 0; i < 5; i++) puck.m_8119_();
        // The buffer source only records the render types asked for. Exactly one translucent type
        // with the puck texture must be requested.
        renderer.m_7392_(puck, 0, 0.5F, new PoseStack(), t -> { types.add(t); return null; }, 0xF000F0);
        assertEquals(0.55F, model.puckAlpha, 1e-6);
        assertEquals("[entity_translucent[hahueuh:textures/entity/puck.png]]", types.toString());
        ModelPart tail = model.m_142109_().m_171324_("tail_1");
        // Any non-zero rotation on the tail part proves the model was animated during the render.
        assertTrue(tail.f_104203_ != 0 || tail.f_104204_ != 0 || tail.f_104205_ != 0, "the tail swings with the walk idle");
        puck.beginDissolve();
        for (int i = 0; i < 4; i++) puck.m_8119_();
        renderer.m_7392_(puck, 0, 0.5F, new PoseStack(), t -> null, 0xF000F0);
        assertEquals(0.55F, model.puckAlpha, 1e-6);
    }

    @Test
    void tracksuitItemsAreWornWithTheTracksuitModel() {
        join(ModLoader.startServer(), "Subaru");
        // A player model with f_102808_ rotated to 0.5 acts as the wearer. Each piece's worn model
        // must copy that rotation.
        HumanoidModel<?> original = new PlayerModel<>(mc().m_167973_().m_171103_(EntityModelSet.PLAYER), false);
        original.f_102808_.f_104203_ = 0.5F;
        for (var piece : List.of(ModItems.SUBARU_JACKET, ModItems.SUBARU_PANTS, ModItems.SUBARU_SHOES)) {
            ItemStack stack = new ItemStack(piece.get());
            // Jacket maps to chest, pants to legs and shoes to feet. The asserts then expect
            // f_102810_ shown for chest and legs, and f_102811_ only for chest.
            EquipmentSlot slot = piece == ModItems.SUBARU_JACKET ? EquipmentSlot.CHEST : piece == ModItems.SUBARU_PANTS ? EquipmentSlot.LEGS : EquipmentSlot.FEET;
            HumanoidModel<?> worn = IClientItemExtensions.of(stack).getHumanoidArmorModel(mc().f_91074_, stack, slot, original);
            assertInstanceOf(SubaruTracksuitModel.class, worn);
            assertEquals(0.5F, worn.f_102808_.f_104203_, "posed as the wearer");
            assertEquals(slot != EquipmentSlot.FEET, worn.f_102810_.f_104207_, "body shown for jacket and pants");
            assertEquals(slot == EquipmentSlot.CHEST, worn.f_102811_.f_104207_, "arms shown for the jacket");
        }
    }

    @Test
    void skinLayersHideUnderTheTracksuitAsTheMixinCallsThem() {
        join(ModLoader.startServer(), "Layered");
        LocalPlayer self = mc().f_91074_;
        PlayerRenderer renderer = new PlayerRenderer(new EntityRendererProvider.Context(), false);
        self.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItems.SUBARU_JACKET.get()));
        self.m_8061_(EquipmentSlot.FEET, new ItemStack(ModItems.SUBARU_SHOES.get()));
        // One render with jacket and shoes worn comes first, then SubaruSkinLayers.apply runs as
        // the mixin calls it. All five overlay parts must end hidden while f_102808_ stays
        // visible.
        renderer.m_7392_(self, 0, 0, new PoseStack(), t -> null, 0);
        SubaruSkinLayers.apply(renderer, self);
        PlayerModel<?> model = renderer.m_7200_();
        for (ModelPart overlay : List.of(model.f_103374_, model.f_103375_, model.f_103378_, model.f_103376_, model.f_103377_))
            assertFalse(overlay.f_104207_);
        assertTrue(model.f_102808_.f_104207_);
    }

    @Test
    void clientMixinsAreListedAndLoad() throws Exception {
        String json;
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("hahueuh.mixins.json")) {
            json = new String(in.readAllBytes());
        }
        // The regex takes everything inside the client array up to the first closing bracket, and
        // the second regex pulls each quoted word name from it.
        Matcher client = Pattern.compile("\"client\"\\s*:\\s*\\[([^\\]]*)]").matcher(json);
        assertTrue(client.find());
        List<String> names = Pattern.compile("\"(\\w+)\"").matcher(client.group(1)).results().map(m -> m.group(1)).toList();
        assertTrue(names.containsAll(List.of("LevelRendererAccessor", "PlayerRendererClimbTiltMixin", "PlayerSkinLayerMixin")));
        // Each listed name must load as a class in the mixin package; Class.forName throws and
        // fails the test if one is absent.
        for (String name : names) Class.forName("net.talvito.hahueuh.mixin." + name);
    }
}
