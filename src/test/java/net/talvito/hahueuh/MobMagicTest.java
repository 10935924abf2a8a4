/*
 * Checks the magic systems on a live server through the MobWorld base. It covers mobs' one-time
 * gift roll and recharge, weighted spell draws and channel costs, retaliation that breaks a
 * channel, and a contracted spirit's spell locks and announcements. It also covers players'
 * first-join rolls and gate changes, and the EntityStats and EntityMagic calls for players and
 * mobs alike. magicPig sets the config that makes a pig a full caster and ticks once so the roll
 * happens before gates and mana are forced. Most casting tests pair onlySpells with
 * MOB_CAST_ATTEMPT_SECONDS at 0, so weights and cooldowns alone decide the next cast.
 */
package net.talvito.hahueuh;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraftforge.fml.ModLoader;
import net.talvito.hahueuh.capability.MobWitchFactorData;
import net.talvito.hahueuh.capability.PlayerData;
import net.talvito.hahueuh.magic.Spell;
import net.talvito.hahueuh.magic.SpellRegistry;
import net.talvito.hahueuh.magic.Spells;
import net.talvito.hahueuh.network.GateStatus;
import net.talvito.hahueuh.network.PlayerStat;

/**
 * Magic driven by the game: mobs' gift roll, recharge, weighted casts, retaliation and the Beatrice pack; players'
 * starting magic, gate and spell ceiling; the stat and magic façades for any living entity.
 */
class MobMagicTest extends MobWorld {

    /** A pig born a magic user of every school (pigs made eligible), with a full gate and mana to spare. */
    Pig magicPig() {
        // The config must be in place before the spawn and the tick after it, since the roll reads
        // it then; extra chance 100 with decay 0 grants every school, as the gift-roll test shows.
        ConfigMagic.MOB_MAGIC_ELIGIBLE_ENTITIES.set(List.of("minecraft:pig"));
        ConfigMagic.MOB_MAGIC_USER_CHANCE.set(100.0);
        ConfigMagic.MOB_MAGIC_EXTRA_SCHOOL_DECAY.set(0.0);
        ConfigMagic.MOB_MAGIC_EXTRA_SCHOOL_CHANCE.set(100.0);
        ConfigMagic.MOB_MANA_PER_HEALTH.set(100.0);
        Pig pig = spawn(EntityType.f_20510_, 0, 30);
        // One tick lets the gift roll run first, so the gate and mana set below are what the tests
        // see.
        server.m_5705_();
        EntityMagic.setGateOutput(pig, 10);
        EntityMagic.setGateEfficiency(pig, 10);
        EntityMagic.setMana(pig, 1500);
        return pig;
    }

    static boolean has(Entity e, MobEffect effect, int amplifier) {
        // True only when the effect is present with exactly this amplifier, which tells Vita (0)
        // from El Vita (1); an entity that is not a Mob always gives false.
        return e instanceof Mob m && m.m_21124_(effect) != null && m.m_21124_(effect).m_19564_() == amplifier;
    }

    <T extends Entity> List<T> all(Class<T> type) {
        // Searches a box around the player grown by 100 on every side, wide enough for the casts
        // near (0, 64, 30).
        return level.m_6443_(type, player.m_20191_().m_82400_(100), e -> true);
    }

    @Test
    void anEligibleMobRollsItsGiftOnceAndRechargesEverySecond() {
        ConfigMagic.MOB_MAGIC_USER_CHANCE.set(100.0);
        Zombie zombie = spawn(EntityType.f_20501_, 40, 0);
        // The tick rolls the gift: schools must be non-zero, gate output within 1 to 10 and
        // efficiency at least 1.
        server.m_5705_();
        MobWitchFactorData data = MobWitchFactorData.get(zombie);
        assertTrue(MobMagic.isMagicUser(zombie));
        assertNotEquals(0, data.getMagicSchools());
        assertTrue(data.getGateOutput() >= 1 && data.getGateOutput() <= 10 && data.getGateEfficiency() >= 1);
        // Math.round of capacity × 0.05; a capacity of 300 gives 15 after the first tick and 30
        // after 20 more, so mana recharges once a second.
        int gain = Math.round(MobMagic.capacity(zombie) * 0.05F);
        assertEquals(gain, data.getManaCurrent());
        ticks(20);
        assertEquals(2 * gain, data.getManaCurrent());

        // Dropping the chance afterwards must not re-roll the zombie already rolled; the new
        // zombie is marked as rolled but gets no schools.
        ConfigMagic.MOB_MAGIC_USER_CHANCE.set(0.0);
        int schools = data.getMagicSchools();
        Zombie other = spawn(EntityType.f_20501_, 40, 5);
        server.m_5705_();
        assertEquals(schools, data.getMagicSchools());
        assertTrue(MobMagic.isMagicUser(zombie));
        assertEquals(1, MobWitchFactorData.get(other).getMagicRolled(), "rolled, not a user");
        assertEquals(0, MobWitchFactorData.get(other).getMagicSchools());
    }

