/*
 * Tests the mod's Return by Death feature end to end on a server started fresh for each test.
 * Players are logged in through ModLoader, and commands are run as a player with their chat
 * replies collected. Results are read back from each player's capability values and from the
 * overworld's map values. The tests cover first login, the /rezero checkpoint, returnbydeath and
 * revive commands, /halfheart, the eight game rules, the rewind on death, armour return, mob
 * ghosts, the checkpoint timer and the explosion record. start forces NONE_CHANCE to 100 and stop
 * restores its default, because that config value outlives each server.
 */
package net.talvito.hahueuh.procedures;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.ModLoader;
import net.talvito.hahueuh.ConfigDivineProtection;
import net.talvito.hahueuh.ModItems;
import net.talvito.hahueuh.entity.GhostEntityEntity;
import net.talvito.hahueuh.init.HahUeuhModGameRules;
import net.talvito.hahueuh.network.HahUeuhModVariables;

/** Return by Death, driven as the game drives it: commands, deaths, explosions and ticks. */
class ReturnByDeathTest {
    /**
     * These are set again by start before every test. JUnit builds a new instance for each test
     * method, so none of these fields carry over between tests.
     */
    private MinecraftServer server;
    private ServerLevel overworld;
    private ServerPlayer player;

    @BeforeEach
    void start() {
        // No protection roll: a rolled Phoenix would revive the player instead of the rewind.
        ConfigDivineProtection.NONE_CHANCE.set(100.0);
        server = ModLoader.startServer();
        overworld = server.m_129783_();
        // The name Subaru matters: reviveAndHalfheart targets this player with /rezero revive
        // Subaru.
        player = ModLoader.logIn(server, "Subaru");
    }

    @AfterEach
    void stop() {
        ModLoader.stopServer(server);
        // Restores the default so later code reading the config does not see the 100 forced in
        // start.
        ConfigDivineProtection.NONE_CHANCE.set(ConfigDivineProtection.NONE_CHANCE.getDefault());
    }

    /**
     * Returns only the chat lines the command added. The chat size taken before the command marks
     * where the new lines start, and those lines are joined with newlines. A command that replies
     * with nothing therefore gives the empty string, which the checkpoint test expects.
     */
    private String run(ServerPlayer who, String command) {
        int before = who.chat().size();
        server.m_129892_().m_230957_(who.m_20203_(), command);
        return String.join("\n", who.chat().subList(before, who.chat().size()).stream().map(Component::getString).toList());
    }

    /**
     * orElseThrow makes the test fail at once with NoSuchElementException when the entity has no
     * player-variables capability, rather than going on with a missing value.
     */
    private static HahUeuhModVariables.PlayerVariables vars(Entity e) {
        return e.getCapability(HahUeuhModVariables.PLAYER_VARIABLES_CAPABILITY, null).resolve().orElseThrow();
    }

    /**
     * Fetched from the overworld on each call, so a test reads the map values as they stand after
     * commands and ticks have changed them.
     */
    private HahUeuhModVariables.MapVariables map() {
        return HahUeuhModVariables.MapVariables.get(overworld);
    }

    /**
     * 1000 damage in one hit is meant as a death. The armour test ticks 20 times between calls
     * because a second hit within the hurt cooldown would not land.
     */
    private void kill(ServerPlayer who) {
        who.m_6469_(who.m_269291_().m_269425_(), 1000);
    }

    @Test
    void firstLoginSeedsTheReturnPointOnceAndTheValuesGoWithThePlayer() {
        assertTrue(vars(player).JoinedWorld);
        assertEquals(20, vars(player).ReturnHealth);
        assertEquals(0, vars(player).ReturnX);
        // The player moves to x = 5 and the login event is posted again, yet ReturnX must stay 0:
        // the first-login seeding is not repeated.
        player.m_6034_(5, 70, 5);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        assertEquals(0, vars(player).ReturnX);

        // The player object returned here must still carry JoinedWorld, so a respawn does not
        // count as a first login.
        ServerPlayer respawned = server.m_6846_().m_11236_(player, false);
        assertTrue(vars(respawned).JoinedWorld);
    }

