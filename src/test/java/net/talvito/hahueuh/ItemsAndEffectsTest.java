/*
 * Tests the mod's items, effects, enchantments and one block inside a MobWorld that supplies the
 * server, level, player and the spawn, ticks and tickUntil helpers. Each test spawns what it needs
 * at set coordinates, applies an effect or equipment, advances server ticks, and then reads
 * health, motion, targets or attributes. The breach test also calls the armour mixin's method
 * directly through reflection on a stubbed entity. spikedClub measures damage by having the player
 * hit a fresh 100-health pig through smash.
 */
package net.talvito.hahueuh;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Method;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.talvito.hahueuh.mixin.MaceBreachMixin;

/** The mod's items and status effects, used as the game uses them. */
class ItemsAndEffectsTest extends MobWorld {
    @Override
    void configure() {
        ConfigPlayer.STATS_ENABLED.set(false);
    }

    Pig pig(double x, double z) {
        return spawn(EntityType.f_20510_, x, z);
    }

    @Test
    void eternalBleedingOutlastsMilkAndReducedGravityTakesAwayTheFall() {
        Zombie bleeder = spawn(EntityType.f_20501_, 50, 0);
        bleeder.m_7292_(new MobEffectInstance(ModEffects.ETERNAL_BLEEDING.get(), 200));
        bleeder.m_7292_(new MobEffectInstance(ModEffects.SENSORY_DEPRIVATION.get(), 200));
        // Milk removes sensory deprivation but leaves eternal bleeding in place.
        bleeder.curePotionEffects(new ItemStack(Items.f_42455_));
        assertTrue(bleeder.m_21023_(ModEffects.ETERNAL_BLEEDING.get()));
        assertFalse(bleeder.m_21023_(ModEffects.SENSORY_DEPRIVATION.get()));

        // Each pig stands apart from the other, and both are thrown up at 1.0; only light has
        // reduced gravity.
        Pig light = pig(60, 0), heavy = pig(70, 0);
        light.m_7292_(new MobEffectInstance(ModEffects.REDUCED_GRAVITY.get(), 200));
        light.m_20256_(new Vec3(0, 1.0, 0));
        heavy.m_20256_(new Vec3(0, 1.0, 0));
        for (int i = 0; i < 60; i++) {
            server.m_5705_();
            // The light pig's fall distance stays below 2 on every one of the 60 ticks, so it
            // lands without damage.
            assertTrue(light.f_19789_ < 2.0F);
        }
        assertEquals(light.m_21233_(), light.m_21223_());
        // The unaffected pig falls the same throw and loses health.
        assertTrue(heavy.m_21223_() < heavy.m_21233_());
    }

    @Test
    void increasedGravityTwoBringsAMobThrownUpDownSooner() {
        Pig weighed = pig(60, 0), plain = pig(70, 0);
        // Amplifier 1 is level II of the effect.
        weighed.m_7292_(new MobEffectInstance(ModEffects.INCREASED_GRAVITY.get(), 200, 1));
        weighed.m_20256_(new Vec3(0, 1.0, 0));
        plain.m_20256_(new Vec3(0, 1.0, 0));
        // One tick runs first so both throws have started before the race is checked.
        server.m_5705_();
        assertTrue(tickUntil(60, () -> weighed.m_20186_() <= 64.0));
        // When the weighed pig is back at 64 or below, the plain pig is still above, so it came
        // down sooner.
        assertTrue(plain.m_20186_() > 64.0);
        assertTrue(tickUntil(60, () -> plain.m_20186_() <= 64.0));
    }

    @Test
    void witchScentDrawsIdleHostilesNearbyOntoItsBearer() {
        Zombie zombie = spawn(EntityType.f_20501_, 20, 0);
        zombie.m_21051_(Attributes.f_22277_).m_22100_(8.0);
        // Standing still: a stroll in the warm-up must not take it out of the scent's 24 blocks.
        zombie.m_21051_(Attributes.f_22279_).m_22100_(0.0);
        // Twenty quiet ticks with a null target show the zombie did not go for the player before
        // the scent.
        ticks(20);
        assertNull(zombie.m_5448_());
        player.m_7292_(new MobEffectInstance(ModEffects.WITCH_SCENT.get(), 200));
        ticks(1);
        // A single tick after the effect is applied is enough for the zombie to target the player.
        assertSame(player, zombie.m_5448_());
        player.curePotionEffects(new ItemStack(Items.f_42455_));
        // Milk does not remove witch scent.
        assertTrue(player.m_21023_(ModEffects.WITCH_SCENT.get()));
    }

    @Test
    void spikedClubSmashGrowsWithTheWieldersFallAndDensity() {
        ItemStack club = new ItemStack(ModItems.SPIKED_CLUB.get());
        player.m_21008_(InteractionHand.MAIN_HAND, club);
        // A tick passes before any hit, so the held club's damage counts in the player's attack.
        ticks(1);
        // The hit is the wielder's attack damage (the club gives 6 of it) plus the smash: 4 a block over
        // the first 3 blocks fallen, 2 over the next 5, 1 beyond; none up to 1.5 blocks.
        float[][] fallAndDamage = {{1, 6}, {2, 6 + 8}, {5, 6 + 16}, {10, 6 + 24}};
        for (float[] c : fallAndDamage) assertEquals(c[1], smash(c[0]), 1e-4, "fall " + c[0]);
        club.m_41663_(ModEnchantments.DENSITY.get(), 2);
        // Density II adds 5 at a 5-block fall, on top of the 6 + 16.
        assertEquals(6 + 16 + 5, smash(5), 1e-4);
    }