    @Test
    void giftRollChancesGiveOneSchoolAndExtrasByADecayingChance() {
        ConfigMagic.MOB_MAGIC_USER_CHANCE.set(100.0);
        ConfigMagic.MOB_MAGIC_EXTRA_SCHOOL_CHANCE.set(0.0);
        // Extra chance 0 gives exactly one school bit; extra chance 100 with decay 100 gives
        // exactly two, so the chance is gone after one extra; decay 0 keeps it at 100 and every
        // element is granted.
        assertEquals(1, Integer.bitCount(roll()));
        ConfigMagic.MOB_MAGIC_EXTRA_SCHOOL_CHANCE.set(100.0);
        ConfigMagic.MOB_MAGIC_EXTRA_SCHOOL_DECAY.set(100.0);
        assertEquals(2, Integer.bitCount(roll()));
        ConfigMagic.MOB_MAGIC_EXTRA_SCHOOL_DECAY.set(0.0);
        assertEquals(MagicSchool.ELEMENTS.length, Integer.bitCount(roll()));
    }

    private int roll() {
        // The mob is created without being added to the level and rolled directly, so each call is
        // a fresh roll under the current config.
        Zombie zombie = EntityType.f_20501_.m_20615_(level);
        assertTrue(MobMagic.ensureRolled(zombie));
        return MobWitchFactorData.get(zombie).getMagicSchools();
    }

    @Test
    void aMagicMobChannelsAndCastsEachSpellAtItsTarget() {
        Pig caster = magicPig();
        Pig target = spawn(EntityType.f_20510_, 3, 30);
        caster.m_6710_(target);
        // With attempt seconds at 0, the weighted draw is the only check on casting in the loop
        // below.
        ConfigMagic.MOB_CAST_ATTEMPT_SECONDS.set(0);
        record Cast(String spell, BooleanSupplier seen) {}
        // Each spell is tried alone with mana refilled to 1500, for up to 150 ticks, and must
        // spend mana. Holes and spikes are then removed and target.m_21219_ is called, so the next
        // check counts from zero; the exact counts of 1 hole and 3 or 6 spikes depend on that.
        for (Cast cast : List.of(
                new Cast("shamak", () -> has(target, ModEffects.SENSORY_DEPRIVATION.get(), 0)),
                new Cast("el_shamak", () -> has(target, ModEffects.BODILY_DISCONNECT.get(), 0)),
                new Cast("ul_shamak", () -> holes(false) == 1),
                new Cast("al_karum", () -> holes(true) == 1),
                new Cast("minya", () -> all(MinyaSpikeEntity.class).size() == 3),
                new Cast("el_minya", () -> all(MinyaSpikeEntity.class).size() == ConfigMagicYin.EL_MINYA_STAKE_COUNT.get()),
                new Cast("ul_minya", () -> all(MinyaSpikeEntity.class).size() == 6),
                new Cast("vita", () -> has(target, ModEffects.INCREASED_GRAVITY.get(), 0)),
                new Cast("el_vita", () -> has(target, ModEffects.INCREASED_GRAVITY.get(), 1)))) {
            onlySpells(cast.spell());
            EntityMagic.setMana(caster, 1500);
            assertTrue(tickUntil(150, cast.seen()), cast.spell());
            assertTrue(MobMagic.mana(caster) < 1500, cast.spell());
            all(Entity.class).stream().filter(e -> e instanceof BlackHoleEntity || e instanceof MinyaSpikeEntity).forEach(Entity::m_146870_);
            target.m_21219_();
        }
    }

    /**
     * Reads the Empowered flag by saving each hole into a fresh CompoundTag, which separates Ul
     * Shamak holes from Al Karum ones.
     */
    private long holes(boolean empowered) {
        return all(BlackHoleEntity.class).stream().filter(h -> h.m_20240_(new CompoundTag()).m_128471_("Empowered") == empowered).count();
    }

