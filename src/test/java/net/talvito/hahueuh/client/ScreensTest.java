/*
 * Opens each of the mod's screens through the server-side calls the game uses and drives it like a
 * player at 427x240. Input is clicks at pixel positions, key presses and typed characters. Each
 * test then checks what reached the server: removed or disabled protections, revive positions,
 * answers, selections, names, roster changes, ability locks and messages. Clicking helpers work
 * either by widget text or by coordinate, and both render a frame with the mouse there before
 * clicking. join logs a player in holding only the protections passed to it.
 */
package net.talvito.hahueuh.client;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModLoader;
import net.talvito.hahueuh.*;
import net.talvito.hahueuh.capability.PlayerData;
import net.talvito.hahueuh.client.gui.*;
import net.talvito.hahueuh.menu.SpiritBindMenu;
import net.talvito.hahueuh.network.ClientQuestionState;
import net.talvito.hahueuh.network.ModNetworking;
import net.talvito.hahueuh.network.SpiritBindChoicePacket;
import net.talvito.hahueuh.network.TelepathySendPacket;

/** Each screen opened as the game opens it, at the client's 427x240, driven as a player would; what it sends reaches the server. */
class ScreensTest {
    /** The middle of list row i of a 176x178 panel centred in 427x240, its list starting listY below the panel top. */
    static final int ROW_X = 213;

    static Minecraft mc() {
        return Minecraft.getInstance();
    }

    static Screen screen() {
        return mc().f_91080_;
    }

    static int row(int listY, int i) {
        // The panel top is (240-178)/2 = 31, rows are 14 high and +7 reaches a row's middle. For
        // example, listY 26 and row 0 give 31+26+0+7 = 64.
        return 31 + listY + i * 14 + 7;
    }

    /** Clicks the middle of the widget whose text reads text. */
    static void press(String text) {
        AbstractWidget w = screen().widgets().stream().filter(x -> x.m_6035_().getString().equals(text)).findFirst().orElseThrow();
        // The click point is the widget's x plus half its width and y plus half its height.
        // orElseThrow fails the test when no widget has that text.
        clickAt(w.m_252754_() + w.m_5711_() / 2, w.m_252907_() + w.m_93694_() / 2);
    }

    /** Draws a frame with the mouse at the point, then clicks there. */
    static void clickAt(int x, int y) {
        mc().render(x, y, 0);
        // Button 0 is the left mouse button.
        screen().m_6375_(x, y, 0);
    }

    /** Clicks into the text box, clears it from its end and types text. */
    static void retype(int widget, String text) {
        AbstractWidget box = screen().widgets().get(widget);
        // Clicking just inside the box's corner focuses it. End followed by 40 backspaces empties
        // it, so the helper assumes boxes hold at most 40 characters.
        clickAt(box.m_252754_() + 1, box.m_252907_() + 1);
        key(GLFW.GLFW_KEY_END);
        for (int i = 0; i < 40; i++) key(GLFW.GLFW_KEY_BACKSPACE);
        type(text);
    }

    static void type(String text) {
        // Sends each character one at a time with modifier 0.
        for (char c : text.toCharArray()) screen().m_5534_(c, 0);
    }

    static void key(int key) {
        screen().m_7933_(key, 0, 0);
    }

    static ServerPlayer join(MinecraftServer server, String name, ResourceLocation... protections) {
        ServerPlayer p = ModLoader.logIn(server, name);
        DivineProtections.clearAll(p);
        // clearAll runs first, so the player holds only the listed protections. Each grant must
        // succeed, and its id names the failure.
        for (ResourceLocation id : protections) assertTrue(DivineProtections.grantTo(p, id), id.toString());
        return p;
    }

    @Test
    void odLagnaChoicePicksARowAndConfirms() {
        ServerPlayer p = join(ModLoader.startServer(), "Od", OdLagna.PROTECTION_ID, Fog.PROTECTION_ID);
        OdLagnaRequests.openRemove(p);
        assertInstanceOf(OdLagnaChoiceScreen.class, screen());
        // Confirming before a row is picked must leave the screen open. Picking row 0 at y 64 and
        // confirming closes it and removes Fog.
        press("hahueuh.gui.remove_confirm");
        assertNotNull(screen(), "confirm waits for a pick");
        clickAt(ROW_X, row(26, 0));
        press("hahueuh.gui.remove_confirm");
        assertNull(screen());
        assertFalse(DivineProtections.owns(p, Fog.PROTECTION_ID));
    }

