/*
 * Runs mob-held protections on a live server and checks what they visibly do. Each test spawns
 * mobs with protections through the base class's spawn, ticks the server a set number of times,
 * then asserts on positions, targets, mounts, stat bonuses, contracts or copied data. The
 * configure override runs before the server starts, so no mob here gets magic from the gift roll;
 * only the protection under test can grant it. The assertions depend on exact tick counts, so
 * changing a cooldown or duration default can move several of them at once.
 */
package net.talvito.hahueuh;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingConversionEvent;
import net.talvito.hahueuh.capability.MobWitchFactorData;
import net.talvito.hahueuh.network.PlayerStat;
import net.talvito.hahueuh.network.WitchFactorAuthority;

/** What mobs do with their divine protections on the living tick, their lessons, contracts and conversions. */
class MobAbilitiesTest extends MobWorld {
    @Override
    void configure() {
        // At zero no spawned mob gets magic by the gift roll, so the gathering-spirits test can
        // expect magic to vanish when the contract ends.
        ConfigMagic.MOB_MAGIC_USER_CHANCE.set(0.0);
    }

    @Test
    void cloudsHoverVegetationBonemealsAndAirDashLunges() {
        ConfigDivineProtection.CLOUDS_LEVEL.set(67.0);
        ConfigDivineProtection.MOB_REVITALIZE_CHANCE.set(100.0);
        Zombie floater = spawn(EntityType.f_20501_, 100, 100, Clouds.PROTECTION_ID);
        // faller matches floater but holds no Clouds, so it is the control: after 80 ticks it must
        // be back at y 64 while floater stays above the level 67 set above.
        Zombie faller = spawn(EntityType.f_20501_, 110, 100);
        Zombie gardener = spawn(EntityType.f_20501_, 120, 100, Vegetation.PROTECTION_ID);
        // The crop is placed at gardener's own block, which is the BlockPos(120, 64, 100) read
        // back after one tick; with MOB_REVITALIZE_CHANCE at 100 its age must reach at least 2.
        level.m_46597_(gardener.m_20183_(), Blocks.f_50092_.m_49966_());
        Pig dasher = spawn(EntityType.f_20510_, 100, 120, AirDashing.PROTECTION_ID);
        dasher.m_6710_(spawn(EntityType.f_20510_, 110, 120));
        floater.m_20256_(new Vec3(0, 1.2, 0));
        faller.m_20256_(new Vec3(0, 1.2, 0));
        ticks(1);
        assertTrue(level.m_8055_(new BlockPos(120, 64, 100)).m_61143_(CropBlock.f_52244_) >= 2);
        assertTrue(dasher.m_20185_() > 101.5 && dasher.m_20186_() > 64.3, dasher.toString());
        ticks(1);
        // The second tick must give exactly 64.4 + 0.32 × 0.98 = 64.7136 within 1e-6; a fresh
        // lunge inside the cooldown would push y past this.
        assertEquals(64.4 + 0.32 * 0.98, dasher.m_20186_(), 1e-6, "no second dash within the cooldown");
        ticks(80);
        // Both checks come after 80 ticks: floater above 67 and its f_19789_ at zero.
        assertTrue(floater.m_20186_() > 67 && floater.f_19789_ == 0, floater.toString());
        assertEquals(64, faller.m_20186_(), 1e-6);
    }

    @Test
    void aChasingZombieKeepsItsAirDashLungeAndAHitsKnockback() {
        Zombie dasher = spawn(EntityType.f_20501_, 10, 0, AirDashing.PROTECTION_ID);
        Zombie walker = spawn(EntityType.f_20501_, -10, 0);
        dasher.m_6710_(player);
        walker.m_6710_(player);
        ticks(10);
        // Both zombies start 10 blocks from the player on opposite sides, so each side of the
        // check is distance covered: dasher must have gone over 2 blocks further than walker in
        // the same 10 ticks. Example: walker at −7 has covered 3, so dasher must be below x 5.
        assertTrue(10 - dasher.m_20185_() > walker.m_20185_() + 10 + 2, dasher + " lunged past " + walker);
        double before = walker.m_20185_();
        // A 1.0 hit from the player; five ticks later walker must be more than one block further
        // from the player in x, so the chase does not cancel the knockback.
        walker.m_6469_(player.m_269291_().m_269075_(player), 1.0F);
        ticks(5);
        assertTrue(walker.m_20185_() < before - 1, walker + " pushed back from " + before);
    }