    @Test
    void spellWeightsChooseAmongUsableSpellsAndChannelsSpendTheEfficiencyScaledCost() {
        Pig caster = magicPig();
        Pig target = spawn(EntityType.f_20510_, 3, 30);
        caster.m_6710_(target);
        ConfigMagic.MOB_CAST_ATTEMPT_SECONDS.set(0);
        onlySpells();
        // With every weight at zero no spell is drawn, so 40 ticks leave the target with no
        // effects.
        assertFalse(tickUntil(40, () -> !target.m_21220_().isEmpty()));
        onlySpells("shamak", "minya");
        assertTrue(tickUntil(20, () -> has(target, ModEffects.SENSORY_DEPRIVATION.get(), 0)));
        assertTrue(all(MinyaSpikeEntity.class).isEmpty());
        // Shamak rests for 8 seconds, so the next draw falls to Minya.
        assertTrue(tickUntil(40, () -> all(MinyaSpikeEntity.class).size() == 3));

        // The channel: cost = total mana x baseline / efficiency, drained over total / output ticks.
        Pig plain = spawn(EntityType.f_20510_, 6, 30);
        // A new MobSpellCasting is driven by hand with no server tick, so each tick(plain) call is
        // one step of the channel.
        MobSpellCasting casting = new MobSpellCasting();
        Spell shamak = SpellRegistry.get(Spells.SHAMAK).orElseThrow();
        EntityMagic.setGateOutput(plain, 2);
        EntityMagic.setGateEfficiency(plain, 2);
        MobMagic.setMana(plain, 60);
        // Traced from the assertions: output 2 fails the flow check even with 60 mana. At output
        // 10, 49 mana cannot pay and 60 can; 60 − 10 = 50 is spent over 10 calls at 5 each,
        // leaving 15 after 9 calls and 10 after the tenth, when the channel ends.
        assertFalse(casting.tryStart(plain, shamak, target), "flow 1 against output 2 reaches the fail ratio");
        EntityMagic.setGateOutput(plain, 10);
        MobMagic.setMana(plain, 49);
        assertFalse(casting.canAfford(plain, shamak));
        MobMagic.setMana(plain, 60);
        assertTrue(casting.tryStart(plain, shamak, caster));
        for (int i = 0; i < 9; i++) casting.tick(plain);
        assertTrue(casting.isCasting(plain));
        assertEquals(15, MobMagic.mana(plain));
        casting.tick(plain);
        assertFalse(casting.isCasting(plain));
        assertEquals(10, MobMagic.mana(plain));
        // The cooldown runs 160 ticks from the last channel tick: still on at +159 and off at
        // +160, the 8 seconds noted above.
        assertTrue(casting.isOnCooldown(plain, shamak, level.m_46467_() + 159));
        assertFalse(casting.isOnCooldown(plain, shamak, level.m_46467_() + 160));
    }

    @Test
    void aMobWithYinAndFireThatLosesFireStillCastsYinSpells() {
        ConfigMagic.MOB_MANA_PER_HEALTH.set(100.0);
        Pig caster = spawn(EntityType.f_20510_, 0, 30);
        Pig target = spawn(EntityType.f_20510_, 3, 30);
        EntityMagic.grantSchool(caster, MagicSchool.YIN, true);
        EntityMagic.grantSchool(caster, MagicSchool.FIRE, true);
        // Granting FIRE and then revoking it leaves YIN alone; Shamak must still land within 40
        // ticks.
        EntityMagic.grantSchool(caster, MagicSchool.FIRE, false);
        EntityMagic.setGateOutput(caster, 10);
        EntityMagic.setGateEfficiency(caster, 10);
        EntityMagic.setMana(caster, 1500);
        caster.m_6710_(target);
        ConfigMagic.MOB_CAST_ATTEMPT_SECONDS.set(0);
        onlySpells("shamak");
        assertTrue(tickUntil(40, () -> has(target, ModEffects.SENSORY_DEPRIVATION.get(), 0)));
    }

    @Test
    void aGateOutputSetOnANewPlayerReadsBackAsSet() {
        // A range so wide that a re-roll does not land on the value set.
        ConfigMagic.GATE_OUTPUT_MAX.set(1000);
        // setGateOutput returns the value it keeps; with the maximum at 1000, 777 is neither
        // clamped nor replaced.
        assertEquals(777, EntityMagic.setGateOutput(player, 777));
        assertEquals(777, EntityMagic.gateOutput(player));
    }

