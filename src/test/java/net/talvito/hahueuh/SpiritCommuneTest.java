/*
 * Exercises communing and temporary contracts through their flows and the client's offer screen.
 * It then pins success odds, affinity rolls and rank weights to exact values by setting
 * ConfigSpirit bounds. Results are read from the roster, the temporary spirit list and the last
 * chat or action-bar key. Most checks first force the outcome so that only the path under test
 * varies.
 */
package net.talvito.hahueuh;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import net.minecraft.client.Minecraft;
import net.talvito.hahueuh.client.gui.SpiritOfferScreen;

/** Communing, temporary contracts and affinity, and the odds they roll on. */
class SpiritCommuneTest extends SpiritTestBase {

    /**
     * Capping affinity at 1 and setting both the high band's minimum and maximum to 100 is
     * expected to make every commune succeed. It is called again after the band is zeroed, to
     * restore that setup.
     */
    private void sureSuccess() {
        ConfigSpirit.SPIRIT_AFFINITY_MAX.set(1);
        ConfigSpirit.SPIRIT_COMMUNE_HIGH_MIN.set(100.0);
        ConfigSpirit.SPIRIT_COMMUNE_HIGH_MAX.set(100.0);
    }

    @Test
    void communeOffersASpiritTheClientAcceptsOrDeclinesAndOdLagnaRefuses() {
        sureSuccess();
        SpiritCommuneFlow.attempt(player);
        assertInstanceOf(SpiritOfferScreen.class, Minecraft.getInstance().f_91080_);
        // Accepting on the client adds exactly one roster entry, announces it in chat by its
        // rolled name and closes the screen.
        press("hahueuh.gui.accept");
        List<SpiritRecord> roster = SpiritData.roster(player);
        assertEquals(1, roster.size());
        assertEquals("hahueuh.message.commune_contracted[" + roster.get(0).name() + "]", last(player.chat()));
        assertNull(Minecraft.getInstance().f_91080_);

        // Declining is tried once with the button and once with the Escape key. Each must post
        // exactly one declined message after the count taken just before, close the screen and
        // leave the roster at one entry.
        for (Runnable decline : List.<Runnable>of(() -> press("hahueuh.gui.decline"),
                () -> Minecraft.getInstance().f_91080_.m_7933_(GLFW.GLFW_KEY_ESCAPE, 0, 0))) {
            SpiritCommuneFlow.attempt(player);
            int told = player.actionBar().size();
            decline.run();
            assertEquals(List.of("hahueuh.message.commune_declined"), player.actionBar().subList(told, player.actionBar().size()).stream().map(c -> c.getString()).toList());
            assertNull(Minecraft.getInstance().f_91080_);
        }
        assertEquals(1, SpiritData.roster(player).size());

        // With both ends of the high band at 0, the attempt fails outright.
        ConfigSpirit.SPIRIT_COMMUNE_HIGH_MAX.set(0.0);
        ConfigSpirit.SPIRIT_COMMUNE_HIGH_MIN.set(0.0);
        SpiritCommuneFlow.attempt(player);
        assertEquals("hahueuh.message.commune_failed", last(player.actionBar()));

        sureSuccess();
        // Od Lagna refuses spirits even when success is forced, and no offer screen opens.
        DivineProtections.grantTo(player, OdLagna.PROTECTION_ID);
        SpiritCommuneFlow.attempt(player);
        assertEquals("hahueuh.message.od_lagna_no_spirits", last(player.actionBar()));
        assertNull(Minecraft.getInstance().f_91080_);
    }

    @Test
    void temporarySpiritsBindAndExpireOnTheServerTick() {
        // A bonus chance of 100 with rolls fixed at 2 binds exactly two temporary spirits for one
        // minute, which is 1200 ticks. The bound message sits third from last in chat, with two
        // lines after it.
        ConfigSpirit.TEMP_CONTRACT_BONUS_CHANCE.set(100.0);
        ConfigSpirit.TEMP_CONTRACT_ROLLS_MAX.set(2);
        ConfigSpirit.TEMP_CONTRACT_ROLLS_MIN.set(2);
        ConfigSpirit.TEMP_CONTRACT_DURATION_MINUTES.set(1);
        TemporaryContract.attempt(player);
        assertEquals(2, TempSpirits.all(player).size());
        assertTrue(player.chat().get(player.chat().size() - 3).getString().startsWith("hahueuh.message.temporary_contract_bound[2, 1]"));
        // After 1199 ticks both spirits remain. The 1200th tick expires them together and reports
        // it on the action bar.
        ticks(1199);
        assertEquals(2, TempSpirits.all(player).size());
        ticks(1);
        assertTrue(TempSpirits.all(player).isEmpty());
        assertTrue(last(player.actionBar()).startsWith("hahueuh.message.temporary_contract_expired"));
    }

