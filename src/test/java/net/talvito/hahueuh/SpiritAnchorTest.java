/*
 * Drives Glintstone anchors through a running server and client. Spirits are contracted, written
 * into Glintstone stacks, and then moved by the bind menu, packets, item entities, interaction
 * events and ticks. Each test checks the roster's anchored flag, the data read back from the stack
 * and the last action-bar key. The helpers keep a stack and its roster record in step, place the
 * player at the origin with Puck's tablet, and fill or count the 3x3x3 cube around the player.
 * Several tests change ConfigSpirit and ConfigPlayer values by setting them directly.
 */
package net.talvito.hahueuh;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.talvito.hahueuh.capability.PlayerData;
import net.talvito.hahueuh.client.gui.SpiritBindContainerScreen;
import net.talvito.hahueuh.init.HahUeuhModGameRules;
import net.talvito.hahueuh.magic.SpellRegistry;
import net.talvito.hahueuh.magic.Spells;
import net.talvito.hahueuh.menu.SpiritBindMenu;
import net.talvito.hahueuh.network.ModNetworking;
import net.talvito.hahueuh.network.SpiritBindChoicePacket;

/** Glintstone anchors: binding, loss, Puck's tablet and familiar, and the anchored spirits' mana and levels. */
class SpiritAnchorTest extends SpiritTestBase {

    /** A Glintstone carrying the record, which is marked anchored. */
    private ItemStack anchorOf(SpiritRecord rec, int mana) {
        // The stack gets elemental data built from the record's school, rank, id, name, level and
        // exp, tied to the player and holding the given mana. The record is then stored again with
        // its anchored flag on, so a test sees both halves of a binding without going through the
        // menu.
        ItemStack stack = glintstone();
        SpiritAnchor.write(stack, SpiritAnchorData.elemental(rec.school(), rec.rank(), mana)
                .identified(rec.id(), player.m_20148_(), rec.name()).withLevel(rec.level(), rec.exp()));
        SpiritData.update(player, rec.withAnchored(true));
        return stack;
    }

    /**
     * Reads the flag from the stored roster rather than from the passed record, which is a
     * snapshot taken before any change. The record must still be in the roster for this lookup to
     * work.
     */
    private boolean anchored(SpiritRecord rec) {
        return SpiritRoster.find(SpiritData.roster(player), rec.id()).anchored();
    }

    @Test
    void bindMenuWritesTheChosenSpiritIntoTheGlintstoneInItsSlot() {
        // With no spirits contracted, opening the menu only reports on the action bar that there
        // is nothing to bind.
        SpiritBinding.openMenu(player);
        assertEquals("hahueuh.message.anchor_no_spirits", last(player.actionBar()));
        hold(NamedSpirit.PUCK);
        SpiritRecord ember = contract(MagicSchool.FIRE, SpiritRank.LESSER, "Ember");
        SpiritBinding.openMenu(player);
        // The server-side menu must now be open, and the client must show the bind screen listing
        // both Puck and Ember.
        SpiritBindMenu menu = assertInstanceOf(SpiritBindMenu.class, player.f_36096_);
        assertInstanceOf(SpiritBindContainerScreen.class, Minecraft.getInstance().f_91080_);
        assertTrue(Minecraft.getInstance().render(0, 0, 0).texts().containsAll(List.of("hahueuh.spirit.named.puck", "Ember")));
        // A blank Glintstone goes into the menu's slot 0 before the choice is sent, and choice
        // index 1 is expected to bind Ember.
        menu.anchorContainer().m_6836_(0, glintstone());
        ModNetworking.CHANNEL.sendToServer(new SpiritBindChoicePacket(1));

        assertEquals("hahueuh.message.spirit_bound[Ember]", last(player.actionBar()));
        assertTrue(anchored(ember));
        // The bound stack must have left the menu slot and landed in the player's inventory, where
        // it is found by being an anchor.
        ItemStack anchor = player.m_150109_().f_35974_.stream().filter(SpiritAnchor::isAnchor).findFirst().orElseThrow();
        // What the anchor's tooltip shows (its client side is drawn elsewhere): name, level, mana, output, efficiency.
        SpiritAnchorData bound = SpiritAnchor.read(anchor);
        assertEquals(ember.id(), bound.spiritId());
        // A fresh lesser fire spirit reads back as level 1 with no mana, capacity 250, output 2
        // and efficiency 2.
        assertEquals(List.of("Ember", 1, 0, 250, 2, 2), List.of(bound.displayName().getString(), bound.level(), bound.mana(),
                bound.capacity(), bound.output(), bound.efficiency()));
        // Only one contracted spirit is still unbound once Ember has been written.
        assertEquals(1, SpiritBinding.unbound(player).size());
    }