    @Test
    void usurpationStealsAProtectionAndTellsTheRobbedPlayer() {
        DivineProtections.grantTo(player, Clouds.PROTECTION_ID);
        Zombie thief = spawn(EntityType.f_20501_, 4, 0, Usurpation.PROTECTION_ID);
        thief.m_6710_(player);
        int before = player.chat().size();
        // One tick is enough for the theft; the chat size is read first so only lines added in
        // that tick are searched for the stolen-from key.
        ticks(1);
        assertFalse(DivineProtections.has(player, Clouds.PROTECTION_ID));
        assertTrue(MobProtections.has(thief, Clouds.PROTECTION_ID));
        assertTrue(player.chat().subList(before, player.chat().size()).stream()
                .anyMatch(c -> c.getString().startsWith("hahueuh.message.usurp_stolen_from")));
    }

    @Test
    void ridingAnimalsMountsTheNearestOtherMountNeverItself() {
        Zombie rider = spawn(EntityType.f_20501_, 100, 100, RidingAnimals.PROTECTION_ID);
        Pig mount = spawn(EntityType.f_20510_, 103, 100);
        // lone holds the protection with no other pig near it, so it must stay unmounted rather
        // than pick itself; jockey, 2 blocks from other, must mount that other pig.
        Pig lone = spawn(EntityType.f_20510_, 200, 200, RidingAnimals.PROTECTION_ID);
        Pig jockey = spawn(EntityType.f_20510_, 300, 300, RidingAnimals.PROTECTION_ID);
        Pig other = spawn(EntityType.f_20510_, 302, 300);
        ticks(1);
        assertSame(mount, rider.m_20202_());
        assertNull(lone.m_20202_());
        assertSame(other, jockey.m_20202_());
    }

    @Test
    void telepathyCallsIdleAlliesOfItsKindOntoTheNewTarget() {
        Zombie caller = spawn(EntityType.f_20501_, 100, 100, Telepathy.PROTECTION_ID);
        Zombie ally = spawn(EntityType.f_20501_, 104, 100);
        Skeleton stranger = spawn(EntityType.f_20524_, 104, 104);
        Pig prey = spawn(EntityType.f_20510_, 108, 100);
        // No tick follows: the ally must already report prey straight after this call, and the
        // skeleton, of another kind, must stay untargeted.
        caller.m_6710_(prey);
        assertSame(prey, ally.m_5448_());
        assertNull(stranger.m_5448_());
    }

    @Test
    void teachingLendsLevelsToItselfAndItsKindRenewedUntilItStops() {
        ConfigDivineProtection.MOB_TEACHING_RANGE.set(64.0);
        Zombie teacher = spawn(EntityType.f_20501_, 100, 100, Training.PROTECTION_ID);
        Zombie student = spawn(EntityType.f_20501_, 104, 100);
        Pig pig = spawn(EntityType.f_20510_, 102, 104);
        double damage = student.m_21133_(Attributes.f_22281_);
        ticks(1);
        // The teacher gets 10 in STRENGTH, a same-kind student 5 and the pig none; the student's 5
        // levels add 0.5 to the attribute, the same 0.1 per level that 30 levels adding 3.0 show
        // in MobMagicTest.
        assertEquals(10, MobTeaching.bonusFor(teacher, PlayerStat.STRENGTH));
        assertEquals(5, MobTeaching.bonusFor(student, PlayerStat.STRENGTH));
        assertEquals(0, MobTeaching.bonusFor(pig, PlayerStat.STRENGTH));
        assertEquals(damage + 0.5, student.m_21133_(Attributes.f_22281_), 1e-6);
        ticks(160);
        assertEquals(5, MobTeaching.bonusFor(student, PlayerStat.COMBAT));
        // Once the protection is consumed the lessons are no longer renewed; 125 ticks later the
        // student's COMBAT bonus and attack attribute are back where they started.
        MobProtections.consume(teacher, Training.PROTECTION_ID);
        ticks(125);
        assertEquals(0, MobTeaching.bonusFor(student, PlayerStat.COMBAT));
        assertEquals(damage, student.m_21133_(Attributes.f_22281_), 1e-6);
    }

