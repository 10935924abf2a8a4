/*
 * Tests protections that stop, dodge or share harm, using the base class to join players, give
 * protections, set config and read chat. The hit and strike helpers deal a single hit and measure
 * health, so each test can see whether damage was stopped, dodged or split. TrackedArrow supplies
 * the ProjectileTracker data that arrow evasion reads. The tests cover immunities, the order of
 * dodges, refused effects, arrow evasion and falls, the Phoenix revive screen and how it ends, the
 * Sword Saint's sword and succession, Death God wounds, and Trisection sharing and its HUD.
 */
package net.talvito.hahueuh;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityStruckByLightningEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.ModLoader;
import net.talvito.hahueuh.client.gui.PhoenixReviveScreen;
import net.talvito.hahueuh.network.ClientSwordSaintGlowState;
import net.talvito.hahueuh.network.ClientTrisectionGlowState;

/** Protections that turn harm aside: the attack hub, immunities, falls, revives, the Sword Saint, wounds, sharing. */
class ProtectionDefenceTest extends ProtectionWorld {

    /** What the ProjectileMixin adds to a projectile, for the stand-in that applies no mixins. */
    static class TrackedArrow extends Arrow implements ProjectileTracker {
        /**
         * The arrow's position read once, right after the super call places it, so it records
         * where the arrow started.
         */
        private final Vec3 origin;
        /**
         * The id of the last victim that evaded; −1 before any evasion.
         */
        private int evadedBy = -1;

        TrackedArrow(Level level, LivingEntity shooter) {
            super(level, shooter);
            origin = m_20182_();
        }

        @Override public Vec3 hahueuh$origin() { return origin; }
        /**
         * True only when the id differs from the last one stored, which it then stores: 7 gives
         * true, 7 again false, 9 true, then 7 true, since only one id is kept.
         */
        @Override public boolean hahueuh$firstEvasionOf(int victimId) {
            boolean first = evadedBy != victimId;
            evadedBy = victimId;
            return first;
        }
        /**
         * Gravity suppression always reads as off, and setting it does nothing.
         */
        @Override public boolean hahueuh$gravitySuppressed() { return false; }
        @Override public void hahueuh$setGravitySuppressed(boolean suppressed) {}
    }

    static boolean hit(LivingEntity victim, DamageSource source) {
        // f_19802_ is zeroed before each hit, so calls made with no ticks between them are judged
        // alike.
        victim.f_19802_ = 0;
        // Only a fall in health counts: a cancelled hit and one reduced to nothing both give
        // false.
        float before = victim.m_21223_();
        victim.m_6469_(source, 2.0F);
        return victim.m_21223_() < before;
    }

    static DamageSource of(ResourceKey<DamageType> type) {
        // With no direct or causing entity, a source built here has no attacker to dodge.
        return new DamageSource(type, null, null);
    }

    Zombie zombie(double x, double z) {
        return EntityType.f_20501_.m_262496_(overworld, BlockPos.m_274561_(x, 64, z), MobSpawnType.MOB_SUMMONED);
    }

    @Test
    void theAttackHubStopsWhatEachImmunityCoversButNotWhatBypassesIt() {
        ServerPlayer player = join("Garfiel");
        Zombie zombie = zombie(2, 0);
        DamageSource burn = player.m_269291_().m_269549_(),
                hotFloor = of(DamageTypes.f_268434_), bolt = player.m_269291_().m_269548_(), voidHit = player.m_269291_().m_269341_();
        // Each source lands before any protection is given, so the false results below come from
        // the protections.
        for (DamageSource s : List.of(burn, hotFloor, bolt)) assertTrue(hit(player, s), s.toString());
        give(player, "sunburn", "sandplay", "lightning_cloud");
        // The player is set alight first, so the check below can show Sunburn putting the fire
        // out.
        player.m_20254_(5);
        for (DamageSource s : List.of(burn, hotFloor, bolt)) assertFalse(hit(player, s), s.toString());
        assertFalse(player.m_6060_(), "Sunburn put the fire out");
        // Lava and the void still land with all three protections held.
        assertTrue(hit(player, of(DamageTypes.f_268546_)), "lava is Sunburn's exception");
        assertTrue(hit(player, voidHit), "the void bypasses every protection");
        // Sword Saint: a physical blow misses, an arrow does not.
        give(player, "sword_saint");
        // A blow from the zombie misses, while an arrow it shoots lands.
        assertFalse(hit(player, player.m_269291_().m_269333_(zombie)));
        assertTrue(hit(player, player.m_269291_().m_269418_(new Arrow(overworld, zombie), zombie)));
        // Lightning Cloud cancels the strike itself.
        assertTrue(MinecraftForge.EVENT_BUS.post(new EntityStruckByLightningEvent(player, null)));
    }