    @Test
    void protectionManageTogglesRowsAndKeepsScrollOnRefresh() {
        MinecraftServer server = ModLoader.startServer();
        ServerPlayer p = join(server, "Manager", Fog.PROTECTION_ID, SaltReasoning.PROTECTION_ID, Lakes.PROTECTION_ID,
                Sandplay.PROTECTION_ID, Sunburn.PROTECTION_ID, Fireplay.PROTECTION_ID, Handling.PROTECTION_ID,
                RidingVehicles.PROTECTION_ID, SecondComing.PROTECTION_ID);
        List<ResourceLocation> listed = ProtectionManagement.listed(p);
        ProtectionManagement.open(p);
        // Clicking row 0 disables the first listed protection. A scroll of -1 and a reopen then
        // put the second protection at row 0, so the scroll survived the refresh. Two more clicks
        // turn it off and back on.
        clickAt(ROW_X, row(26, 0));
        assertTrue(DivineProtections.isDisabled(p, listed.get(0)));
        screen().m_6050_(ROW_X, row(26, 0), -1);
        ProtectionManagement.open(p);
        clickAt(ROW_X, row(26, 0));
        assertTrue(DivineProtections.isDisabled(p, listed.get(1)));
        clickAt(ROW_X, row(26, 0));
        assertFalse(DivineProtections.isDisabled(p, listed.get(1)));
    }

    @Test
    void phoenixReviveGoesHereToSpawnOrToTypedSpawnAndEscIsHere() {
        ServerPlayer p = join(ModLoader.startServer(), "Phoenix", Phoenix.PROTECTION_ID, OdLagna.PROTECTION_ID);
        // (5,70,5) is the spawn the spawn and typed choices must land on. Each round starts the
        // player at (20,64,20), where here and Esc must leave them.
        p.m_9158_(p.m_9236_().m_46472_(), new BlockPos(5, 70, 5), 0, true, false);
        for (int round = 0; round < 4; round++) {
            p.m_7678_(20, 64, 20, 0, 0);
            mc().f_91074_.m_7678_(20, 64, 20, 0, 0);
            assertTrue(Phoenix.tryRevive(p));
            assertInstanceOf(PhoenixReviveScreen.class, screen());
            switch (round) {
                case 0 -> { press("hahueuh.gui.phoenix.here"); press("hahueuh.gui.phoenix.revive"); }
                case 1 -> { press("hahueuh.gui.phoenix.spawn"); press("hahueuh.gui.phoenix.revive"); }
                case 2 -> {
                    // Boxes 2, 3 and 4 get 5, 70 and 5, so the typed target is the spawn point and
                    // the boxes are read as x, y, z.
                    for (int box = 2; box < 5; box++) retype(box, box == 3 ? "70" : "5");
                    press("hahueuh.gui.phoenix.revive");
                }
                default -> key(GLFW.GLFW_KEY_ESCAPE);
            }
            assertNull(screen());
            assertFalse(p.m_20147_(), "revive resolved");
            assertEquals(round == 1 || round == 2 ? new BlockPos(5, 70, 5) : new BlockPos(20, 64, 20), p.m_20183_(), "round " + round);
        }
    }

    @Test
    void questionPromptAnswersYesOrNoAndEscIsNo() {
        MinecraftServer server = ModLoader.startServer();
        ServerPlayer asker = join(server, "Asker", WindReading.PROTECTION_ID);
        ServerPlayer target = join(server, "Target");
        asker.m_7678_(0, 64, 0, 0, 0);
        target.m_7678_(0, 64, 3, 0, 0);
        for (String answer : List.of("hahueuh.question.yes", "hahueuh.question.no", "esc")) {
            // forgetAll clears earlier asks so each round starts fresh. The asker's first new chat
            // line must end with the chosen key, and Esc must count as no.
            WindReading.forgetAll();
            int before = asker.chat().size();
            WindReading.handleAsk(asker, "has_protection");
            assertInstanceOf(QuestionPromptScreen.class, screen());
            if (answer.equals("esc")) key(GLFW.GLFW_KEY_ESCAPE); else press(answer);
            assertNull(screen());
            assertTrue(asker.chat().get(before).getString().endsWith(answer.equals("esc") ? "hahueuh.question.no]" : answer + "]"));
        }
    }