    @Test
    void aHitMagicMobStopsChannellingAndTurnsOnItsAttackerForTheConfiguredTime() {
        Pig caster = magicPig();
        Pig target = spawn(EntityType.f_20510_, 3, 30);
        // Two seconds is 40 ticks: 1 tick, then 30, then at most 10 more must bring the caster's
        // target back to null.
        ConfigMagic.MOB_MAGIC_RETALIATION_SECONDS.set(2);
        onlySpells("el_shamak");
        caster.m_6710_(target);
        // Waits until the caster's f_19797_ reaches 65; mana below 1500 then shows a channel is
        // running when the hit comes.
        tickUntil(80, () -> caster.f_19797_ == 65);
        assertTrue(MobMagic.mana(caster) < 1500, "channelling El Shamak");
        player.m_6034_(0, 64, 28);
        // The hit must leave a HurtByTargetGoal among the caster's listed goals, and one tick
        // later the caster targets the player.
        player.m_5706_(caster);
        assertTrue(caster.f_21346_.m_148105_().stream().anyMatch(g -> g.m_26015_() instanceof HurtByTargetGoal));
        server.m_5705_();
        assertSame(player, caster.m_5448_());
        // 30 ticks under a condition that never holds, only to pass time; the dropped El Shamak
        // must never reach the first target.
        tickUntil(30, () -> false);
        assertFalse(target.m_21023_(ModEffects.BODILY_DISCONNECT.get()));
        assertTrue(tickUntil(10, () -> caster.m_5448_() == null));
    }

    @Test
    void aContractedSpiritCastsOnlyUnlockedSpellsAnnouncingThemAndJoinsItsOwnersFights() {
        // The player's named-spirit flags are built from 0 with only BEATRICE set, before the
        // contract is made.
        PlayerData.get(player).setNamedSpirits(SpiritContracts.withNamed(0, NamedSpirit.BEATRICE, true));
        BeatriceEntity beatrice = spawn(ModEntities.BEATRICE.get(), 2, 0);
        beatrice.contractTo(player);
        Zombie zombie = spawn(EntityType.f_20501_, 5, 0);
        // No tick follows: the spirit must take up its owner's target at once.
        player.m_5706_(zombie);
        assertSame(zombie, beatrice.m_5448_());

        // Shamak's catalogue slot is locked; with both Yin spells weighted, only El Shamak may
        // land, and the first chat line after before must announce it as <name> key!.
        SpiritAbilityLocks.setLocked(player, NamedSpirit.BEATRICE, MobSpells.catalogueIndex(Spells.SHAMAK), true);
        onlySpells("shamak", "el_shamak");
        ConfigMagic.MOB_CAST_ATTEMPT_SECONDS.set(0);
        EntityMagic.setMana(beatrice, 100000);
        int before = player.chat().size();
        assertTrue(tickUntil(60, () -> zombie.m_21023_(ModEffects.BODILY_DISCONNECT.get())));
        assertFalse(zombie.m_21023_(ModEffects.SENSORY_DEPRIVATION.get()));
        assertEquals("<" + beatrice.m_5446_().getString() + "> hahueuh.ability.el_shamak!",
                player.chat().get(before).getString());
    }

