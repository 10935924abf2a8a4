/*
 * Tests the divine-protection core against a running server from ProtectionWorld. That base
 * supplies the server, overworld, cfg, join, give and said helpers. Most tests first pin config
 * values through cfg, such as none chance, extra-roll decay and tier weights, so that rolls become
 * countable or certain. They then drive rolls, joins, grants, revokes or menu clicks and check
 * what each player or mob holds, the owner registry, and chat. Config set in a test stays in force
 * for the rest of that test, so later steps rely on earlier cfg calls.
 */
package net.talvito.hahueuh;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.talvito.hahueuh.capability.PlayerData;
import net.talvito.hahueuh.client.gui.ProtectionManageScreen;
import net.talvito.hahueuh.network.GateStatus;

/** The protection core: rolls, ownership, grants and their hooks, the toggle menu. */
class DivineProtectionsTest extends ProtectionWorld {

    /**
     * Gives one tier weight 1 and the other three weight 0, so every draw comes from that tier.
     */
    private void onlyTier(DivineProtectionRarity tier) {
        cfg(ConfigDivineProtection.WEIGHT_COMMON, tier == DivineProtectionRarity.COMMON ? 1.0 : 0.0);
        cfg(ConfigDivineProtection.WEIGHT_RARE, tier == DivineProtectionRarity.RARE ? 1.0 : 0.0);
        cfg(ConfigDivineProtection.WEIGHT_LEGENDARY, tier == DivineProtectionRarity.LEGENDARY ? 1.0 : 0.0);
        cfg(ConfigDivineProtection.WEIGHT_DIVINE, tier == DivineProtectionRarity.DIVINE ? 1.0 : 0.0);
    }

    @Test
    void rollChainFallsByTheDecayAndTiersDrawByWeight() {
        // A fixed seed makes the 4000-roll frequencies repeatable.
        RandomSource random = RandomSource.m_216335_(7);
        cfg(ConfigDivineProtection.EXTRA_ROLL_DECAY, 40.0);
        int[] sizes = new int[5];
        // Each result size is used as an index, so a roll of five or more ids would throw here.
        for (int i = 0; i < 4000; i++) sizes[DivineProtections.roll(random, server, false, 100.0).size()]++;
        // Draws at 100%, 60%, 20%, then the chain ends: 1 at 40%, 2 at 48%, 3 at 12%.
        assertEquals(0, sizes[0] + sizes[4]);
        // Over 4000 rolls the tolerance of 0.03 allows for sampling spread around each expected
        // share.
        assertEquals(0.40, sizes[1] / 4000.0, 0.03);
        assertEquals(0.48, sizes[2] / 4000.0, 0.03);
        assertEquals(0.12, sizes[3] / 4000.0, 0.03);
        // The two-argument roll uses the configured none chance, which this world leaves at 100,
        // so it returns no ids.
        assertTrue(DivineProtections.roll(random, server).isEmpty(), "noneChance 100 rolls nothing");

        // Decay 100 stops the chain after the first draw, so every roll yields exactly one id to
        // classify.
        cfg(ConfigDivineProtection.EXTRA_ROLL_DECAY, 100.0);
        // With weights 3 and 1 the common share is 3 / (3 + 1) = 0.75. Legendary and divine at 0
        // never appear, which the else branch checks.
        cfg(ConfigDivineProtection.WEIGHT_COMMON, 3.0);
        cfg(ConfigDivineProtection.WEIGHT_RARE, 1.0);
        cfg(ConfigDivineProtection.WEIGHT_LEGENDARY, 0.0);
        cfg(ConfigDivineProtection.WEIGHT_DIVINE, 0.0);
        int common = 0;
        for (int i = 0; i < 4000; i++) {
            ResourceLocation got = DivineProtections.roll(random, server, false, 100.0).get(0);
            if (DivineProtections.rarityOf(got) == DivineProtectionRarity.COMMON) common++;
            else assertEquals(DivineProtectionRarity.RARE, DivineProtections.rarityOf(got));
        }
        assertEquals(0.75, common / 4000.0, 0.03);
        // With decay 0 the chain runs until the pools are empty: every tier id once.
        cfg(ConfigDivineProtection.EXTRA_ROLL_DECAY, 0.0);
        List<ResourceLocation> all = DivineProtections.roll(random, server, false, 100.0);
        // Distinct count equal to size shows that no id is drawn twice within one roll.
        assertEquals(all.size(), all.stream().distinct().count());
        // Only common and rare have weight here, so the full chain's size is the sum of those two
        // pools.
        assertEquals(ConfigDivineProtection.POOL_COMMON.get().size() + ConfigDivineProtection.POOL_RARE.get().size(), all.size());
    }