    @Test
    void lostAnchorsFreeTheirRecordsAndPickupsClearStaleOrDuplicateCopies() {
        // Two ways an anchor's item entity can end are covered in one tick. A lifespan of 1 lets
        // one dropped stack expire, and the other is removed as killed. Either way, its record's
        // anchored flag must be cleared.
        SpiritRecord a = contract(MagicSchool.FIRE, SpiritRank.LESSER, "A"), b = contract(MagicSchool.WATER, SpiritRank.LESSER, "B");
        ItemEntity expiring = new ItemEntity(level, 0, 64, 0, anchorOf(a, 0));
        ItemEntity killed = new ItemEntity(level, 0, 64, 0, anchorOf(b, 0));
        level.m_7967_(expiring);
        level.m_7967_(killed);
        expiring.lifespan = 1;
        killed.m_142687_(Entity.RemovalReason.KILLED);
        ticks(1);
        assertFalse(anchored(a));
        assertFalse(anchored(b));
        // One burnt up is destroyed too.
        SpiritRecord c = contract(MagicSchool.WIND, SpiritRank.LESSER, "C");
        // Deals 5 damage from the entity's own damage source, which is expected to destroy the
        // stack and free record C like the other losses.
        ItemEntity burnt = new ItemEntity(level, 0, 64, 0, anchorOf(c, 0));
        level.m_7967_(burnt);
        burnt.m_6469_(burnt.m_269291_().m_269549_(), 5);
        ticks(1);
        assertFalse(anchored(c));

        // A copy of A's anchor whose record has been unflagged is stale. When picked up, it must
        // end in the inventory as a plain Glintstone that is no longer an anchor.
        ItemEntity stale = new ItemEntity(level, 0, 64, 0, anchorOf(a, 0));
        SpiritData.update(player, SpiritRoster.find(SpiritData.roster(player), a.id()).withAnchored(false));
        stale.m_6123_(player);
        assertTrue(player.m_150109_().f_35974_.stream().anyMatch(s -> s.m_150930_(ModItems.GLINTSTONE.get()) && !SpiritAnchor.isAnchor(s)));

        // Two copies carried: picking up a third collapses the carried ones (the event comes before the insert).
        player.m_150109_().m_36054_(anchorOf(b, 0));
        player.m_150109_().m_36054_(anchorOf(b, 0));
        ItemEntity third = new ItemEntity(level, 0, 64, 0, anchorOf(b, 0));
        level.m_7967_(third);
        third.m_6123_(player);
        ticks(1);
        // The count of 2 is the single survivor of the carried pair plus the picked-up copy. B's
        // record stays flagged because a copy still exists.
        assertEquals(2, player.m_150109_().f_35974_.stream().filter(SpiritAnchor::isAnchor).count());
        assertTrue(anchored(b), "a picked-up anchor is not lost");
    }

    /** Puck held, and her tablet with the given mana in the main hand of the player at the origin. */
    private ItemStack puckTabletInHand(int mana) {
        // The player is centred on the origin block. The tablet is a Glintstone carrying Puck's
        // named data with the given mana, put in the main hand so right-click events on that hand
        // reach it.
        player.m_6034_(0.5, 64, 0.5);
        hold(NamedSpirit.PUCK);
        ItemStack tablet = glintstone();
        SpiritAnchor.write(tablet, SpiritAnchorData.named(NamedSpirit.PUCK, mana));
        player.m_21008_(InteractionHand.MAIN_HAND, tablet);
        return tablet;
    }