    @Test
    void firstJoinRollsStartingMagicAndGateWhichProtectionsThenReshape() {
        // With all three chances at 0, the player gets every element and an OPEN gate on both
        // server and client, one granted message per element and one gate message; a second
        // ensureRolled adds no messages.
        ConfigMagic.STARTING_MAGIC_NONE_CHANCE.set(0.0);
        ConfigMagic.STARTING_MAGIC_DECAY.set(0.0);
        ConfigMagic.STARTING_GATE_DEFECTIVE_CHANCE.set(0.0);
        ServerPlayer mage = ModLoader.logIn(server, "Roswaal");
        PlayerData data = PlayerData.get(mage);
        for (MagicSchool school : MagicSchool.ELEMENTS) assertTrue(school.rolledNatively(data), school.id);
        assertEquals(GateStatus.OPEN, data.getGateStatus());
        assertEquals(GateStatus.OPEN, PlayerData.get(Minecraft.getInstance().f_91074_).getGateStatus());
        List<String> told = mage.chat().stream().map(Component::getString).toList();
        assertEquals(MagicSchool.ELEMENTS.length, told.stream().filter(m -> m.startsWith("hahueuh.message.starting_magic_granted")).count());
        assertEquals(1, told.stream().filter(m -> m.startsWith("hahueuh.message.starting_gate")).count());
        StartingMagic.ensureRolled(mage);
        assertEquals(told.size(), mage.chat().size());

        // With the none chance at 100 the player gets no school and a PARTLY_OPEN gate; a FIRE
        // affinity protection then opens it.
        ConfigMagic.STARTING_MAGIC_NONE_CHANCE.set(100.0);
        ServerPlayer plain = ModLoader.logIn(server, "Otto");
        assertFalse(MagicSchool.YIN.rolledNatively(PlayerData.get(plain)));
        assertEquals(GateStatus.PARTLY_OPEN, PlayerData.get(plain).getGateStatus());
        DivineProtections.grantTo(plain, MagicSchool.FIRE.affinityProtectionId());
        assertEquals(GateStatus.OPEN, PlayerData.get(plain).getGateStatus());

        // Sorcery sets output and efficiency to 10; Od Lagna makes the gate DEFECTIVE with output
        // 1, and a later WATER affinity does not lift that.
        DivineProtections.grantTo(mage, Sorcery.PROTECTION_ID);
        assertEquals(10, data.getGateOutput());
        assertEquals(10, data.getGateEfficiency());
        DivineProtections.grantTo(plain, OdLagna.PROTECTION_ID);
        assertEquals(GateStatus.DEFECTIVE, PlayerData.get(plain).getGateStatus());
        assertEquals(1, PlayerData.get(plain).getGateOutput());
        DivineProtections.grantTo(plain, MagicSchool.WATER.affinityProtectionId());
        assertEquals(GateStatus.DEFECTIVE, PlayerData.get(plain).getGateStatus());

        // The native spell ceiling climbs with the MAGIC level: 250, then 500 at 10, 750 at 20, 1500 at 30.
        EntityStats.setCapacity(mage, PlayerStat.MAGIC, 10);
        // Level 25 falls between 20 and 30, so it expects 750. For each ceiling, YIN allows spells
        // up to it and refuses one above it.
        int[][] levelAndCap = {{1, 250}, {10, 500}, {25, 750}, {30, 1500}};
        for (int[] c : levelAndCap) {
            EntityStats.setLevel(mage, PlayerStat.MAGIC, c[0]);
            assertEquals(c[1], NativeSpellAccess.ceiling(mage));
            assertTrue(SpiritSpellAccess.allows(mage, MagicSchool.YIN, c[1]) && !SpiritSpellAccess.allows(mage, MagicSchool.YIN, c[1] + 1));
        }
    }

    @Test
    void entityStatsAndMagicGetSetAndRerollForPlayersAndMobs() {
        Zombie zombie = spawn(EntityType.f_20501_, 40, 0);
        for (LivingEntity entity : List.of(player, zombie)) {
            EntityStats.ensureRolled(entity);
            // A capacity of 99 comes back clamped to 10; going from level 1 to 31 must add exactly
            // 3.0 to the attack attribute, 0.1 per level.
            assertEquals(10, EntityStats.setCapacity(entity, PlayerStat.STRENGTH, 99));
            EntityStats.setLevel(entity, PlayerStat.STRENGTH, 1);
            double weak = entity.m_21133_(Attributes.f_22281_);
            EntityStats.setLevel(entity, PlayerStat.STRENGTH, 31);
            assertEquals(31, EntityStats.get(entity, PlayerStat.STRENGTH).level());
            assertEquals(weak + 3.0, entity.m_21133_(Attributes.f_22281_), 1e-6);
            EntityStats.reroll(entity);
            assertTrue(EntityStats.get(entity, PlayerStat.STRENGTH).rolled());

            assertTrue(EntityMagic.gateOutput(entity) >= 1);
            // An output of 50 is clamped to 10 here, because the config was reset after the
            // earlier test that raised the maximum to 1000.
            assertEquals(10, EntityMagic.setGateOutput(entity, 50));
            assertEquals(10, EntityMagic.gateOutput(entity));
            assertEquals(3, EntityMagic.setGateEfficiency(entity, 3));
            assertEquals(3, EntityMagic.gateEfficiency(entity));
            assertEquals(40, EntityMagic.setMana(entity, 40));
            assertEquals(40, EntityMagic.mana(entity));
            assertTrue(EntityMagic.maxMana(entity) > 0);
            // Granting WIND through the same call must show as an acquired school on the player
            // and make the zombie a magic user.
            EntityMagic.grantSchool(entity, MagicSchool.WIND, true);
        }
        assertTrue(MagicSchool.WIND.acquiredBy(PlayerData.get(player)));
        assertTrue(MobMagic.hasSchool(zombie, MagicSchool.WIND) && MobMagic.isMagicUser(zombie));
    }
}
