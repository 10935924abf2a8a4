/*
 * Drives the spirit management and rename screens the way a client does, by sending packets over
 * ModNetworking. It checks the roster, named-spirit holdings and ability locks that those packets
 * change on the server. Packet indices address the list as it was opened, and here Puck comes
 * before the elemental spirits. Each check therefore opens its flow before sending.
 */
package net.talvito.hahueuh;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.talvito.hahueuh.client.gui.SpiritManageScreen;
import net.talvito.hahueuh.client.gui.SpiritRenameScreen;
import net.talvito.hahueuh.network.ModNetworking;
import net.talvito.hahueuh.network.SpiritManageRenamePacket;
import net.talvito.hahueuh.network.SpiritManageSeverPacket;
import net.talvito.hahueuh.network.SpiritManageTogglePacket;
import net.talvito.hahueuh.network.SpiritRenameApplyPacket;

/** The spirit management menu and the rename screen, driven from the client's packets. */
class SpiritManagementTest extends SpiritTestBase {

    private String nameOf(SpiritRecord rec) {
        return SpiritRoster.find(SpiritData.roster(player), rec.id()).name();
    }

    @Test
    void manageListsNamedAndElementalSpiritsThenRenamesAndSevers() {
        // With nothing contracted, the menu refuses with an action-bar notice.
        SpiritManagementFlow.open(player);
        assertEquals("hahueuh.message.no_spirits_to_manage", last(player.actionBar()));
        hold(NamedSpirit.PUCK);
        SpiritRecord ember = contract(MagicSchool.FIRE, SpiritRank.LESSER, "Ember");
        SpiritRecord gale = contract(MagicSchool.WIND, SpiritRank.LESSER, "Gale");
        SpiritManagementFlow.open(player);
        assertInstanceOf(SpiritManageScreen.class, Minecraft.getInstance().f_91080_);
        assertTrue(Minecraft.getInstance().render(0, 0, 0).texts().containsAll(List.of("hahueuh.spirit.named.puck", "Ember", "Gale")));

        // Index 1 is Ember. GALE collides with Gale regardless of case and is refused, while Blaze
        // is stored and appears when the screen renders again.
        ModNetworking.CHANNEL.sendToServer(new SpiritManageRenamePacket(1, "GALE"));
        assertEquals("hahueuh.message.spirit_name_taken", last(player.actionBar()));
        ModNetworking.CHANNEL.sendToServer(new SpiritManageRenamePacket(1, "Blaze"));
        assertEquals("Blaze", nameOf(ember));
        assertTrue(Minecraft.getInstance().render(0, 0, 0).texts().contains("Blaze"));

        // Index 2 severs Gale and removes its record. Index 0 then releases Puck, leaving only
        // Ember manageable.
        ModNetworking.CHANNEL.sendToServer(new SpiritManageSeverPacket(2));
        assertEquals("hahueuh.message.spirit_contract_severed[Gale]", last(player.actionBar()));
        assertNull(SpiritRoster.find(SpiritData.roster(player), gale.id()));
        ModNetworking.CHANNEL.sendToServer(new SpiritManageSeverPacket(0));
        assertFalse(SpiritArts.holdsNamed(player, NamedSpirit.PUCK));
        assertEquals(1, SpiritManagement.manageable(player).size());
    }

    @Test
    void anAbilityToggledOffIsLeftOutOfTheSpiritsSpellChoice() {
        hold(NamedSpirit.BEATRICE);
        player.m_6034_(0.5, 64, 0.5);
        SpiritSummons.onNamedContracted(player, NamedSpirit.BEATRICE);
        BeatriceEntity bea = level.m_143280_(ModEntities.BEATRICE.get(), b -> true).get(0);
        // The first spell Beatrice may cast is mapped to its catalogue index, which the toggle
        // packet carries next to her ordinal. Turning it off locks it and drops it from her
        // choice, and turning it back on restores it.
        MobSpells.Entry first = MobSpells.allowedFor(bea).get(0);
        int index = MobSpells.catalogueIndex(first.id());
        ModNetworking.CHANNEL.sendToServer(new SpiritManageTogglePacket(NamedSpirit.BEATRICE.ordinal(), index, false));
        assertTrue(SpiritAbilityLocks.isLocked(player, NamedSpirit.BEATRICE, index));
        assertFalse(MobSpells.allowedFor(bea).contains(first));
        ModNetworking.CHANNEL.sendToServer(new SpiritManageTogglePacket(NamedSpirit.BEATRICE.ordinal(), index, true));
        assertTrue(MobSpells.allowedFor(bea).contains(first));
    }

    @Test
    void renameScreenNamesARosterSpirit() {
        SpiritRenameFlow.open(player);
        assertEquals("hahueuh.message.no_spirits_to_rename", last(player.actionBar()));
        SpiritRecord ember = contract(MagicSchool.FIRE, SpiritRank.LESSER, "Ember");
        SpiritRenameFlow.open(player);
        assertInstanceOf(SpiritRenameScreen.class, Minecraft.getInstance().f_91080_);
        assertTrue(Minecraft.getInstance().render(0, 0, 0).texts().contains("Ember"));
        // Index 0 is Ember, the only roster entry.
        ModNetworking.CHANNEL.sendToServer(new SpiritRenameApplyPacket(0, "Cinder"));
        assertEquals("Cinder", nameOf(ember));
    }

    @Test
    void namesAreTrimmedCappedUniqueAndTheNamedSpiritsKeysReserved() {
        SpiritRecord ember = contract(MagicSchool.FIRE, SpiritRank.LESSER, "Ember");
        contract(MagicSchool.WATER, SpiritRank.LESSER, "Rill");
        SpiritManagementFlow.open(player);
        // Surrounding spaces are trimmed and the 40 x characters are cut to 32.
        SpiritManagement.rename(player, 0, "  " + "x".repeat(40) + "  ");
        assertEquals("x".repeat(32), nameOf(ember));
        // A named spirit's translation key is reserved regardless of case.
        SpiritManagement.rename(player, 0, NamedSpirit.BEATRICE.translationKey.toUpperCase());
        assertEquals("hahueuh.message.spirit_name_taken", last(player.actionBar()));
        // Thirty-two capital X characters differ from Ember's current name only by case, and the
        // rename is accepted. The uniqueness check therefore does not count the spirit being
        // renamed.
        SpiritManagement.rename(player, 0, "X".repeat(32));
        assertEquals("X".repeat(32), nameOf(ember));

        // The rename screen applies the same rules: rill clashes with Rill and Puck's key is
        // reserved, but the plain name Puck is allowed.
        SpiritRenameFlow.open(player);
        SpiritRenaming.apply(player, 0, "rill");
        assertEquals("X".repeat(32), nameOf(ember));
        SpiritRenaming.apply(player, 0, NamedSpirit.PUCK.translationKey);
        assertEquals("X".repeat(32), nameOf(ember));
        SpiritRenaming.apply(player, 0, "Puck");
        assertEquals("Puck", nameOf(ember));
    }
}