    @Test
    void checkpointCommandSavesPlayersMobsTimeAndClearsTheExplosionRecord() {
        player.m_6034_(10, 64, -3);
        player.m_21153_(15);
        player.m_36324_().m_38705_(12);
        player.m_150109_().f_35976_.set(0, new ItemStack(Items.f_42501_, 3));
        Pig pig = EntityType.f_20510_.m_262496_(overworld, new BlockPos(2, 64, 2), MobSpawnType.MOB_SUMMONED);
        overworld.m_8615_(1234);
        // This is a recorded explosion entry in the form x y z id#, plus its count; the checkpoint
        // must clear it.
        map().ChangesMade = "1 2 3 minecraft:ice#";
        map().Changes = 1;

        // A checkpoint command replies with nothing, so run returns the empty string.
        assertEquals("", run(player, "/rezero checkpoint"));
        HahUeuhModVariables.PlayerVariables v = vars(player);
        assertEquals("minecraft:overworld", v.ReturnDimension);
        assertEquals(10, v.ReturnX);
        assertEquals(15, v.ReturnHealth);
        assertEquals(12, v.ReturnHunger);
        assertEquals(3, v.OffhandAmount);
        assertTrue(pig.getPersistentData().m_128471_("ReturnExists"));
        // The pig stood in block (2, 64, 2), and its saved X is 2.5, the centre of that block.
        assertEquals(2.5, pig.getPersistentData().m_128459_("ReturnX"));
        assertEquals(1234, map().ReturnTime);
        // 600 is the default checkpointTime listed in the gamerule test, so a checkpoint restarts
        // the timer from that value.
        assertEquals(600, map().CheckpointTimer);
        assertEquals("", map().ChangesMade);
        // The client got its copy of the player's values.
        assertEquals(10, vars(net.minecraft.client.Minecraft.getInstance().f_91074_).ReturnX);

        // After this change to the player's standing on the server, the same command must fail as
        // Unknown command. ReturnTime must also stay at the 0 set just below, showing the command
        // did not run.
        server.m_6846_().m_5750_(player.m_36316_());
        map().ReturnTime = 0;
        assertTrue(run(player, "/rezero checkpoint").startsWith("Unknown command"));
        assertEquals(0, map().ReturnTime);
    }

    @Test
    void returnByDeathCommandSetsOrClearsTheFlagWithTheRightMessage() {
        ServerPlayer emilia = ModLoader.logIn(server, "Emilia");
        // While allReturnByDeath has its default value of true, the command still sets the flag
        // but replies that the rule is active.
        assertEquals("<> The gamerule \"allReturnByDeath\" is currently active.", run(player, "/rezero returnbydeath Emilia true"));
        assertTrue(vars(emilia).ReturnByDeath);
        // With the rule off, the replies name the player and say whether Return by Death now
        // applies to them.
        run(player, "/gamerule allReturnByDeath false");
        assertEquals("<> Emilia will no longer trigger Return by Death", run(player, "/rezero returnbydeath Emilia false"));
        assertFalse(vars(emilia).ReturnByDeath);
        assertEquals("<> Emilia will now trigger Return by Death", run(player, "/rezero returnbydeath Emilia true"));
        assertTrue(vars(emilia).ReturnByDeath);
        assertEquals("No player was found", run(player, "/rezero returnbydeath Nobody true"));
    }

    @Test
    void reviveAndHalfheart() {
        run(player, "/halfheart");
        assertEquals(1, player.m_21223_());

        player.m_143403_(GameType.SPECTATOR);
        // Both flags are set by hand so that revive has something to clear. Revive must then put
        // the player back in survival mode and clear both flags.
        vars(player).DeathRisk = true;
        vars(player).Dead = true;
        run(player, "/rezero revive Subaru");
        assertEquals(GameType.SURVIVAL, player.f_8941_.m_9290_());
        assertFalse(vars(player).DeathRisk);
        assertFalse(vars(player).Dead);
        assertEquals("No player was found", run(player, "/rezero revive Nobody"));
    }

    @Test
    void gameruleReadsAndSetsTheEightRules() {
        // Each entry is a rule name and its default value. The query reply comes back as the
        // gamerule query key with those two arguments.
        List<String> expected = List.of("checkpointTime 600", "sleepCheckpoints true", "achievementCheckpoints true",
                "randomCheckpoints true", "notifyCheckpoints false", "allReturnByDeath true", "checkpointRandomness 100",
                "checkpointChance 100");
        for (String rule : expected) {
            String[] parts = rule.split(" ");
            assertEquals("commands.gamerule.query[" + parts[0] + ", " + parts[1] + "]", run(player, "/gamerule " + parts[0]));
        }
        // A value set by command must reach the overworld's rules object, where it reads back as
        // 40.
        run(player, "/gamerule checkpointTime 40");
        assertEquals(40, overworld.m_46469_().m_46215_(HahUeuhModGameRules.CHECKPOINT_TIME));
    }