    @Test
    void firstJoinRollsOnceInTheTierColourAndRollsMagic() {
        // None chance 0 guarantees a roll on joining, decay 100 limits it to one draw, and
        // legendary-only fixes its tier.
        cfg(ConfigDivineProtection.NONE_CHANCE, 0.0);
        cfg(ConfigDivineProtection.EXTRA_ROLL_DECAY, 100.0);
        onlyTier(DivineProtectionRarity.LEGENDARY);
        ServerPlayer player = join("Wilhelm");
        List<ResourceLocation> held = DivineProtections.held(player);
        assertEquals(1, held.size());
        assertEquals(DivineProtectionRarity.LEGENDARY, DivineProtections.rarityOf(held.get(0)));
        assertTrue(PlayerData.get(player).isMagicRolled());
        // The granted message expected here wraps the name in gold for a legendary id, with the
        // message itself in gray.
        Component name = DivineProtections.get(held.get(0)).displayName().m_6881_().m_130940_(ChatFormatting.GOLD);
        assertTrue(player.chat().contains(Component.m_237110_("hahueuh.message.divine_protection_granted", name)
                .m_130940_(ChatFormatting.GRAY)), player.chat().toString());
        // The client got the synced set.
        assertEquals(held, DivineProtections.held(Minecraft.getInstance().f_91074_));

        // A second login rolls nothing more.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        // Re-posting the login event leaves the held list unchanged, so rolling happens only once
        // per player.
        assertEquals(held, DivineProtections.held(player));
    }

    @Test
    void aUniqueHasOneOwnerAndGrantingItElsewhereTakesIt() {
        ServerPlayer first = join("Reinhard");
        ServerPlayer second = join("Emilia");
        ResourceLocation saint = SwordSaint.PROTECTION_ID;
        // grant returns true and records the first player as owner in the server-wide registry.
        assertTrue(DivineProtections.grant(first, saint));
        assertEquals(first.m_20148_(), DivineProtectionOwners.get(server).ownerOf(saint));
        // told marks the chat length before the second grant, so said only searches messages sent
        // after it.
        int told = first.chat().size();
        // Granting the same unique to another player moves it: the first player loses it and the
        // registry points to the second.
        assertTrue(DivineProtections.grant(second, saint));
        assertFalse(DivineProtections.owns(first, saint));
        assertTrue(DivineProtections.owns(second, saint));
        assertEquals(second.m_20148_(), DivineProtectionOwners.get(server).ownerOf(saint));
        assertTrue(said(first.chat(), told).contains("hahueuh.message.divine_protection_lost"));
        // An owned unique stays out of the roll pool.
        onlyTier(DivineProtectionRarity.DIVINE);
        // Divine-only with decay 0 draws every rollable divine id, so the saint's absence shows it
        // is excluded while owned.
        cfg(ConfigDivineProtection.EXTRA_ROLL_DECAY, 0.0);
        assertFalse(DivineProtections.roll(RandomSource.m_216335_(1), server, false, 100.0).contains(saint));
        // An owner neither online nor ever seen leaves it rollable, and whoever rolls it keeps it.
        DivineProtectionOwners.get(server).setOwner(saint, UUID.randomUUID());
        cfg(ConfigDivineProtection.NONE_CHANCE, 0.0);
        ServerPlayer third = join("Felt");
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(third));
        // With the divine-only, decay-0 settings still in force, the login roll takes every
        // rollable divine id, so owning the saint shows it was rollable again.
        assertTrue(DivineProtections.owns(third, saint));

