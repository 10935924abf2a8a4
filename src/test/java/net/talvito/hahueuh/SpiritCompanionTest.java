/*
 * Checks named spirits as companions on a running server. It covers Beatrice spawning tamed on
 * contract, sitting and following, removal on release or revocation, mana-band chat, and recall
 * across dimensions for both her and Puck. beatrice() marks her as held, places the player at the
 * origin and spawns her through the contract hook. floor() lays ground so that a spirit warping to
 * its owner has somewhere to land.
 */
package net.talvito.hahueuh;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.talvito.hahueuh.capability.MobWitchFactorData;

/** Beatrice, the spirits' mana chatter, and the recall that keeps spirits by their owner. */
class SpiritCompanionTest extends SpiritTestBase {

    /** A stone floor under the given spot, wide enough for a spirit to land beside it. */
    private void floor(ServerLevel where, double x, double z) {
        // Lays a 9x9 patch at y 63, one below the player's y 64, centred on the truncated
        // coordinates.
        for (int dx = -4; dx <= 4; dx++) for (int dz = -4; dz <= 4; dz++)
            where.m_46597_(new BlockPos((int) x + dx, 63, (int) z + dz), Blocks.f_50069_.m_49966_());
    }

    private BeatriceEntity beatrice() {
        hold(NamedSpirit.BEATRICE);
        player.m_6034_(0.5, 64, 0.5);
        SpiritSummons.onNamedContracted(player, NamedSpirit.BEATRICE);
        // Returns the first Beatrice found in the level, and the contract hook is expected to have
        // spawned exactly one.
        return level.m_143280_(ModEntities.BEATRICE.get(), b -> true).get(0);
    }

    @Test
    void beatriceSpawnsTamedSitsOrFollowsWarpsAndGoesWhenReleased() {
        BeatriceEntity bea = beatrice();
        assertTrue(bea.m_21830_(player));
        // A second contract call must not spawn a duplicate.
        SpiritSummons.onNamedContracted(player, NamedSpirit.BEATRICE);
        assertEquals(1, level.m_143280_(ModEntities.BEATRICE.get(), b -> true).size());

        // A plain interaction toggles her siphon, reported as off, and the crouching one after it
        // is expected to make her sit.
        player.m_36157_(bea, InteractionHand.MAIN_HAND);
        assertEquals("hahueuh.message.spirit_siphon_off", last(player.actionBar()));
        player.m_20260_(true);
        player.m_36157_(bea, InteractionHand.MAIN_HAND);
        assertTrue(bea.m_21827_());
        // Thirty blocks away, she stays put through 60 ticks and remains beyond the 144 bound. A
        // second crouch interaction lets her follow, and she must come back inside that bound onto
        // the laid floor.
        floor(level, 30, 0);
        player.m_6034_(30.5, 64, 0.5);
        ticks(60);
        assertTrue(bea.m_20280_(player) > 144);
        player.m_36157_(bea, InteractionHand.MAIN_HAND);
        ticks(60);
        assertTrue(bea.m_20280_(player) < 144, "warped: " + bea.m_20280_(player));

        // Releasing the named spirit removes the entity at once.
        SpiritSummons.onNamedReleased(server, player.m_20148_(), NamedSpirit.BEATRICE);
        assertTrue(bea.m_213877_());
    }

    @Test
    void beatriceIsRemovedWhenRevokedOrNoLongerHeldAndARevocationLandsAtLogin() {
        BeatriceEntity bea = beatrice();
        // A pending revocation is acted on within 40 ticks and then cleared.
        SpiritRevocations.get(server).revoke(player.m_20148_());
        ticks(40);
        assertTrue(bea.m_213877_());
        assertFalse(SpiritRevocations.get(server).isRevoked(player.m_20148_()));

        BeatriceEntity again = beatrice();
        // Setting the player's named spirits to 0 also removes her within 40 ticks.
        net.talvito.hahueuh.capability.PlayerData.get(player).setNamedSpirits(0);
        ticks(40);
        assertTrue(again.m_213877_());

        // A release while she is held leaves the revocation pending, and the login event then
        // applies it and clears the hold.
        hold(NamedSpirit.BEATRICE);
        SpiritSummons.onNamedReleased(server, player.m_20148_(), NamedSpirit.BEATRICE);
        assertTrue(SpiritRevocations.get(server).isRevoked(player.m_20148_()));
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        assertFalse(SpiritArts.holdsNamed(player, NamedSpirit.BEATRICE));
    }

    @Test
    void aSpiritTellsItsOwnerWhenItsManaBandChanges() {
        BeatriceEntity bea = beatrice();
        // The 40 ticks let any first report pass, so the count taken after them catches only the
        // change. Filling her mana to capacity must add exactly one high-band line.
        ticks(40);
        int before = player.chat().size();
        MobWitchFactorData.get(bea).setManaCurrent(MobMagic.capacity(bea));
        ticks(40);
        assertEquals(before + 1, player.chat().size());
        assertEquals("hahueuh.message.beatrice_mana_high", last(player.chat()));
    }

    @Test
    void spiritsInAnotherDimensionAreRecalledEveryHundredTicksAndSittingOnesStay() {
        BeatriceEntity bea = beatrice();
        // Beatrice is put in the sitting state while Puck is summoned. After the player moves to
        // the nether, Puck is not yet found 99 ticks in. The further 201 ticks let a later sweep
        // bring Puck over, while Beatrice stays in the overworld.
        bea.m_21839_(true);
        bea.m_21837_(true);
        PuckAnchor.summon(player);
        ticks(40);
        ServerLevel nether = server.m_129880_(Level.f_46429_);
        floor(nether, 0, 0);
        player.m_8999_(nether, 0.5, 64, 0.5, 0, 0);
        ticks(59);
        assertNull(PuckAnchor.findSummoned(player));
        ticks(201); // a landing spot is picked at random, so give the sweeps at 100, 200 and 300 their chance
        assertNotNull(PuckAnchor.findSummoned(player));
        assertSame(level, bea.m_9236_());
    }
}