    @Test
    void questionSelectKeepsTheChoice() {
        ModLoader.logIn(ModLoader.startServer(), "Chooser");
        QuestionSelectScreen.open();
        String id = Questions.all().get(1).id();
        // Pressing the second question closes the screen and stores its id as the client's
        // selection. Reopening must mark widget 1 with a leading "> ".
        press(Questions.all().get(1).translationKey());
        assertNull(screen());
        assertEquals(id, ClientQuestionState.selected());
        QuestionSelectScreen.open();
        assertTrue(screen().widgets().get(1).m_6035_().getString().startsWith("> "));
    }

    @Test
    void spiritBindRowCountsOnlyWithAnAnchorItem() {
        ServerPlayer p = join(ModLoader.startServer(), "Binder");
        SpiritData.setRoster(p, List.of(SpiritRecord.create(MagicSchool.FIRE, SpiritRank.NORMAL, UUID.randomUUID())));
        SpiritBinding.openMenu(p);
        SpiritBindContainerScreen screen = assertInstanceOf(SpiritBindContainerScreen.class, screen());
        // This panel is 217 high, so its top is (240-217)/2 = 11 in integer division. The list
        // begins 18 below that and +7 centres the first row, giving y 36.
        int rowY = (240 - 217) / 2 + 18 + 7;
        clickAt(ROW_X, rowY);
        assertFalse(SpiritData.roster(p).get(0).anchored());
        // The glintstone goes into both the client screen's menu and the server player's open
        // menu, so both sides have it before the second click binds.
        for (SpiritBindMenu menu : List.of(screen.m_6262_(), (SpiritBindMenu) p.f_36096_))
            menu.anchorContainer().m_6836_(0, new ItemStack(ModItems.GLINTSTONE.get()));
        clickAt(ROW_X, rowY);
        assertTrue(SpiritData.roster(p).get(0).anchored());
        assertTrue(SpiritAnchor.isAnchor(p.m_150109_().m_8020_(0)), "the written anchor came back from the closed menu");
    }

    @Test
    void spiritBindScreenClosesAfterABindAndEscClosesTheMenuHandingTheItemBack() {
        ServerPlayer p = join(ModLoader.startServer(), "Anchorer");
        SpiritData.setRoster(p, List.of(SpiritRecord.create(MagicSchool.FIRE, SpiritRank.NORMAL, UUID.randomUUID())));
        SpiritBinding.openMenu(p);
        ((SpiritBindMenu) p.f_36096_).anchorContainer().m_6836_(0, new ItemStack(ModItems.GLINTSTONE.get()));
        key(GLFW.GLFW_KEY_ESCAPE);
        assertNull(screen());
        assertNull(p.f_36096_, "the server's menu closed");
        assertSame(ModItems.GLINTSTONE.get(), p.m_150109_().m_8020_(0).m_41720_(), "the item came back");
        SpiritBinding.openMenu(p);
        ((SpiritBindMenu) p.f_36096_).anchorContainer().m_6836_(0, p.m_150109_().m_8016_(0));
        ModNetworking.CHANNEL.sendToServer(new SpiritBindChoicePacket(0));
        assertTrue(SpiritAnchor.isAnchor(p.m_150109_().m_8020_(0)));
        assertNull(screen(), "the bind screen closed");
    }