    @Test
    void gatheringSpiritsBindsTimedBondsLendingSchoolsGateAndChunkMana() {
        onlySpells();
        // One minute is 1200 ticks; with the 1 + 20 ticks run first, the ticks(1200) below goes
        // past the end, so the contract and the magic it lent are gone.
        ConfigSpirit.TEMP_CONTRACT_DURATION_MINUTES.set(1);
        Pig gatherer = spawn(EntityType.f_20510_, 100, 100, GatheringSpirits.PROTECTION_ID);
        gatherer.m_6710_(spawn(EntityType.f_20510_, 104, 100));
        ticks(1);
        assertTrue(MobTempContract.active(gatherer) && MobMagic.isMagicUser(gatherer));
        // The lent school is the first element whose pool is above zero; orElseThrow fails the
        // test if none was lent.
        MagicSchool lent = Arrays.stream(MagicSchool.ELEMENTS).filter(s -> MobTempContract.current(gatherer, s) > 0).findFirst().orElseThrow();
        assertTrue(MobMagic.hasSchool(gatherer, lent));
        assertTrue(MobMagic.outputFor(gatherer, lent) > MobMagic.output(gatherer));
        int full = MobTempContract.current(gatherer, lent);
        // Spending 10 on the lent school draws from the contract pool, which must drop by exactly
        // 10.
        MobMagic.spendFor(gatherer, lent, 10);
        assertEquals(full - 10, MobTempContract.current(gatherer, lent));
        int chunk = ChunkManaData.available(level.m_46745_(gatherer.m_20183_()));
        // Over 20 ticks the pool climbs back above full − 10 while the chunk's available mana
        // falls, so the refill is taken from the chunk.
        ticks(20);
        assertTrue(MobTempContract.current(gatherer, lent) > full - 10);
        assertTrue(ChunkManaData.available(level.m_46745_(gatherer.m_20183_())) < chunk);
        ticks(1200);
        assertFalse(MobTempContract.active(gatherer));
        assertFalse(MobMagic.isMagicUser(gatherer));
    }

    @Test
    void aConvertedMobKeepsItsProtectionsStatsMagicManaAndAuthority() {
        Zombie zombie = spawn(EntityType.f_20501_, 100, 100, Clouds.PROTECTION_ID);
        EntityMagic.grantSchool(zombie, MagicSchool.YIN, true);
        EntityMagic.setMana(zombie, 42);
        MobWitchFactorData.get(zombie).setAuthority(WitchFactorAuthority.SLOTH);
        HahUeuh.SLOTH_COMPAT.setScore(zombie.m_20148_(), 7);
        var stats = MobStats.of(zombie);
        // The outcome is only created, not placed in the level; posting the Post event alone must
        // carry protections, stats, schools, mana, authority and the sloth score onto it.
        Skeleton outcome = EntityType.f_20524_.m_20615_(level);
        MinecraftForge.EVENT_BUS.post(new LivingConversionEvent.Post(zombie, outcome));
        assertTrue(MobProtections.has(outcome, Clouds.PROTECTION_ID));
        assertEquals(stats.get(PlayerStat.STRENGTH), MobStats.of(outcome).get(PlayerStat.STRENGTH));
        assertTrue(MobMagic.isMagicUser(outcome) && MobMagic.hasSchool(outcome, MagicSchool.YIN));
        assertEquals(42, MobMagic.mana(outcome));
        assertEquals(WitchFactorAuthority.SLOTH, MobWitchFactor.authorityOf(outcome));
        assertEquals(7, HahUeuh.SLOTH_COMPAT.getScore(outcome.m_20148_()));
    }
}