    /** What a hit by the player, falling the given distance, takes off a pig of 100 health. */
    private float smash(float fall) {
        Pig pig = pig(3, 0);
        // Raising maximum health to 100 before filling it keeps every measured hit below a kill.
        pig.m_21051_(Attributes.f_22276_).m_22100_(100);
        pig.m_21153_(100);
        player.f_19789_ = fall;
        player.m_5706_(pig);
        // Fall distance is reset so it does not carry into later hits or ticks.
        player.f_19789_ = 0;
        return 100 - pig.m_21223_();
    }

    @Test
    void breachLowersTheArmourEffectivenessTheMixinApplies() throws Exception {
        ItemStack club = new ItemStack(ModItems.SPIKED_CLUB.get());
        club.m_41663_(ModEnchantments.BREACH.get(), 3);
        Zombie hitter = spawn(EntityType.f_20501_, 5, 0);
        hitter.m_8061_(EquipmentSlot.MAINHAND, club);
        DamageSource hit = hitter.m_269291_().m_269333_(hitter);
        // The Breach level is read from the attacker's main-hand club; a source with no attacker
        // weapon gives 0.
        assertEquals(3, ModEnchantments.breachLevel(hit));
        assertEquals(0, ModEnchantments.breachLevel(hitter.m_269291_().m_269425_()));
        // These cases fit 0.15 off per level, floored at 0 and capped at 1: 0.5 - 0.3 = 0.2, 0.5 -
        // 0.6 gives 0, and 1.4 becomes 1.0.
        assertEquals(0.2F, ModEnchantments.armorEffectiveness(0.5F, 2), 1e-6);
        assertEquals(0.0F, ModEnchantments.armorEffectiveness(0.5F, 4));
        assertEquals(1.0F, ModEnchantments.armorEffectiveness(1.4F, 0));

        // The mixin's body for a target with armour 20 and toughness 8 hit for 10: 17.5 armour left
        // absorbs 70%, less 45% for Breach III, so 7.5 gets through.
        MaceBreachMixin armoured = new MaceBreachMixin() {
            protected void m_6472_(DamageSource source, float amount) {}
            public int m_21230_() { return 20; }
            public double m_21133_(Attribute attribute) { return 8; }
        };
        // The handler is private to the mixin, so it is fetched by name and opened with
        // setAccessible.
        Method absorb = MaceBreachMixin.class.getDeclaredMethod("hahueuh$maceBreach", DamageSource.class, float.class,
                CallbackInfoReturnable.class);
        absorb.setAccessible(true);
        // The callback is made cancellable so the handler can set its own return value.
        CallbackInfoReturnable<Float> cir = new CallbackInfoReturnable<>("getDamageAfterArmorAbsorb", true);
        absorb.invoke(armoured, hit, 10F, cir);
        assertEquals(7.5F, cir.getReturnValue(), 1e-5);
    }

    @Test
    void theModsItemsAndBlockAreUsable() {
        assertTrue(SpiritAnchor.isValidAnchorItem(new ItemStack(ModItems.GLINTSTONE.get())));

        // Needing one action to learn means 20 ticks of holding salt grant Salt Reasoning.
        ConfigDivineProtection.OD_LAGNA_ACTIONS_TO_LEARN.set(1);
        DivineProtections.grantTo(player, OdLagna.PROTECTION_ID);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.SALT.get()));
        ticks(20);
        assertTrue(DivineProtections.has(player, SaltReasoning.PROTECTION_ID));

        DivineProtections.grantTo(player, SwordSaint.PROTECTION_ID);
        // The Sword Saint grant puts the dragon sword in the main inventory, found by
        // isDragonSword, with its Sheathed tag set.
        ItemStack sword = player.m_150109_().f_35974_.stream().filter(SwordSaint::isDragonSword).findFirst().orElseThrow();
        assertTrue(sword.m_41783_().m_128471_("Sheathed"));

        player.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItems.SUBARU_JACKET.get()));
        player.m_8061_(EquipmentSlot.LEGS, new ItemStack(ModItems.SUBARU_PANTS.get()));
        player.m_8061_(EquipmentSlot.FEET, new ItemStack(ModItems.SUBARU_SHOES.get()));
        ticks(1);
        // Jacket, pants and shoes give 8 + 6 + 3 = 17 armour after a tick.
        assertEquals(8 + 6 + 3, player.m_21230_());
        assertEquals(9.0, player.m_21133_(Attributes.f_22285_), 1e-6);

        BlockPos pos = new BlockPos(3, 64, 3);
        level.m_46597_(pos, ModBlocks.POCKET_VOID.get().m_49966_());
        // Placing the pocket void creates its block entity, and replacing it with air removes it.
        assertInstanceOf(PocketVoidBlockEntity.class, level.m_7702_(pos));
        level.m_46597_(pos, Blocks.f_50016_.m_49966_());
        assertNull(level.m_7702_(pos));
    }
}