    @Test
    void fireplayStopsFireAndLavaButNotMagic() {
        ServerPlayer player = join("Reinhard");
        give(player, "fireplay");
        // Fire and lava are stopped; magic still hurts.
        for (DamageSource s : List.of(player.m_269291_().m_269549_(), of(DamageTypes.f_268546_))) assertFalse(hit(player, s), s.toString());
        assertTrue(hit(player, player.m_269291_().m_269425_()), "magic is no fire");
    }

    @Test
    void dodgesRunInitiativeThenFirstSightThenSecondComingAndAGuaranteedStrikeSkipsThem() {
        ServerPlayer player = join("Julius");
        Zombie zombie = zombie(2, 0);
        Skeleton skeleton = EntityType.f_20524_.m_262496_(overworld, BlockPos.m_274561_(-2, 64, 0), MobSpawnType.MOB_SUMMONED);
        DamageSource bite = player.m_269291_().m_269333_(zombie);
        // The order follows what each protection negates: Initiative the first hit, First Sight a
        // first-time attacker, after which the same attacker lands; Second Coming then dodges that
        // known attacker. A source with no attacker always lands.
        give(player, "initiative", "first_sight");
        assertFalse(hit(player, bite), "Initiative negates the first hit");
        assertFalse(hit(player, bite), "First Sight dodges a first-time attack");
        assertTrue(hit(player, bite), "First Sight lets a known attack land");
        give(player, "second_coming");
        assertFalse(hit(player, bite), "Second Coming dodges a known attack");
        assertTrue(hit(player, of(DamageTypes.f_268515_)), "no attacker: nothing to dodge");

        // An attacker's guaranteed strike lands through every dodge, once.
        DivineProtections.grantTo(skeleton, Initiative.PROTECTION_ID);
        // The skeleton holds Initiative, so its first shot lands through every dodge; the second
        // is dodged as a known attack.
        DamageSource shot = player.m_269291_().m_269333_(skeleton);
        assertTrue(hit(player, shot));
        assertFalse(hit(player, shot), "the guarantee is spent; Second Coming knows this attack");
        // A damage type a data pack tags to bypass dodges gets none.
        ModDamageTypes.BYPASSES_DODGES.add(DamageTypes.f_268679_);
        // Once the type is added to BYPASSES_DODGES, a hit of that type lands even from the
        // zombie.
        assertTrue(hit(player, new DamageSource(DamageTypes.f_268679_, zombie, zombie)));
    }

