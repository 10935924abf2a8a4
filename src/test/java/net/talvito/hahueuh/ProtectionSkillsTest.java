/*
 * Exercises divine protections tied to skills and passives against the shared world inherited from
 * ProtectionWorld. Each test first pins config values with cfg, then grants protections to players
 * through give or to mobs through DivineProtections.grantTo. It then drives the game by posting
 * Forge events, calling ability handlers directly, sending packets or advancing ticks. Finally it
 * asserts on owned protections, timers, cooldowns, attributes, particles, client-side mirrors and
 * the chat or action-bar lines recorded for each player. The helpers spawn zombies, fill boxes of
 * blocks, orient a player and apply an effect through Celestial.adjust.
 */
package net.talvito.hahueuh;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.BoneMealItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.talvito.hahueuh.capability.PlayerData;
import net.talvito.hahueuh.client.gui.OdLagnaChoiceScreen;
import net.talvito.hahueuh.client.gui.QuestionPromptScreen;
import net.talvito.hahueuh.network.ClientSwiftRunningState;
import net.talvito.hahueuh.network.ClientTempStats;
import net.talvito.hahueuh.network.ClientWindReadingState;
import net.talvito.hahueuh.network.ModNetworking;
import net.talvito.hahueuh.network.OdLagnaChoosePacket;
import net.talvito.hahueuh.network.PlayerStat;

/** Protections with skills and passives: food, farming, riding, water, stats, speed, words, the wind and Od Lagna. */
class ProtectionSkillsTest extends ProtectionWorld {

    /**
     * Spawns a zombie at height 64 over the given column. Several tests call zombie(0, 3) right
     * after faceSouth so that the mob stands three blocks in front of the player's gaze.
     */
    Zombie zombie(double x, double z) {
        return EntityType.f_20501_.m_262496_(overworld, BlockPos.m_274561_(x, 64, z), MobSpawnType.MOB_SUMMONED);
    }

    /** Stands the player at the origin looking south (+Z), level. */
    static void faceSouth(ServerPlayer player) {
        player.m_6034_(0, 64, 0);
        player.m_146922_(0);
        player.m_146926_(0);
    }

    /**
     * Both corners are inclusive, so fill(0, 63, 0, 0, 63, 0) sets one block and fill(-5, 63, -5,
     * 5, 63, 5) sets an 11 by 1 by 11 layer of 121 blocks.
     */
    void fill(int x0, int y0, int z0, int x1, int y1, int z1, Block block) {
        for (int x = x0; x <= x1; x++) for (int y = y0; y <= y1; y++) for (int z = z0; z <= z1; z++)
            overworld.m_7731_(new BlockPos(x, y, z), block.m_49966_(), 2);
    }

    /**
     * Compares enum values by identity, so an unblessed stack, for which blessingOf gives null,
     * yields false rather than throwing.
     */
    static boolean blessed(ItemStack stack, BlessedFood.Blessing blessing) {
        return BlessedFood.blessingOf(stack) == blessing;
    }

