/*
 * Tests ability key handling from the client's side. Each test starts a server, logs players in,
 * and then taps a registered key. It then checks the server-side result (motion, cooldown map,
 * action-bar and chat messages) or the screen open on the client. press always ends with a client
 * tick, so the key's effect is seen within that one call.
 */
package net.talvito.hahueuh;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModLoader;
import net.talvito.hahueuh.client.gui.QuestionSelectScreen;
import net.talvito.hahueuh.client.gui.TelepathyScreen;

/** Ability keys on the client: a press reaches the ability's entry on the server, or opens its screen. */
class AbilityKeysTest {

    /** The player presses and releases the ability's key (found among the client's registered keys), then the client ticks. */
    private static void press(String ability) {
        // The key is looked up by its name key.hahueuh plus the ability. orElseThrow fails the
        // test if no such key is registered.
        KeyMapping key = Arrays.stream(Minecraft.getInstance().f_91066_.f_92059_)
                .filter(k -> k.m_90860_().equals("key.hahueuh." + ability)).findFirst().orElseThrow();
        // Press and release both happen before the tick, so the tick sees a single tap rather than
        // a held key.
        key.m_7249_(true);
        key.m_7249_(false);
        Minecraft.getInstance().tick();
    }

    @Test
    void airDashKeyDashesAHolderAndStartsTheCooldownThenIsRefusedAtOnce() {
        MinecraftServer server = ModLoader.startServer();
        ServerPlayer player = ModLoader.logIn(server, "Subaru");
        // The player is given only the air-dash protection, so any other key behaviour cannot
        // interfere.
        DivineProtections.set(player, List.of(AirDashing.PROTECTION_ID));
        press("air_dash");
        // The distance between the velocity and (0, 0, 1.2) must be zero, so the dash sets exactly
        // that motion.
        assertEquals(0, player.m_20184_().m_82554_(new Vec3(0, 0, 1.2)), 1e-9);
        // The cooldown is recorded under the player's UUID with 20 remaining.
        assertEquals(20, ProtectionCooldowns.captureCooldownRemaining(server, HahUeuhAbilities.AIR_DASH_ABILITY).get(player.m_20148_()));

        // Motion is zeroed so that a refused second dash shows up as no motion at all.
        player.m_20256_(Vec3.f_82478_);
        press("air_dash");
        assertEquals(Vec3.f_82478_, player.m_20184_());
        // The last action-bar line is the cooldown refusal, carrying 1 as its argument.
        assertEquals("hahueuh.message.protection_ability_cooldown[1]", player.actionBar().get(player.actionBar().size() - 1).getString());
        // Twenty server ticks run out the 20-tick cooldown, so the third press dashes again.
        for (int i = 0; i < 20; i++) server.m_5705_();
        press("air_dash");
        assertNotEquals(Vec3.f_82478_, player.m_20184_(), "ready again");
    }

    @Test
    void airDashKeyOfAPlayerWithoutTheProtectionDoesNothing() {
        MinecraftServer server = ModLoader.startServer();
        ServerPlayer player = ModLoader.logIn(server, "Otto");
        // An empty protection list means the key must give no motion, no message and no cooldown
        // entry.
        DivineProtections.set(player, List.of());
        press("air_dash");
        assertEquals(Vec3.f_82478_, player.m_20184_());
        assertTrue(player.actionBar().isEmpty());
        assertTrue(ProtectionCooldowns.captureCooldownRemaining(server, HahUeuhAbilities.AIR_DASH_ABILITY).isEmpty());
    }

    @Test
    void telepathyKeyOpensItsScreenOnTheClient() {
        ModLoader.logIn(ModLoader.startServer(), "Emilia");
        press("telepathy");
        // The screen check reads only the client's current screen; nothing is sent to the server
        // for this key.
        assertInstanceOf(TelepathyScreen.class, Minecraft.getInstance().f_91080_);
    }

    @Test
    void askKeySendsTheQuestionChosenOnTheClient() {
        MinecraftServer server = ModLoader.startServer();
        ServerPlayer rem = ModLoader.logIn(server, "Rem");
        ServerPlayer asker = ModLoader.logIn(server, "Subaru");
        DivineProtections.set(asker, List.of(WindReading.PROTECTION_ID));
        DivineProtections.set(rem, List.of(AirDashing.PROTECTION_ID));
        // Rem stands 3 blocks from the asker, within reach of the question.
        asker.m_6034_(0, 64, 0);
        rem.m_6034_(0, 64, 3);

        press("choose_question");
        QuestionSelectScreen screen = (QuestionSelectScreen) Minecraft.getInstance().f_91080_;
        for (AbstractWidget w : screen.widgets())
            if (w.m_6035_().getString().equals("hahueuh.question.has_sloth")) ((Button) w).m_5691_();
        press("ask_question");
        // The asked message names the target, so the question went to Rem.
        assertEquals("hahueuh.message.wind_reading_asked[Rem]", asker.actionBar().get(asker.actionBar().size() - 1).getString());
        // Rem says no: true of Sloth, a lie had the default question (has a protection) been sent.
        WindReading.handleAnswer(rem, false);
        Component verdict = asker.chat().get(asker.chat().size() - 1);
        assertTrue(verdict.getString().startsWith("hahueuh.message.wind_reading_truth"), verdict.getString());
        // Stopping the server here ends the two-player world this test built.
        ModLoader.stopServer(server);
    }
}