    @Test
    void deathRewindsEveryoneToTheCheckpoint() {
        ServerPlayer emilia = ModLoader.logIn(server, "Emilia");
        ServerPlayer rem = ModLoader.logIn(server, "Rem");
        rem.m_6034_(40, 64, 40);
        player.m_6034_(10, 64, 10);
        player.m_21153_(14);
        player.m_36324_().m_38705_(9);
        player.m_150109_().f_35974_.set(0, new ItemStack(Items.f_42501_, 5));
        emilia.m_6034_(20, 64, 20);
        Pig saved = EntityType.f_20510_.m_262496_(overworld, new BlockPos(5, 64, 5), MobSpawnType.MOB_SUMMONED);
        overworld.m_8615_(1000);
        // The checkpoint captures the world as set up above: time 1000, the three players' places
        // and Subaru's values, and one pig.
        run(player, "/rezero checkpoint");

        // Everything from here changes the world after the checkpoint, and the rewind must undo
        // all of it. The changes are a second pig, moved entities, two players taken to another
        // dimension, a cleared slot, time 5000 and a block destroyed by an explosion.
        Pig unsaved = EntityType.f_20510_.m_262496_(overworld, new BlockPos(6, 64, 6), MobSpawnType.MOB_SUMMONED);
        saved.m_6034_(30, 64, 30);
        player.m_8999_(server.m_129880_(Level.f_46429_), 1, 70, 1, 0, 0);
        player.m_150109_().f_35974_.set(0, ItemStack.f_41583_);
        player.m_20254_(5);
        emilia.m_6034_(25, 64, 25);
        rem.m_8999_(server.m_129880_(Level.f_46429_), 45, 70, 45, 0, 0);
        overworld.m_8615_(5000);
        overworld.m_46597_(new BlockPos(0, 64, 0), Blocks.f_50126_.m_49966_());
        overworld.m_254849_(null, 0, 64, 0, 1, Level.ExplosionInteraction.BLOCK);
        // This confirms the explosion really removed the block, so the later check proves the
        // block was restored rather than left in place.
        assertTrue(overworld.m_8055_(new BlockPos(0, 64, 0)).m_60795_());
        player.m_8999_(overworld, 12, 64, 12, 0, 0);

        kill(player);

        // After the lethal hit the player is alive and back at the checkpoint's values, so the
        // rewind takes the place of the death.
        assertTrue(player.m_6084_());
        assertEquals(Level.f_46428_, player.m_9236_().m_46472_());
        assertEquals(new Vec3(10, 64, 10), player.m_20182_());
        assertEquals(14, player.m_21223_());
        assertEquals(9, player.m_36324_().m_38702_());
        assertEquals(5, player.m_150109_().f_35974_.get(0).m_41613_());
        assertFalse(player.m_6060_());
        assertTrue(player.m_21023_(MobEffects.f_19610_));
        assertEquals(new Vec3(20, 64, 20), emilia.m_20182_());
        // A player in another dimension is brought back too.
        assertEquals(Level.f_46428_, rem.m_9236_().m_46472_());
        assertEquals(new Vec3(40, 64, 40), rem.m_20182_());
        assertEquals(new Vec3(5.5, 64, 5.5), saved.m_20182_());
        // The pig spawned after the checkpoint must be gone.
        assertTrue(unsaved.m_213877_());
        assertEquals(1000, overworld.m_46468_());
        // The destroyed block is only back after a server tick, not at the moment of death.
        server.m_5705_();
        assertEquals(Blocks.f_50126_, overworld.m_8055_(new BlockPos(0, 64, 0)).m_60734_());
    }