    @Test
    void spiritManageRenamesClearsSeversAndEditsAbilities() {
        ServerPlayer p = join(ModLoader.startServer(), "Keeper");
        // withNamed on 0 starts from no named spirits, so Beatrice is the only one and takes row
        // 0.
        PlayerData.get(p).setNamedSpirits(SpiritContracts.withNamed(0, NamedSpirit.BEATRICE, true));
        SpiritData.setRoster(p, List.of(SpiritRecord.create(MagicSchool.WIND, SpiritRank.LESSER, UUID.randomUUID()),
                SpiritRecord.create(MagicSchool.FIRE, SpiritRank.LESSER, UUID.randomUUID())));
        SpiritManagementFlow.open(p);
        assertInstanceOf(SpiritManageScreen.class, screen());
        // Rows: Beatrice, then the two elementals.
        clickAt(ROW_X, row(64, 1));
        retype(0, "Breeze");
        press("hahueuh.gui.save");
        assertEquals("Breeze", SpiritData.roster(p).get(0).name());
        clickAt(ROW_X, row(64, 1));
        press("hahueuh.gui.clear");
        assertEquals("", SpiritData.roster(p).get(0).name());
        clickAt(ROW_X, row(64, 2));
        press("hahueuh.gui.sever_contract");
        assertEquals(1, SpiritData.roster(p).size());

        clickAt(ROW_X, row(64, 0));
        press("hahueuh.gui.edit_abilities");
        assertInstanceOf(SpiritAbilityScreen.class, screen());
        // Clicking the first ability row must change the lock bits, and a second click must
        // restore them.
        long before = SpiritAbilityLocks.locks(p);
        clickAt(ROW_X, row(26, 0));
        assertNotEquals(before, SpiritAbilityLocks.locks(p));
        clickAt(ROW_X, row(26, 0));
        assertEquals(before, SpiritAbilityLocks.locks(p));
        press("hahueuh.gui.back");
        assertInstanceOf(SpiritManageScreen.class, screen());
    }

    @Test
    void spiritRenamePicksTypesAndSaves() {
        ServerPlayer p = join(ModLoader.startServer(), "Namer");
        SpiritData.setRoster(p, List.of(SpiritRecord.create(MagicSchool.WATER, SpiritRank.GREAT, UUID.randomUUID())));
        SpiritRenameFlow.open(p);
        assertInstanceOf(SpiritRenameScreen.class, screen());
        // Saving before a row is picked must send nothing and keep the screen open.
        press("hahueuh.gui.save");
        assertNotNull(screen(), "nothing picked, nothing sent");
        clickAt(ROW_X, row(44, 0));
        retype(0, "Ripple");
        press("hahueuh.gui.save");
        assertNull(screen());
        assertEquals("Ripple", SpiritData.roster(p).get(0).name());
    }

    @Test
    void telepathyPicksATargetAndEnterSendsButNotAnEmptyMessage() {
        MinecraftServer server = ModLoader.startServer();
        ServerPlayer first = join(server, "Anne");
        ServerPlayer second = join(server, "Bob");
        ServerPlayer thinker = join(server, "Thinker", Telepathy.PROTECTION_ID);
        TelepathyScreen.open();
        key(GLFW.GLFW_KEY_ENTER);
        assertNotNull(screen(), "an empty message is not sent");
        // The target field (x 103, y 84, 20 high) opens a list of the others, 12 px a row, sorted: Anne, Bob.
        clickAt(150, 94);
        clickAt(150, 104 + 12 + 6);
        // The padded text must arrive trimmed as hello, only to Bob. The thinker gets the outgoing
        // line and a telepathy cooldown entry.
        type("  hello  ");
        key(GLFW.GLFW_KEY_ENTER);
        assertNull(screen());
        assertTrue(first.chat().stream().noneMatch(c -> c.getString().contains("hello")));
        assertEquals("hahueuh.message.telepathy_incoming[Thinker, hello]", second.chat().get(second.chat().size() - 1).getString());
        assertEquals("hahueuh.message.telepathy_outgoing[Bob, hello]", thinker.chat().get(thinker.chat().size() - 1).getString());
        assertTrue(ProtectionCooldowns.captureCooldownRemaining(server, HahUeuhAbilities.TELEPATHY_ABILITY).containsKey(thinker.m_20148_()));
        // A target gone by the time the message arrives.
        ModNetworking.CHANNEL.sendToServer(new TelepathySendPacket("Nobody", "hello"));
        assertEquals("hahueuh.message.telepathy_no_target", thinker.actionBar().get(thinker.actionBar().size() - 1).getString());
    }
}