    /**
     * Checks three parts of the same feature: blessing through smelting and crafting, the effects
     * of eating blessed food, and the drops of a mob that holds the protections. The crafted bread
     * is blessed only after flavor_king is granted, and the second crafting event reuses the same
     * stack.
     */
    @Test
    void blessedFoodComesFromSmeltingCraftingAndDropsAndFeedsItsEffects() {
        ServerPlayer cook = join("Emilia");
        give(cook, "roasted_food");
        ItemStack beef = new ItemStack(Items.f_42580_), bread = new ItemStack(Items.f_42406_);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemSmeltedEvent(cook, beef));
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemCraftedEvent(cook, bread));
        assertTrue(blessed(beef, BlessedFood.Blessing.ROASTED));
        assertNull(BlessedFood.blessingOf(bread), "only the Flavor King blesses crafting");
        give(cook, "flavor_king");
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemCraftedEvent(cook, bread));
        assertTrue(blessed(bread, BlessedFood.Blessing.FLAVOR_KING));

        // Eating is simulated by the Finish event alone, with duration 0 and an empty result
        // stack. The two effect checks that follow therefore come from the blessing handler and
        // not from vanilla food.
        MinecraftForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Finish(cook, bread, 0, ItemStack.f_41583_));
        assertTrue(cook.m_21023_(MobEffects.f_19618_));
        assertTrue(cook.m_21023_(MobEffects.f_19605_));

        // A holder mob drops blessed cooked food; a Gardening mob drops listed crops.
        cfg(ConfigDivineProtection.GARDENING_MOB_DROPS, List.of("minecraft:wheat"));
        Zombie zombie = zombie(3, 3);
        DivineProtections.grantTo(zombie, BlessedFood.ROASTED_FOOD_ID);
        DivineProtections.grantTo(zombie, Gardening.PROTECTION_ID);
        // 1000 damage from the cook's source kills the zombie on this call, so its drops exist
        // before the scan below.
        zombie.m_6469_(cook.m_269291_().m_269425_(), 1000);
        List<ItemStack> drops = new ArrayList<>();
        // Collects every item entity in the overworld, not only the zombie's drops, which is why
        // the assertions use anyMatch.
        for (var e : overworld.m_8583_()) if (e instanceof ItemEntity item) drops.add(item.m_32055_());
        assertTrue(drops.stream().anyMatch(s -> s.m_150930_(Items.f_42580_) && blessed(s, BlessedFood.Blessing.ROASTED)), drops.toString());
        assertTrue(drops.stream().anyMatch(s -> s.m_150930_(Items.f_42405_)), drops.toString());
    }

    /**
     * The zombie targets the player before the player holds judgement. This checks that an
     * existing target is released and not merely that new targeting is blocked.
     */
    @Test
    void judgementSparesHoldersUntilStruckAndJudgesWhatItSees() {
        ServerPlayer player = join("Roswaal");
        faceSouth(player);
        Zombie judge = zombie(0, 3);
        DivineProtections.grantTo(judge, Judgement.PROTECTION_ID);
        judge.m_6710_(player);
        give(player, "lakes", "judgement");
        // The release happens on a server tick, so the assertion below needs at least one tick
        // after the grant.
        tick(1);
        assertNull(judge.m_5448_(), "a target that became a holder is let go");
        judge.m_6710_(player);
        assertNull(judge.m_5448_(), "a holder is spared");
        // After the player strikes the holder, the same targeting call that was refused two lines
        // earlier must stick.
        judge.m_6469_(player.m_269291_().m_269075_(player), 1);
        judge.m_6710_(player);
        assertSame(player, judge.m_5448_(), "struck, it fights back");

        // The report is read from the player's chat, and it must carry the header key and the
        // zombie's judgement protection key.
        Judgement.handleJudge(player);
        String told = said(player.chat(), 0);
        assertTrue(told.contains("judge_header"), told);
        assertTrue(told.contains("hahueuh.divine_protection.judgement"), told);
    }

    /**
     * Both durations are one second, so tick(21) passes the 20 ticks of a second by one and lets
     * both timers expire.
     */
    @Test
    void instructionAndTrainingGiveTimedMultipliersThatRunOut() {
        cfg(ConfigDivineProtection.TUTORING_DURATION_SECONDS, 1);
        cfg(ConfigDivineProtection.IMPART_DURATION_SECONDS, 1);
        ServerPlayer student = join("Frederica");
        ServerPlayer teacher = join("Clind");
        give(teacher, "instruction", "training");
        faceSouth(teacher);
        // The student stands three blocks south of a teacher facing south, so both handlers pick
        // the student as their target.
        student.m_6034_(0, 64, 3);
        Instruction.handleTutor(teacher);
        Training.handleImpart(teacher);
        assertNotNull(ProtectionTimers.get(server).tutorGrant(student.m_20148_()));
        assertTrue(ProtectionTimers.get(server).impartUntil(student.m_20148_()) > ProtectionTimers.now(server));
        // While imparting, the student's combat multiplier is at least the configured value. After
        // expiry it must fall back to exactly 1.0, as asserted further down.
        assertTrue(Training.multiplier(student, PlayerStat.COMBAT) >= ConfigDivineProtection.IMPART_MULTIPLIER.get());
        // Start notices go to chat, while the matching end notices are read from the action bar.
        assertTrue(said(student.chat(), 0).contains("tutoring_started"));
        assertTrue(said(student.chat(), 0).contains("impart_started"));
        tick(21);
        assertNull(ProtectionTimers.get(server).tutorGrant(student.m_20148_()));
        assertEquals(1.0, Training.multiplier(student, PlayerStat.COMBAT), 1e-9);
        assertTrue(said(student.actionBar(), 0).contains("tutoring_ended"));
        assertTrue(said(student.actionBar(), 0).contains("impart_ended"));
    }

    @Test
    void usurpationMovesOneProtectionFromWhatItLooksAt() {
        // Lakes must leave the zombie and arrive on the player, so a copy that leaves it on the
        // mob would fail the second assertion.
        ServerPlayer player = join("Regulus");
        give(player, "usurpation");
        faceSouth(player);
        Zombie zombie = zombie(0, 3);
        DivineProtections.grantTo(zombie, Lakes.PROTECTION_ID);
        Usurpation.handleUsurp(player);
        assertTrue(DivineProtections.owns(player, Lakes.PROTECTION_ID));
        assertFalse(MobProtections.has(zombie, Lakes.PROTECTION_ID));
        assertTrue(said(player.chat(), 0).contains("usurp_taken"));
    }

    @Test
    void vegetationGrowsCropsNearAHolderAndRevitalizesAtRange() {
        // With a multiplier of 3.0, one natural stage becomes three. The posted growth from age 0
        // to age 1 must therefore end at age 3, as asserted below.
        cfg(ConfigDivineProtection.VEGETATION_GROWTH_MULTIPLIER, 3.0);
        ServerPlayer player = join("Petelgeuse");
        give(player, "vegetation");
        // The player stands two blocks north of and one block above the crop, which puts it in
        // range for the ranged revitalize below.
        player.m_6034_(0.5, 65, -2);
        BlockPos crop = new BlockPos(0, 64, 0);
        fill(0, 63, 0, 0, 63, 0, Blocks.f_50069_);
        BlockState grown = ((CropBlock) Blocks.f_50092_).m_52289_(1);
        overworld.m_7731_(crop, grown, 2);
        // The event reports the default state as the old state and age 1 as the new one, so the
        // handler adds two stages on top of the natural one.
        MinecraftForge.EVENT_BUS.post(new BlockEvent.CropGrowEvent.Post(overworld, crop, grown.m_60734_().m_49966_(), grown));
        assertEquals(3, overworld.m_8055_(crop).m_61143_(CropBlock.f_52244_), "two extra stages");

        // The first call is aimed so nothing is hit and must only report no target. The second
        // changes just the angle so that the crop is reached, bone-mealed past age 3, and a
        // cooldown is recorded.
        player.m_146922_(0);
        player.m_146926_(-90);
        Vegetation.handleRevitalize(player);
        assertTrue(said(player.actionBar(), 0).contains("revitalize_no_target"), "aimed at the sky");
        player.m_146926_(45);
        Vegetation.handleRevitalize(player);
        assertTrue(overworld.m_8055_(crop).m_61143_(CropBlock.f_52244_) > 3, "bone meal at range");
        assertTrue(ProtectionCooldowns.captureCooldownRemaining(server, HahUeuhAbilities.REVITALIZE_ABILITY).containsKey(player.m_20148_()));
    }

    @Test
    void gardeningGrowsEveryDropOfAGrownCropItsHolderBreaksByTheRolls() {
        // Three rolls at chance 1.0 make the bonus deterministic, so a qualifying drop grows by
        // exactly 3.
        cfg(ConfigDivineProtection.GARDENING_BONUS_ROLLS, 3);
        cfg(ConfigDivineProtection.GARDENING_BONUS_CHANCE, 1.0);
        ServerPlayer farmer = join("Petra"), other = join("Meili");
        give(farmer, "gardening");
        CropBlock wheat = (CropBlock) Blocks.f_50092_;
        List<Integer> counts = new ArrayList<>();
        // Loops over the farmer and then the other player, each breaking age 7 (grown) and then
        // age 6. Counts are appended in that order.
        for (ServerPlayer breaker : List.of(farmer, other)) for (int age : new int[] {7, 6}) {
            // As the getDrops mixin hands them over: the game's drops, with the breaker.
            BlockState state = wheat.m_52289_(age);
            List<ItemStack> drops = Block.m_49874_(state, overworld, BlockPos.f_121853_, null, breaker, ItemStack.f_41583_);
            Gardening.enrich(state, overworld, breaker, drops);
            drops.forEach(d -> counts.add(d.m_41613_()));
        }
        // One count per drop stack in loop order. Only a grown crop broken by a holder gets the
        // rolls, giving 1 + 3 = 4, while the unripe crop and the non-holder's crops stay at 1.
        assertEquals(List.of(4, 1, 1, 1), counts, "grown by a holder; unripe; grown by a non-holder; unripe");
    }

    /** The amplifier of the effect the entity has after being given it, as the addEffect mixin adjusts it. */
    static int given(ServerPlayer player, MobEffect effect, int amplifier) {
        player.m_147207_(Celestial.adjust(player, new MobEffectInstance(effect, 200, amplifier)), null);
        return player.m_21124_(effect).m_19564_();
    }

    @Test
    void theSunRaisesBeneficialEffectsAndTheMoonLowersHarmfulOnes() {
        ServerPlayer sun = join("Reinhard"), moon = join("Priscilla"), none = join("Felt");
        give(sun, "sun");
        give(moon, "moon");
        // The sun raises a beneficial effect by one level. The moon lowers a harmful effect by one
        // level, taking II to I.
        assertEquals(1, given(sun, MobEffects.f_19596_, 0), "Speed I becomes II");
        assertEquals(0, given(moon, MobEffects.f_19614_, 1), "Poison II becomes I");
        moon.m_21195_(MobEffects.f_19614_);
        assertEquals(0, given(moon, MobEffects.f_19614_, 0), "Poison I stays I");
        // A non-holder's amplifiers pass through unchanged.
        assertEquals(List.of(0, 1), List.of(given(none, MobEffects.f_19596_, 0), given(none, MobEffects.f_19614_, 1)));
    }

    @Test
    void ridingAnimalsMountsOnACrouchingInteractAndLakesSplashes() {
        ServerPlayer player = join("Ferris");
        give(player, "riding_animals", "lakes");
        Pig pig = EntityType.f_20510_.m_262496_(overworld, new BlockPos(2, 64, 2), MobSpawnType.MOB_SUMMONED);
        // The mount is expected only in the state set here, which is reset after dismounting so
        // later moves are not affected.
        player.m_20260_(true);
        player.m_36157_(pig, InteractionHand.MAIN_HAND);
        assertSame(pig, player.m_20202_());
        player.m_8127_();
        player.m_20260_(false);

        // Covers the 11 by 11 area around the origin so that the player's whole path below stays
        // over the placed layer.
        fill(-5, 63, -5, 5, 63, 5, Blocks.f_49990_);
        player.m_6034_(0, 64, 0);
        // Clearing first means only particles spawned during the walk below count.
        overworld.particles.clear();
        // Six steps of 0.5 along x, with one tick each, move the player three blocks, from x 0 to
        // x 3, within the filled area.
        for (int i = 0; i < 6; i++) {
            player.m_6034_(player.m_20185_() + 0.5, 64, 0);
            tick(1);
        }
        assertTrue(overworld.particles.contains(ParticleTypes.f_123769_), "a splash");
    }

    @Test
    void temporaryStatsSumTheirSourcesOnTheServerTickAndReachTheClient() {
        ServerPlayer player = join("Sekhmet");
        overworld.m_8615_(1000);
        // Six protections are granted, and each adds its own combat bonus. The expected total
        // below is the plain sum of the six config values.
        give(player, "sun", "handling", "fireplay", "shedding_blood", "blue_skies", "weapon_god");
        // The sum uses SHEDDING_BLOOD_MAX_BONUS, so the state set here and on the next line must
        // put that source at its cap by the first tick.
        player.m_20254_(10);
        player.m_21153_(1);
        tick(1);
        int combat = ConfigDivineProtection.CELESTIAL_STAT_BONUS.get() + ConfigDivineProtection.HANDLING_COMBAT_BONUS.get()
                + ConfigDivineProtection.FIREPLAY_STAT_BONUS.get() + ConfigDivineProtection.SHEDDING_BLOOD_MAX_BONUS.get()
                + ConfigDivineProtection.SKY_STAT_BONUS.get() + ConfigDivineProtection.STAT_MASTERY_BONUS.get();
        // Bonuses are summed on the server tick and must already match on the client mirror after
        // that one tick. Magic gets only the celestial part.
        assertEquals(combat, TemporaryStats.bonus(PlayerData.get(player), PlayerStat.COMBAT));
        assertEquals(combat, ClientTempStats.bonus(PlayerStat.COMBAT));
        assertEquals(ConfigDivineProtection.CELESTIAL_STAT_BONUS.get(), ClientTempStats.bonus(PlayerStat.MAGIC));
    }

    @Test
    void tearySkiesGivesItsBonusInTheRainAndNotUnderClearSkies() {
        ServerPlayer player = join("Felt");
        give(player, "teary_skies");
        // One tick after each weather change, the strength bonus must equal the sky bonus in rain
        // and drop back to 0 under a clear sky.
        overworld.m_8606_(0, 6000, true, false);
        tick(1);
        assertEquals(ConfigDivineProtection.SKY_STAT_BONUS.get(), TemporaryStats.bonus(PlayerData.get(player), PlayerStat.STRENGTH));
        overworld.m_8606_(6000, 0, false, false);
        tick(1);
        assertEquals(0, TemporaryStats.bonus(PlayerData.get(player), PlayerStat.STRENGTH));
    }

    @Test
    void aMaximumHealthRaisedByTemporaryStatsKeepsItsFullHealthThroughTheNextUpdate() {
        ServerPlayer player = join("Crusch");
        overworld.m_8615_(1000);
        give(player, "sun");
        tick(1);
        // The sun alone must lift maximum health above 20, so that the second raise below starts
        // from an already raised maximum.
        assertTrue(player.m_21233_() > 20, "fortitude raised the maximum");
        player.m_21153_(player.m_21233_());
        // Adding handling raises the bonus again on the next tick. Health, filled to the old
        // maximum, must still equal the new maximum afterwards.
        give(player, "handling");
        tick(1);
        assertTrue(TemporaryStats.bonus(PlayerData.get(player), PlayerStat.COMBAT) > ConfigDivineProtection.CELESTIAL_STAT_BONUS.get());
        assertEquals(player.m_21233_(), player.m_21223_(), 1e-6);
    }

    @Test
    void swiftRunningBuildsMomentumForPlayersAndMobs() {
        ServerPlayer player = join("Garfiel");
        give(player, "swift_running");
        double speed = player.m_21133_(Attributes.f_22279_);
        player.m_6858_(true);
        // Exactly the ramp-up tick count must reach the peak state on the client. Exactly the
        // ramp-down count must restore the base speed within 1e-9.
        tick(ConfigDivineProtection.SWIFT_RUNNING_RAMP_UP_TICKS.get());
        assertTrue(ClientSwiftRunningState.isAtPeak());
        assertTrue(player.m_21133_(Attributes.f_22279_) > speed);
        // Momentum adds step height as well as speed, and both come from the same peak.
        assertTrue(player.m_21133_(ForgeMod.STEP_HEIGHT_ADDITION.get()) > 0);
        player.m_6858_(false);
        tick(ConfigDivineProtection.SWIFT_RUNNING_RAMP_DOWN_TICKS.get());
        assertFalse(ClientSwiftRunningState.isAtPeak());
        assertEquals(speed, player.m_21133_(Attributes.f_22279_), 1e-9);

        // The zombie stands far from the origin and is given a target, then ticked directly five
        // times. Its speed must rise above its own starting value.
        Zombie zombie = zombie(10, 10);
        DivineProtections.grantTo(zombie, SwiftRunning.PROTECTION_ID);
        double mobSpeed = zombie.m_21133_(Attributes.f_22279_);
        zombie.m_6710_(player);
        for (int i = 0; i < 5; i++) zombie.m_8119_();
        assertTrue(zombie.m_21133_(Attributes.f_22279_) > mobSpeed);
    }

    @Test
    void windReadingAsksJudgesTheAnswerSensesAroundAndFindsTheWayOut() {
        ServerPlayer asker = join("Otto");
        ServerPlayer answerer = join("Meili");
        give(asker, "wind_reading");
        give(answerer, "wind_reading", "lakes");
        faceSouth(asker);
        // The answerer stands three blocks in front of the asker, who faces south, so the question
        // reaches that player.
        answerer.m_6034_(0, 64, 3);
        WindReading.handleAsk(asker, "has_protection");
        QuestionPromptScreen prompt = assertInstanceOf(QuestionPromptScreen.class, Minecraft.getInstance().f_91080_);
        // Clicks the prompt's "no" button on the client. Because the answerer holds lakes, "no" to
        // has_protection is a lie, reported with the answerer's name and answer.
        prompt.widgets().stream().filter(w -> w.m_6035_().getString().equals("hahueuh.question.no")).findFirst().orElseThrow().m_5716_(0, 0);
        assertTrue(said(asker.chat(), 0).contains("wind_reading_lie[Meili, hahueuh.question.no]"));
        // Asking the same player again right away is refused as recently asked.
        WindReading.handleAsk(asker, "has_protection");
        assertTrue(said(asker.actionBar(), 0).contains("wind_reading_recently_asked"));

        // A listed mob answers at once; the verdict reaches the asker's client.
        cfg(ConfigDivineProtection.WIND_READING_ANSWERABLE, List.of("minecraft:zombie"));
        // Moves the asker out of the way, then faceSouth puts the answerer at the origin facing
        // the zombie spawned three blocks south.
        asker.m_6034_(3, 64, -3);
        faceSouth(answerer);
        Zombie zombie = zombie(0, 3);
        WindReading.handleAsk(answerer, "has_protection");
        // The verdict is looked up on the client by the zombie's entity id and the client's game
        // time, so the mob must have answered within this same call.
        assertNotNull(ClientWindReadingState.verdictFor(zombie.m_19879_(), Minecraft.getInstance().f_91073_.m_46467_()));
        assertTrue(said(answerer.actionBar(), 0).contains("wind_reading_"));

        tick(10);
        // After ten ticks the client's detected set must hold the asker's entity id.
        assertTrue(ClientWindReadingState.detected().contains(asker.m_19879_()));

        // Drafts: under open sky, walled in, and in a tunnel with a way out.
        WindReading.handleVisualizeDrafts(answerer);
        assertTrue(said(answerer.actionBar(), 0).contains("drafts_outside"));
        // Builds a solid box from x -1 to 9, with height 63 to 66 and z -1 to 1. The next line
        // hollows a tunnel nine blocks long and two high along z 0 with no opening, which gives no
        // exit.
        fill(-1, 63, -1, 9, 66, 1, Blocks.f_50069_);
        fill(0, 64, 0, 8, 65, 0, Blocks.f_50016_);
        answerer.m_6034_(0.5, 64, 0.5);
        WindReading.handleVisualizeDrafts(answerer);
        assertTrue(said(answerer.actionBar(), 0).contains("drafts_no_exit"));
        give(answerer, "drafts");
        // Opens the roof above the tunnel's far end, so that a route exists once drafts is
        // granted.
        fill(8, 66, 0, 8, 66, 0, Blocks.f_50016_);
        int before = answerer.actionBar().size();
        Drafts.handleDetectExit(answerer);
        // A found route adds no action-bar line after the recorded count, so said must give an
        // empty string from that index. A cooldown is still recorded.
        assertEquals("", said(answerer.actionBar(), before), "a route, no complaint");
        assertTrue(ProtectionCooldowns.captureCooldownRemaining(server, HahUeuhAbilities.DETECT_EXIT_ABILITY).containsKey(answerer.m_20148_()));
    }

    @Test
    void windRunningDashesOnACooldownAndTrailsGusts() {
        ServerPlayer player = join("Halibel");
        give(player, "wind_running");
        faceSouth(player);
        WindRunning.handleDash(player);
        // Facing south from faceSouth, the dash puts its full configured strength into the
        // velocity component checked here.
        assertEquals(ConfigDivineProtection.WIND_RUNNING_DASH_STRENGTH.get(), player.m_20184_().f_82481_, 1e-6);
        assertTrue(ProtectionCooldowns.captureCooldownRemaining(server, HahUeuhAbilities.WIND_DASH_ABILITY).containsKey(player.m_20148_()));
        player.m_6858_(true);
        overworld.particles.clear();
        // Gusts are expected within two ticks under the state set two lines above, counted only
        // from the cleared particle list.
        tick(2);
        assertTrue(overworld.particles.contains(ParticleTypes.f_123796_), "gusts");
    }

    @Test
    void odLagnaCountsDeedsToTheThresholdMendsAndGrantsOrRemovesOnRequest() {
        // The threshold is three deeds. The loop asserts non-ownership before each bone meal,
        // including the third, so the grant must come from the third deed and not earlier.
        cfg(ConfigDivineProtection.OD_LAGNA_ACTIONS_TO_LEARN, 3);
        ServerPlayer player = join("Echidna");
        give(player, "od_lagna");
        overworld.m_7731_(new BlockPos(0, 64, 0), Blocks.f_50092_.m_49966_(), 2);
        for (int deed = 1; deed <= 3; deed++) {
            assertFalse(DivineProtections.owns(player, Vegetation.PROTECTION_ID));
            BoneMealItem.applyBonemeal(new ItemStack(Items.f_42499_), overworld, new BlockPos(0, 64, 0), player);
            // Any other grant or revoke keeps the tally.
            if (deed == 1) give(player, "lakes");
        }
        assertTrue(DivineProtections.owns(player, Vegetation.PROTECTION_ID));
        assertTrue(said(player.chat(), 0).contains("od_lagna_earned"));

        player.m_36324_().m_38705_(17);
        for (int level = 1; level <= 3; level++) {
            cfg(ConfigDivineProtection.OD_LAGNA_MENDING_LEVEL, level);
            // Removes the effect checked after the blessed meal, so the healing seen over each
            // 20-tick wait comes from mending at the configured level.
            player.m_21195_(MobEffects.f_19605_);
            player.m_21153_(5);
            tick(20);
            assertTrue(player.m_21223_() > 5, "mended at level " + level);
        }

        // A chance of 100.0 grants every request. The second request, sent right after, is stopped
        // by the cooldown before any roll.
        cfg(ConfigDivineProtection.OD_LAGNA_REQUEST_CHANCE, 100.0);
        OdLagnaRequests.openRequest(player);
        assertInstanceOf(OdLagnaChoiceScreen.class, Minecraft.getInstance().f_91080_);
        // The requestable list is read before sending, because granting changes it. Index 0 in the
        // packet refers to this entry.
        ResourceLocation first = OdLagnaRequests.requestable(player).get(0);
        ModNetworking.CHANNEL.sendToServer(new OdLagnaChoosePacket(OdLagnaRequests.MODE_REQUEST, 0));
        assertTrue(DivineProtections.owns(player, first));
        assertTrue(said(player.chat(), 0).contains("od_lagna_request_granted"));
        ModNetworking.CHANNEL.sendToServer(new OdLagnaChoosePacket(OdLagnaRequests.MODE_REQUEST, 0));
        assertTrue(said(player.actionBar(), 0).contains("protection_ability_cooldown"), "the request cools down");

        OdLagnaRequests.openRemove(player);
        assertInstanceOf(OdLagnaChoiceScreen.class, Minecraft.getInstance().f_91080_);
        ResourceLocation removed = OdLagnaRequests.removable(player).get(0);
        ModNetworking.CHANNEL.sendToServer(new OdLagnaChoosePacket(OdLagnaRequests.MODE_REMOVE, 0));
        assertFalse(DivineProtections.owns(player, removed));
        assertTrue(said(player.chat(), 0).contains("od_lagna_removed"));

        cfg(ConfigDivineProtection.OD_LAGNA_REQUEST_CHANCE, 0.0);
        // Clears the cooldown left by the granted request, so the chance of 0.0 is what refuses
        // this one.
        ProtectionCooldowns.clearFor(player);
        ResourceLocation refused = OdLagnaRequests.requestable(player).get(0);
        ModNetworking.CHANNEL.sendToServer(new OdLagnaChoosePacket(OdLagnaRequests.MODE_REQUEST, 0));
        assertFalse(DivineProtections.owns(player, refused));
        assertTrue(said(player.chat(), 0).contains("od_lagna_request_refused"));
    }

    @Test
    void odLagnaHoldersEarnByPlantingCookingChattingTakingEffectsAndBeingAttacked() {
        // A threshold of 1 turns each qualifying deed into an immediate grant. The first two deeds
        // must grant nothing because they do not qualify.
        cfg(ConfigDivineProtection.OD_LAGNA_ACTIONS_TO_LEARN, 1);
        ServerPlayer player = join("Sekhmet");
        give(player, "od_lagna");
        BlockPos at = new BlockPos(0, 64, 0);
        MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(overworld, at, Blocks.f_50069_.m_49966_(), player));
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemSmeltedEvent(player, new ItemStack(Items.f_42416_)));
        assertFalse(DivineProtections.owns(player, Vegetation.PROTECTION_ID), "stone grows nothing");
        assertFalse(DivineProtections.owns(player, BlessedFood.ROASTED_FOOD_ID), "iron is no food");

        // Planting, crafting, smelting food, chatting, taking an effect and being attacked by a
        // zombie must together yield all seven listed protections.
        MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(overworld, at, Blocks.f_50092_.m_49966_(), player));
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemCraftedEvent(player, new ItemStack(Items.f_42406_)));
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemSmeltedEvent(player, new ItemStack(Items.f_42580_)));
        MinecraftForge.EVENT_BUS.post(new ServerChatEvent(player));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 100));
        player.m_6469_(player.m_269291_().m_269333_(zombie(2, 0)), 1);
        for (ResourceLocation earned : List.of(Vegetation.PROTECTION_ID, BlessedFood.FLAVOR_KING_ID, BlessedFood.ROASTED_FOOD_ID,
                Telepathy.PROTECTION_ID, Detoxification.PROTECTION_ID, SheddingBlood.PROTECTION_ID, Initiative.PROTECTION_ID))
            assertTrue(DivineProtections.owns(player, earned), earned.toString());
    }
}