    @Test
    void puckTabletCyclesTheSiphonAndCrouchUseSummonsAndRecallsAFollowingPuck() {
        ItemStack tablet = puckTabletInHand(0);
        PlayerInteractEvent.RightClickItem use = new PlayerInteractEvent.RightClickItem(player, InteractionHand.MAIN_HAND);
        // A plain use is handled and cancels the event, so post returns true. From a fresh tablet,
        // one use lands the siphon on NONE.
        assertTrue(MinecraftForge.EVENT_BUS.post(use));
        assertEquals(PuckSiphon.NONE, SpiritAnchor.readSiphon(tablet));
        assertEquals("hahueuh.message.puck_siphon.none", last(player.actionBar()));

        // Crouching is switched on and stays on for the rest of the test, so every later use is a
        // crouch use: the first summons Puck and the next one recalls her.
        player.m_20260_(true);
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, InteractionHand.MAIN_HAND));
        PuckEntity puck = PuckAnchor.findSummoned(player);
        assertNotNull(puck);
        assertEquals("hahueuh.message.puck_summoned", last(player.actionBar()));
        // Ten blocks away, 40 ticks let Puck move after the player. Sixty blocks away, only two
        // ticks pass, so meeting the tighter bound of 16 shows she teleported.
        player.m_6034_(10.5, 64, 0.5);
        ticks(40);
        assertTrue(puck.m_20280_(player) < 49, "follows: " + puck.m_20280_(player));
        player.m_6034_(60.5, 64, 0.5);
        ticks(2);
        assertTrue(puck.m_20280_(player) < 16, "teleports: " + puck.m_20280_(player));

        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, InteractionHand.MAIN_HAND));
        assertEquals("hahueuh.message.puck_recalled", last(player.actionBar()));
        // Recall starts a fade, and only after FADE_TICKS is the entity removed and no longer
        // found as summoned.
        ticks(PuckEntity.FADE_TICKS);
        assertTrue(puck.m_213877_());
        assertNull(PuckAnchor.findSummoned(player));
    }

    @Test
    void puckSiphonChargesTheTabletFromThePlayerOrAFreezingEnvironment() {
        ItemStack tablet = puckTabletInHand(0);
        // In the tablet's starting mode, the siphon draws from the player. After 20 ticks, tablet
        // mana plus player mana must still total 1000, so every point moved into the tablet with
        // none lost or created.
        PlayerData.get(player).setManaCurrent(1000);
        ticks(20);
        int charged = SpiritAnchor.read(tablet).mana();
        assertTrue(charged > 0);
        assertEquals(1000, PlayerData.get(player).getManaCurrent() + charged);

        // Radius 1 keeps the freezing inside the same 3x3x3 cube that fill and count look at.
        ConfigSpirit.PUCK_FREEZE_RADIUS.set(1);
        ConfigSpirit.PUCK_FREEZE_ATTEMPTS.set(64);
        SpiritAnchor.writeSiphon(tablet, PuckSiphon.ENVIRONMENT);
        fill(Blocks.f_49990_);
        ticks(20);
        assertTrue(SpiritAnchor.read(tablet).mana() > charged);
        assertTrue(count(Blocks.f_50126_) > 0);

        fill(Blocks.f_50126_);
        // With the destruction game rule off, the cube must stay whole at 27 of 27 blocks. With
        // the rule back on, at least one block is expected to change into one of three other
        // blocks.
        level.m_46469_().m_46170_(HahUeuhModGameRules.REZERO_BLOCK_DESTRUCTION).m_46246_(false, server);
        ticks(20);
        assertEquals(27, count(Blocks.f_50126_));
        level.m_46469_().m_46170_(HahUeuhModGameRules.REZERO_BLOCK_DESTRUCTION).m_46246_(true, server);
        ticks(20);
        assertTrue(count(Blocks.f_50127_) + count(Blocks.f_50354_) + count(Blocks.f_50568_) > 0);
    }

    @Test
    void aSummonedPucksCastIsPaidFromHerTablet() {
        ItemStack tablet = puckTabletInHand(100);
        PuckAnchor.summon(player);
        PuckEntity puck = PuckAnchor.findSummoned(player);
        // Gate output and efficiency are both set to 10 before the Shamak cast, and the cast is
        // then ticked by hand until it finishes.
        EntityMagic.setGateOutput(puck, 10);
        EntityMagic.setGateEfficiency(puck, 10);
        MobSpellCasting casting = new MobSpellCasting();
        assertTrue(casting.tryStart(puck, SpellRegistry.get(Spells.SHAMAK).orElseThrow(), player));
        while (casting.isCasting(puck)) casting.tick(puck);
        int left = SpiritAnchor.read(tablet).mana();
        assertTrue(left < 100, "left " + left);
        // Puck's mob mana reads the same as the tablet's, so the cost of her cast came out of the
        // tablet.
        assertEquals(left, MobMagic.mana(puck));
    }

    /** The 3x3x3 cube around the player. */
    private List<BlockPos> cube() {
        // Builds 27 positions at offsets -1 to 1 on each axis from the player's block position, in
        // x, y, z order.
        List<BlockPos> out = new java.util.ArrayList<>();
        for (int x = -1; x <= 1; x++) for (int y = -1; y <= 1; y++) for (int z = -1; z <= 1; z++) out.add(player.m_20183_().m_7918_(x, y, z));
        return out;
    }

    private void fill(Block block) {
        cube().forEach(p -> level.m_46597_(p, block.m_49966_()));
    }

    private long count(Block block) {
        return cube().stream().filter(p -> level.m_8055_(p).m_60713_(block)).count();
    }

    @Test
    void payingFromASchoolsSpiritsLevelsThemAndTheChunkRechargesThemEachSecond() {
        // At 200 progress per 100 mana, charging 250 mana gives 500 progress. At 100 per level,
        // that takes Ember from level 1 to level 6.
        ConfigPlayer.STAT_XP_PER_100_MANA_CHARGED.set(200);
        SpiritRecord ember = contract(MagicSchool.FIRE, SpiritRank.LESSER, "Ember");
        player.m_150109_().m_36054_(anchorOf(ember, 250));
        ItemStack anchor = player.m_150109_().f_35974_.stream().filter(SpiritAnchor::isAnchor).findFirst().orElseThrow();
        // With the player's own mana at 0, the 250 upkeep can only come from Ember's 250-mana
        // anchor, which empties it. The next 1-point payment therefore fails.
        PlayerData.get(player).setManaCurrent(0);
        assertTrue(SpiritAssist.payUpkeep(player, MagicSchool.FIRE, 250));
        SpiritRecord grown = SpiritRoster.find(SpiritData.roster(player), ember.id());
        assertEquals(6, grown.level());
        assertEquals("hahueuh.message.spirit_levelled[Ember, 1, 6]", last(player.actionBar()));
        assertFalse(SpiritAssist.payUpkeep(player, MagicSchool.FIRE, 1));

        // Over 20 ticks, the empty anchor recharges 13 mana from the chunk, and the chunk's
        // available mana drops by exactly that amount.
        int chunk = ChunkManaData.available(level.m_46745_(player.m_20183_()));
        ticks(20);
        assertEquals(13, SpiritAnchor.read(anchor).mana());
        assertEquals(chunk - 13, ChunkManaData.available(level.m_46745_(player.m_20183_())));
    }

    @Test
    void levelsClimbByWholeStepsStopAtTheCapAndEvolveAcrossRankFloors() {
        // Level 5 with 80 exp plus 150 gives 230, which is two 100-point steps to level 7 with 30
        // left, still lesser. Another 800 makes 830, eight more steps to level 15 and quasi rank;
        // this lengthens the two-letter name and reports an evolution. A huge award stops at level
        // 100 with exp cleared and great rank.
        SpiritAnchorData data = SpiritAnchorData.elemental(MagicSchool.FIRE, SpiritRank.LESSER, 0).withName("Ka", false).withLevel(5, 80);
        SpiritAnchorData grown = SpiritLevels.award(player, data, 150);
        assertEquals(7, grown.level());
        assertEquals(30, grown.exp());
        assertEquals(SpiritRank.LESSER, grown.rank());
        SpiritAnchorData evolved = SpiritLevels.award(player, grown, 800);
        assertEquals(15, evolved.level());
        assertEquals(SpiritRank.QUASI, evolved.rank());
        assertTrue(evolved.name().length() > 2);
        assertTrue(last(player.actionBar()).startsWith("hahueuh.message.spirit_evolved"));
        SpiritAnchorData capped = SpiritLevels.award(player, evolved, 1_000_000);
        assertEquals(100, capped.level());
        assertEquals(0, capped.exp());
        assertEquals(SpiritRank.GREAT, capped.rank());
        // Level 40 is the floor of the normal rank, and level 39 is still quasi.
        assertEquals(SpiritRank.NORMAL, SpiritLevels.rankForLevel(40));
        assertEquals(SpiritRank.QUASI, SpiritLevels.rankForLevel(39));
        assertEquals(10, SpiritLevels.progressForMana(250));
    }
}