        // A loaded mob holder loses it too; a mob never rolls it.
        cfg(ConfigDivineProtection.UNIQUE_PROTECTIONS, List.of("hahueuh:phoenix"));
        Zombie zombie = EntityType.f_20501_.m_262496_(overworld, BlockPos.f_121853_, MobSpawnType.MOB_SUMMONED);
        assertTrue(DivineProtections.grantTo(zombie, Phoenix.PROTECTION_ID));
        assertFalse(DivineProtections.grantTo(zombie, saint));
        // The zombie's UUID is recorded as the owner, so granting the phoenix to a player must
        // strip it from the loaded zombie.
        DivineProtectionOwners.get(server).setOwner(Phoenix.PROTECTION_ID, zombie.m_20148_());
        assertTrue(DivineProtections.grant(first, Phoenix.PROTECTION_ID));
        assertFalse(MobProtections.has(zombie, Phoenix.PROTECTION_ID));
    }

    @Test
    void mobsRollProtectionsAndStatsOnJoiningAndArrowStrikersGetABowAndGoal() {
        // A mob protection chance of 100, one draw, and a rare pool holding only arrow striking
        // make the spawned zombie's roll certain.
        cfg(ConfigDivineProtection.MOB_PROTECTION_CHANCE, 100.0);
        cfg(ConfigDivineProtection.EXTRA_ROLL_DECAY, 100.0);
        cfg(ConfigDivineProtection.POOL_RARE, List.of("hahueuh:arrow_striking"));
        onlyTier(DivineProtectionRarity.RARE);
        Zombie zombie = EntityType.f_20501_.m_262496_(overworld, BlockPos.f_121853_, MobSpawnType.MOB_SUMMONED);
        assertEquals(List.of(ArrowStriking.PROTECTION_ID), MobProtections.held(zombie));
        assertTrue(MobStats.of(zombie).rolled());
        // The zombie holds a bow in its main hand after the roll.
        assertTrue(zombie.m_21205_().m_150930_(Items.f_42411_));
        // The attack goal is found by scanning the zombie's goal selector for an
        // ArrowStrikingAttackGoal.
        assertTrue(zombie.f_21345_.m_148105_().stream().anyMatch(g -> g.m_26015_() instanceof ArrowStrikingAttackGoal));
    }

    @Test
    void grantAndRevokeRunTheirGainAndLossHooks() {
        ServerPlayer player = join("Felix");
        ServerPlayer other = join("Crusch");
        // Sword Saint: the first grant hands out the sword.
        give(player, "sword_saint");
        assertTrue(SwordSaint.carries(player));
        assertTrue(said(player.chat(), 0).contains("sword_saint_sword_given"));
        // Detoxification purges listed effects already carried.
        cfg(ConfigDivineProtection.DETOXIFICATION_EFFECTS, List.of("minecraft:blindness"));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 200));
        give(player, "detoxification");
        // The blindness applied before the grant is removed because it is on the configured list.
        assertFalse(player.m_21023_(MobEffects.f_19610_));
        // Gate changes: Sorcery perfects it, Od Lagna cripples it, an affinity opens it.
        give(player, "sorcery");
        // Gate output is set to the configured maximum.
        assertEquals(ConfigMagic.GATE_OUTPUT_MAX.get(), PlayerData.get(player).getGateOutput());
        int told = player.chat().size();
        // told is taken just before the revoke, so the reset message must come from the loss hook.
        DivineProtections.revoke(player, Sorcery.PROTECTION_ID);
        assertTrue(said(player.chat(), told).contains("sorcery_reset"));
        give(player, "od_lagna");
        // Od Lagna sets the gate to defective; it is revoked before the affinity is granted, and
        // the affinity then opens the gate.
        assertEquals(GateStatus.DEFECTIVE, PlayerData.get(player).getGateStatus());
        DivineProtections.revoke(player, OdLagna.PROTECTION_ID);
        give(player, "affinity_fire");
        assertEquals(GateStatus.OPEN, PlayerData.get(player).getGateStatus());
        // Stat Mastery and Gathering Spirits losses are told.
        give(player, "weapon_god", "gathering_spirits");
        // The count is taken after both grants, so only the two revoke messages are searched.
        told = player.chat().size();
        DivineProtections.revoke(player, StatMastery.WEAPON_GOD_ID);
        DivineProtections.revoke(player, GatheringSpirits.PROTECTION_ID);
        assertTrue(said(player.chat(), told).contains("stat_mastery_reset"));
        assertTrue(said(player.chat(), told).contains("gathering_spirits_affinity_reset"));
        // Trisection joins the circle.
        give(other, "trisection");
        // The trisection holder's UUID joins the server-wide circle, and revokeFrom removes it.
        assertTrue(TrisectionCircle.get(server).holds(other.m_20148_()));
        DivineProtections.revokeFrom(other, Trisection.PROTECTION_ID);
        assertFalse(TrisectionCircle.get(server).holds(other.m_20148_()));

        // Mob-aware forms, clearAll and reroll.
        Zombie zombie = EntityType.f_20501_.m_262496_(overworld, BlockPos.f_121853_, MobSpawnType.MOB_SUMMONED);
        // The zombie is cleared first, so the empty check below depends only on this grant and
        // revoke.
        DivineProtections.clearAll(zombie);
        assertTrue(DivineProtections.grantTo(zombie, Lakes.PROTECTION_ID));
        assertTrue(DivineProtections.revokeFrom(zombie, Lakes.PROTECTION_ID));
        assertTrue(DivineProtections.heldBy(zombie).isEmpty());
        DivineProtections.clearAll(player);
        assertTrue(DivineProtections.held(player).isEmpty());
        cfg(ConfigDivineProtection.NONE_CHANCE, 0.0);
        cfg(ConfigDivineProtection.EXTRA_ROLL_DECAY, 100.0);
        // With none chance 0 and decay 100, a reroll after clearAll leaves exactly one protection.
        DivineProtections.reroll(player);
        assertEquals(1, DivineProtections.held(player).size());
    }

    @Test
    void theMenuListsProtectionsAndAToggleTurnsOneOffAndOn() {
        ServerPlayer player = join("Ram");
        give(player, "lakes", "telepathy");
        ProtectionManagement.open(player);
        Minecraft client = Minecraft.getInstance();
        ProtectionManageScreen screen = assertInstanceOf(ProtectionManageScreen.class, client.f_91080_);
        // The panel is 176 by 178, centred on the screen. The first row sits 20 in from its left
        // and 26 + 5 down. With a width of 320 that gives x = (320 - 176) / 2 + 20 = 92.
        double x = (screen.f_96543_ - 176) / 2.0 + 20, y = (screen.f_96544_ - 178) / 2.0 + 26 + 5;
        // Telepathy is active-only, so Lakes is the one row.
        assertTrue(screen.m_6375_(x, y, 0));
        // Toggled off, the protection is no longer active, yet the player still owns it.
        assertFalse(DivineProtections.has(player, Lakes.PROTECTION_ID));
        assertTrue(DivineProtections.owns(player, Lakes.PROTECTION_ID));
        // Rows are 14 apart, and with one row listed a click on the second row hits nothing.
        assertFalse(screen.m_6375_(x, y + 14, 0));
        // A second click on the same row turns the protection back on.
        assertTrue(screen.m_6375_(x, y, 0));
        assertTrue(DivineProtections.has(player, Lakes.PROTECTION_ID));
    }
}