    @Test
    void listedEffectsAreRefusedAndArrowsPassAnEvader() {
        ServerPlayer player = join("Anastasia");
        // Each list names one effect; the third effect, on neither list, is still accepted.
        cfg(ConfigDivineProtection.DETOXIFICATION_EFFECTS, List.of("minecraft:blindness"));
        cfg(ConfigDivineProtection.ANTI_MALIGNANCE_EFFECTS, List.of("minecraft:slowness"));
        give(player, "detoxification", "anti_malignance");
        assertFalse(player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 100)));
        assertFalse(player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100)));
        assertTrue(player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 100)));

        player.m_6034_(0, 64, 0);
        // The skeleton stands at z −12 and the arrow is fired toward +z at speed 3, through the
        // player at the origin.
        Skeleton skeleton = EntityType.f_20524_.m_262496_(overworld, BlockPos.m_274561_(0, 64, -12), MobSpawnType.MOB_SUMMONED);
        give(player, "arrow_evasion");
        TrackedArrow arrow = new TrackedArrow(overworld, skeleton);
        arrow.m_6686_(0, 0, 1, 3.0F, 0);
        overworld.m_7967_(arrow);
        float health = player.m_21223_();
        // The arrow is ticked on its own, at most 10 times or until it is removed. Unchanged
        // health and z above 1 show it passed through; a non-zero x velocity shows the sideways
        // dash on the first evasion.
        for (int i = 0; i < 10 && !arrow.m_213877_(); i++) arrow.m_8119_();
        assertEquals(health, player.m_21223_());
        assertTrue(arrow.m_20189_() > 1, "the arrow flew on past");
        assertNotEquals(0.0, player.m_20184_().f_82479_, "the first evasion dashes sideways");
    }

    @Test
    void airDashingCushionsFallsAndDashes() {
        ServerPlayer player = join("Petra");
        give(player, "air_dashing");
        player.m_146926_(0);
        player.m_146922_(0);
        // A 12-block fall with yaw and pitch at 0, so the landing dash points toward +z.
        player.f_19789_ = 12;
        LivingFallEvent fall = new LivingFallEvent(player, 12, 1);
        assertTrue(MinecraftForge.EVENT_BUS.post(fall), "the fall is cancelled");
        assertEquals(0, player.f_19789_);
        assertEquals(0.1, player.m_20184_().f_82480_, 1e-9, "a hurting fall became a landing dash");
        assertTrue(player.m_20184_().f_82481_ > 0);

        // A dash must have a velocity length exactly equal to AIR_DASH_STRENGTH.
        AirDashing.handleDash(player);
        assertEquals(ConfigDivineProtection.AIR_DASH_STRENGTH.get(), player.m_20184_().m_82553_(), 1e-6);
        assertTrue(player.m_21023_(MobEffects.f_19591_));
    }

    private void press(String key) {
        // Clicks the first Button on the current screen whose label string equals key; if none
        // matches, the test fails.
        for (AbstractWidget w : Minecraft.getInstance().f_91080_.widgets())
            if (w.m_6035_().getString().equals(key) && w instanceof Button b) {
                b.m_5691_();
                return;
            }
        fail("no button " + key);
    }

    @Test
    void phoenixRevivesThroughItsScreenAtTheSpawnInItsOwnDimension() {
        ServerPlayer player = join("Beatrice");
        give(player, "phoenix");
        // The spawn is set in the overworld at (30, 70, 30) while the player dies in the nether,
        // so the revive must return to the spawn's dimension, centred at (30.5, 70, 30.5).
        player.m_9158_(Level.f_46428_, new BlockPos(30, 70, 30), 0, true, false);
        ServerLevel nether = server.m_129880_(Level.f_46429_);
        player.m_8999_(nether, 5, 80, 5, 0, 0);
        // A lethal hit leaves the player alive at full health with the revive screen open, and
        // even the void does no damage meanwhile.
        player.m_6469_(player.m_269291_().m_269425_(), 1000);
        assertTrue(player.m_6084_());
        assertEquals(player.m_21233_(), player.m_21223_());
        assertTrue(Phoenix.isReviving(player.m_20148_()));
        assertInstanceOf(PhoenixReviveScreen.class, Minecraft.getInstance().f_91080_);
        assertFalse(hit(player, player.m_269291_().m_269341_()), "no damage while reviving, not even out of the world");

        // With the next chance at 100 the flame is kept: after the revive the player still holds
        // Phoenix and is told it rekindled.
        cfg(ConfigDivineProtection.PHOENIX_NEXT_CHANCE, 100.0);
        press("hahueuh.gui.phoenix.spawn");
        press("hahueuh.gui.phoenix.revive");
        assertSame(overworld, player.m_9236_());
        assertEquals(new Vec3(30.5, 70, 30.5), player.m_20182_());
        assertFalse(Phoenix.isReviving(player.m_20148_()));
        assertTrue(said(player.chat(), 0).contains("phoenix_rekindled"));
        assertTrue(DivineProtections.has(player, Phoenix.PROTECTION_ID));

        // Logging out mid-revive resolves where they stand; the flame is spent this time.
        cfg(ConfigDivineProtection.PHOENIX_NEXT_CHANCE, 0.0);
        // With the chance at 0, logging out mid-revive resolves at the current spot, which is
        // still the spawn reached above, and Phoenix is spent.
        player.m_6469_(player.m_269291_().m_269425_(), 1000);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        assertFalse(Phoenix.isReviving(player.m_20148_()));
        assertEquals(new Vec3(30.5, 70, 30.5), player.m_20182_());
        assertFalse(DivineProtections.owns(player, Phoenix.PROTECTION_ID));
        assertTrue(said(player.chat(), 0).contains("phoenix_spent"));

        // A mob holder spends a charge.
        Zombie zombie = zombie(3, 3);
        DivineProtections.grantTo(zombie, Phoenix.PROTECTION_ID);
        // A mob holder survives the same hit but loses Phoenix from its protections.
        zombie.m_6469_(player.m_269291_().m_269425_(), 1000);
        assertTrue(zombie.m_6084_());
        assertFalse(MobProtections.has(zombie, Phoenix.PROTECTION_ID));
    }

    @Test
    void aServerStoppedMidReviveRevivesThePlayerWhereTheyStand() {
        ServerPlayer player = join("Roswaal");
        give(player, "phoenix");
        cfg(ConfigDivineProtection.PHOENIX_NEXT_CHANCE, 0.0);
        player.m_6034_(10.5, 64, 10.5);
        player.m_6469_(player.m_269291_().m_269425_(), 1000);
        // Stopping the server with a revive pending must still resolve it: the player is not
        // invulnerable, stays in place and gets the spent message.
        ModLoader.stopServer(server);
        assertFalse(player.m_20147_(), "not left invulnerable");
        assertEquals(new Vec3(10.5, 64, 10.5), player.m_20182_());
        assertTrue(said(player.chat(), 0).contains("phoenix_spent"));
    }

    @Test
    void swordSaintKeepsTheSwordTrackedTakesItBackPassesOnAndSeesItGlow() {
        ServerPlayer other = join("Heinkel");
        ServerPlayer saint = join("Reinhard");
        give(saint, "sword_saint");
        // A loose sword is tracked, cannot be destroyed and is lifted out of the void.
        ItemStack sword = saint.m_150109_().m_8016_(swordSlot(saint));
        // The sword is taken from the saint's inventory and dropped as an entity, which must come
        // out invulnerable.
        ItemEntity loose = new ItemEntity(overworld, 4, 64, 4, sword);
        overworld.m_7967_(loose);
        assertTrue(loose.m_20147_());
        // Placed at y −100, the sword is lifted by one tick to one below the value of m_151558_
        // for the level.
        loose.m_6034_(4, -100, 4);
        tick(1);
        assertEquals(overworld.m_151558_() - 1, loose.m_20186_(), 1e-9);
        loose.m_6034_(4, 64, 4);
        // Back at y 64, 20 ticks let its id reach the client's glow list.
        tick(20);
        assertTrue(ClientSwordSaintGlowState.tracked().contains(loose.m_19879_()));

        // A carrier gives it back to a saint who interacts with it.
        Zombie carrier = zombie(1, 1);
        // The carrier gets a copy and the loose entity is discarded, so only the carrier holds the
        // sword; the interaction between the two m_20260_ calls must move it to the saint.
        carrier.m_8061_(EquipmentSlot.MAINHAND, loose.m_32055_().m_41777_());
        loose.m_146870_();
        saint.m_20260_(true);
        saint.m_36157_(carrier, InteractionHand.MAIN_HAND);
        saint.m_20260_(false);
        assertFalse(SwordSaint.carries(carrier));
        assertTrue(SwordSaint.carries(saint));

        // Transfer by chance, once a second.
        cfg(ConfigDivineProtection.SWORD_SAINT_TRANSFER_CHANCE, 100.0);
        // With the chance at 100, one second of ticks passes the title to the other player, who is
        // told. The chance goes back to 0 at once so no second transfer follows.
        tick(20);
        assertTrue(SwordSaint.isSwordSaint(other));
        assertFalse(SwordSaint.isSwordSaint(saint));
        assertTrue(said(other.chat(), 0).contains("sword_saint_inherited"));
        cfg(ConfigDivineProtection.SWORD_SAINT_TRANSFER_CHANCE, 0.0);

        // Hardcore succession: the holder dies, the other one inherits and learns where.
        overworld.m_6106_().setHardcore(true);
        // The gamerule is set before the death; the try/finally turns hardcore off again even if
        // an assertion fails.
        server.m_129892_().m_230957_(saint.m_20203_(), "gamerule allReturnByDeath false");
        try {
            other.m_6034_(7, 64, 9);
            // The holder dies to a void hit at (7, 64, 9); the saint inherits, and the chat line
            // names that spot and dimension.
            other.m_6469_(other.m_269291_().m_269341_(), 1000);
            assertTrue(SwordSaint.isSwordSaint(saint));
            assertTrue(said(saint.chat(), 0).contains("sword_saint_sword_at[7, 64, 9, minecraft:overworld]"));
        } finally {
            overworld.m_6106_().setHardcore(false);
        }
    }

    private static int swordSlot(ServerPlayer player) {
        // Scans every inventory slot for the dragon sword; fail() throws, so the final return is
        // reached only when no sword is found.
        for (int i = 0; i < player.m_150109_().m_6643_(); i++)
            if (SwordSaint.isDragonSword(player.m_150109_().m_8020_(i))) return i;
        return fail("no sword");
    }

    @Test
    void deathGodWoundsBleedOnScheduleAndCanBeClosedAndReopened() {
        ServerPlayer god = join("Lye");
        give(god, "death_god");
        // Death God is made unique and its owner recorded before the hit.
        cfg(ConfigDivineProtection.UNIQUE_PROTECTIONS, List.of("hahueuh:death_god"));
        DivineProtectionOwners.get(server).setOwner(DeathGod.PROTECTION_ID, god.m_20148_());
        god.m_6034_(0, 64, 0);
        god.m_146922_(0);
        god.m_146926_(0);
        god.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42383_));
        Zombie victim = zombie(0, 2);
        // The victim stands 2 blocks ahead toward +z, with the god facing it. One hit gives one
        // wound and the bleeding effect, which cannot be removed while wounds remain.
        god.m_5706_(victim);
        assertEquals(1, DeathGod.wounds(victim).get(god.m_20148_()));
        assertTrue(victim.m_21023_(ModEffects.ETERNAL_BLEEDING.get()));
        assertFalse(victim.m_21195_(ModEffects.ETERNAL_BLEEDING.get()), "kept while wounds remain");

        // Seconds times 20 gives ticks. Over two intervals the victim must bleed exactly twice,
        // one interval apart as counted by f_19797_; a 3-second setting gives 60 ticks and a
        // 120-tick loop.
        int interval = ConfigDivineProtection.DEATH_GOD_DAMAGE_INTERVAL_SECONDS.get() * 20;
        List<Integer> bled = new java.util.ArrayList<>();
        for (int i = 0; i < 2 * interval; i++) {
            float before = victim.m_21223_();
            victim.m_8119_();
            if (victim.m_21223_() < before) bled.add(victim.f_19797_);
        }
        assertEquals(2, bled.size());
        assertEquals(interval, bled.get(1) - bled.get(0));

        // Closing clears this god's wounds along with the effect; reopening brings back one wound.
        DeathGod.handleCloseWound(god);
        assertTrue(DeathGod.wounds(victim).isEmpty());
        assertFalse(victim.m_21023_(ModEffects.ETERNAL_BLEEDING.get()));
        DeathGod.handleOpenWound(god);
        assertEquals(1, DeathGod.wounds(victim).get(god.m_20148_()));
    }

    @Test
    void aDeathGodMobsBiteWoundsAPlainMobsDoesNotAndTheVictimsDeathClearsTheWounds() {
        Zombie god = zombie(0, 0), plain = zombie(2, 0), victim = zombie(1, 0);
        MobProtections.add(god, DeathGod.PROTECTION_ID);
        // The plain zombie's bite leaves no wound; f_19802_ is zeroed so the god's bite straight
        // after also registers.
        plain.m_7327_(victim);
        assertTrue(DeathGod.wounds(victim).isEmpty());
        victim.f_19802_ = 0;
        god.m_7327_(victim);
        assertEquals(1, DeathGod.wounds(victim).get(god.m_20148_()));
        assertTrue(victim.m_21023_(ModEffects.ETERNAL_BLEEDING.get()));
        // Killing the victim with a void hit clears its wounds and the effect.
        victim.m_6469_(victim.m_269291_().m_269341_(), 1000);
        assertTrue(DeathGod.wounds(victim).isEmpty());
        assertFalse(victim.m_21023_(ModEffects.ETERNAL_BLEEDING.get()));
    }

    /** What a 4-point magic hit on the victim takes from each of the two. */
    private static List<Float> strike(ServerPlayer victim, ServerPlayer fellow) {
        // Both healths are read and f_19802_ is zeroed on both before the 4-point hit, so the
        // returned pair is what each lost.
        float v = victim.m_21223_(), f = fellow.m_21223_();
        victim.f_19802_ = fellow.f_19802_ = 0;
        victim.m_6469_(victim.m_269291_().m_269425_(), 4);
        return List.of(v - victim.m_21223_(), f - fellow.m_21223_());
    }

    @Test
    void trisectionAwakensAtTheHolderCountSharesHitsWithChargesAndShowsFellows() {
        // Two holders awaken it, with one share charge that refills after 1 second.
        cfg(ConfigDivineProtection.TRISECTION_HOLDERS, 2);
        cfg(ConfigDivineProtection.TRISECTION_SHARE_CHARGES, 1);
        cfg(ConfigDivineProtection.TRISECTION_RECHARGE_SECONDS, 1);
        ServerPlayer a = join("Priscilla"), b = join("Al");
        give(a, "trisection");
        assertFalse(Trisection.awakened(server));
        give(b, "trisection");
        assertTrue(Trisection.awakened(server));
        assertTrue(said(a.chat(), 0).contains("trisection_awakened"));

        // A 4-point hit splits 2 and 2 and uses the one charge; the next hit lands whole; after 21
        // ticks, one second plus one tick, the charge is back.
        assertEquals(List.of(2f, 2f), strike(a, b), "split evenly, spending the one charge");
        assertEquals(List.of(4f, 0f), strike(a, b), "no charge left: the hit lands whole");
        tick(21);
        assertEquals(List.of(2f, 2f), strike(a, b), "a charge refilled");
        // After b moves to (3, 64, 4) and 10 ticks pass, the client's glow list must hold only a's
        // id.
        b.m_6034_(3, 64, 4);
        tick(10);
        assertEquals(List.of(a.m_20148_()), ClientTrisectionGlowState.members().stream().map(ClientTrisectionGlowState.Member::id).toList());
    }

    @Test
    void whenOneOfThreeHoldersLosesTrisectionNoHudDrawsFellows() {
        // With three holders the client HUD draws fellows; revoking any one holder, another player
        // or the client's own, must leave nothing drawn.
        cfg(ConfigDivineProtection.TRISECTION_HOLDERS, 3);
        ServerPlayer a = join("Felt"), b = join("Rom"), c = join("Carol");
        give(a, "trisection");
        give(b, "trisection");
        give(c, "trisection");
        tick(10);
        assertFalse(Minecraft.getInstance().render(0, 0, 0).drawn().isEmpty(), "Carol's HUD shows her fellows");
        DivineProtections.revoke(a, Trisection.PROTECTION_ID);
        assertTrue(Minecraft.getInstance().render(0, 0, 0).drawn().isEmpty(), "a fellow lost it");
        give(a, "trisection");
        tick(10);
        DivineProtections.revoke(c, Trisection.PROTECTION_ID);
        assertTrue(Minecraft.getInstance().render(0, 0, 0).drawn().isEmpty(), "Carol lost it");
    }
}