    @Test
    void affinityIsRolledOnceOneUnderOdLagnaAndTheMaximumWithGatheringSpirits() {
        // The first read rolls a value from 1 to 1000 and keeps it, so the second read matches.
        // Gathering Spirits lifts affinity to the maximum, Od Lagna then forces 1 over that, and
        // revoking Gathering Spirits posts a reset notice in chat.
        ConfigSpirit.SPIRIT_AFFINITY_MAX.set(1000);
        int rolled = SpiritAffinity.get(player);
        assertTrue(rolled >= 1 && rolled <= 1000);
        assertEquals(rolled, SpiritAffinity.get(player));
        DivineProtections.grantTo(player, GatheringSpirits.PROTECTION_ID);
        assertEquals(1000, SpiritAffinity.get(player));
        DivineProtections.grantTo(player, OdLagna.PROTECTION_ID);
        assertEquals(1, SpiritAffinity.get(player));
        DivineProtections.revokeFrom(player, GatheringSpirits.PROTECTION_ID);
        assertEquals("hahueuh.message.gathering_spirits_affinity_reset", last(player.chat()));
    }

    @Test
    void successChanceFollowsAffinityBandsThinManaAndCrowding() {
        // Affinity 2 gives 1 percent and affinity 10 gives 90. Affinity 5 falls between, at 30
        // plus 10 times 0.15/0.45, about 33.33. At affinity 10, temporary contracts run at 95.
        SpiritAffinity.set(player, 2);
        assertEquals(1.0, SpiritCommune.successChance(player), 1e-9);
        SpiritAffinity.set(player, 5);
        assertEquals(30 + 10 * (0.15 / 0.45), SpiritCommune.successChance(player), 1e-9);
        SpiritAffinity.set(player, 10);
        assertEquals(90.0, SpiritCommune.successChance(player), 1e-9);
        assertEquals(95.0, TemporaryContract.successChance(player), 1e-9);

        // Draining just over half the chunk's ambient cap halves the chance from 90 to 45. Eight
        // contracted spirits against a soft cap of 6 then cut it to 5.
        ChunkManaData.drain(level.m_46745_(player.m_20183_()), ConfigMagic.CHUNK_AMBIENT_MANA_CAP.get() / 2 + 1);
        assertEquals(45.0, SpiritCommune.successChance(player), 1e-9);
        for (int i = 0; i < 8; i++) contract(MagicSchool.FIRE, SpiritRank.LESSER, "");
        assertEquals(6, SpiritCommune.softCap(player));
        assertEquals(5.0, SpiritCommune.successChance(player), 1e-9);
    }

    @Test
    void rankWeightsFavourHigherRanksForGatheringSpiritsHolders() {
        // Without Gathering Spirits the weight for great is 1. With it, the weight is 1.5 cubed,
        // 3.375.
        assertEquals(1.0, GatheringSpirits.rankWeightMultiplier(player, SpiritRank.GREAT));
        DivineProtections.grantTo(player, GatheringSpirits.PROTECTION_ID);
        assertEquals(Math.pow(1.5, 3), GatheringSpirits.rankWeightMultiplier(player, SpiritRank.GREAT), 1e-9);
        // With the other three rates at 0, only great can be rolled. With great zeroed too, the
        // roll falls back to lesser.
        ConfigSpirit.SPIRIT_COMMUNE_RATE_LESSER.set(0.0);
        ConfigSpirit.SPIRIT_COMMUNE_RATE_QUASI.set(0.0);
        ConfigSpirit.SPIRIT_COMMUNE_RATE_NORMAL.set(0.0);
        assertEquals(SpiritRank.GREAT, SpiritCommune.rollRank(player));
        ConfigSpirit.SPIRIT_COMMUNE_RATE_GREAT.set(0.0);
        assertEquals(SpiritRank.LESSER, SpiritCommune.rollRank(player));
    }
}