    @Test
    void eachDeathAfterOneCheckpointGivesTheSavedArmourBackUnworn() {
        // The checkpoint saves the jacket while it is new. Each pass of the loop wears it out,
        // dies, and expects a fresh jacket back, so one checkpoint serves more than one death.
        player.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItems.SUBARU_JACKET.get()));
        run(player, "/rezero checkpoint");
        for (int death = 1; death <= 2; death++) {
            ItemStack worn = player.m_6844_(EquipmentSlot.CHEST);
            worn.m_41622_(worn.m_41776_(), player, p -> { });
            assertTrue(player.m_6844_(EquipmentSlot.CHEST).m_41619_(), "worn out before death " + death);
            kill(player);
            for (int tick = 0; tick < 20; tick++) server.m_5705_(); // past the hurt cooldown, so the next kill lands
            assertSame(ModItems.SUBARU_JACKET.get(), player.m_6844_(EquipmentSlot.CHEST).m_41720_(), "death " + death);
            // A value of 0 here is what unworn in the test name checks: the jacket comes back
            // without the wear it had at death.
            assertEquals(0, player.m_6844_(EquipmentSlot.CHEST).m_41773_(), "death " + death);
        }
    }

    @Test
    void aMobsDeathLeavesAGhostThatTheNextRewindBringsBack() {
        Pig pig = EntityType.f_20510_.m_262496_(overworld, new BlockPos(3, 64, 3), MobSpawnType.MOB_SUMMONED);
        run(player, "/rezero checkpoint");
        pig.m_6469_(pig.m_269291_().m_269425_(), 1000);
        // Exactly one ghost must appear within 5 blocks of the dead pig, and it stores
        // minecraft:pig under ReturnMob.
        List<GhostEntityEntity> ghosts = overworld.m_6443_(GhostEntityEntity.class, pig.m_20191_().m_82400_(5), e -> true);
        assertEquals(1, ghosts.size());
        assertEquals("minecraft:pig", ghosts.get(0).getPersistentData().m_128461_("ReturnMob"));

        kill(player);
        // The rewind removes the ghost at once, but the pig itself only reappears after the two
        // ticks below.
        assertTrue(ghosts.get(0).m_213877_());
        server.m_5705_();
        server.m_5705_();
        // This box surrounds (3.5, 64, 3.5), the centre of the pig's saved block, and exactly one
        // live pig must be inside it.
        assertEquals(1, overworld.m_6443_(Pig.class, new net.minecraft.world.phys.AABB(3.5, 64, 3.5, 3.5, 64, 3.5).m_82400_(1),
                p -> p.m_6084_()).size());
    }

    @Test
    void aGhostExpiresAtTheNextTimedCheckpoint() {
        // With checkpointTime 5, the ghost must survive one tick and be gone within the next five,
        // when the timed checkpoint fires.
        run(player, "/gamerule checkpointTime 5");
        run(player, "/rezero checkpoint");
        GhostEntityEntity ghost = net.talvito.hahueuh.ModEntities.GHOST_ENTITY.get().m_262496_(overworld, BlockPos.f_121853_, MobSpawnType.MOB_SUMMONED);
        server.m_5705_();
        assertFalse(ghost.m_213877_());
        for (int i = 0; i < 5; i++) server.m_5705_();
        assertTrue(ghost.m_213877_());
    }

    @Test
    void theTimerTakesACheckpointEveryCheckpointTimeTicks() {
        // With checkpointTime 3, the manual checkpoint restarts the timer at 3. After two ticks
        // ReturnX still holds the old value. The third tick takes a checkpoint that records x = 7
        // and sets the timer back to 3.
        run(player, "/gamerule checkpointTime 3");
        run(player, "/rezero checkpoint");
        player.m_6034_(7, 80, 7);
        server.m_5705_();
        server.m_5705_();
        assertNotEquals(7, vars(player).ReturnX);
        server.m_5705_();
        assertEquals(7, vars(player).ReturnX);
        assertEquals(3, map().CheckpointTimer);
    }

    @Test
    void anExplosionRecordsEachDestroyedBlockOnceByWholeEntry() {
        run(player, "/rezero checkpoint");
        // Two blocks are placed and hit by three explosions. The third explosion strikes a spot
        // already emptied, so the record holds one x y z id# entry per block and Changes counts 2.
        overworld.m_46597_(new BlockPos(12, 64, -3), Blocks.f_50126_.m_49966_());
        overworld.m_46597_(new BlockPos(2, 64, -3), Blocks.f_50126_.m_49966_());
        overworld.m_254849_(null, 12, 64, -3, 0, Level.ExplosionInteraction.BLOCK);
        overworld.m_254849_(null, 2, 64, -3, 0, Level.ExplosionInteraction.BLOCK);
        overworld.m_254849_(null, 2, 64, -3, 0, Level.ExplosionInteraction.BLOCK);
        assertEquals("12 64 -3 minecraft:ice#2 64 -3 minecraft:ice#", map().ChangesMade);
        assertEquals(2, map().Changes);
    }
}
