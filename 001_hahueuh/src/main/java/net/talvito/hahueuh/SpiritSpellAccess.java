package net.talvito.hahueuh;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.talvito.hahueuh.capability.PlayerData;

/**
 * What a player can cast in a school: the highest spell cost their bond permits
 * (native rank, contracted spirits, temp spirits, contracted Named), the output
 * a spirit lends them, and whether any spirit of the school is present.
 */
public final class SpiritSpellAccess {

    private SpiritSpellAccess() {}

    /** Sanctions {@code spellCost} when it is at most the bond's ceiling. */
    public static boolean allows(Player player, MagicSchool school, int spellCost) {
        // A cost equal to the ceiling passes. With no native school, spirit or Named the ceiling
        // is 0, so only costs of 0 or less pass.
        return spellCost <= ceiling(player, school);
    }

    /**
     * The outward share a spirit lends: the player's own spirit output in the
     * school, or a bodied spirit's output when that is higher. At least one.
     */
    public static int lentOutput(ServerPlayer player, MagicSchool school) {
        int outward = SpiritMana.outputOf(player, school);
        Mob bodied = SpiritAssist.findSpirit(player);
        if (bodied != null && MobMagic.hasSchool(bodied, school)) {
            outward = Math.max(outward, SpiritAssist.outputFor(bodied, school));
        }
        // Floored at 1, so a player with no output in the school still lends 1.
        return Math.max(1, outward);
    }

    /** Whether {@code player} has a spirit in this element to speak through. */
    public static boolean present(ServerPlayer player, MagicSchool school) {
        // A counted spirit settles it before any bodied spirit is looked up.
        if (SpiritMana.spiritCount(player, school) > 0) return true;
        Mob bodied = SpiritAssist.findSpirit(player);
        return bodied != null && MobMagic.hasSchool(bodied, school);
    }

    // --- the bond's ceiling, before it is lent --------------------------------

    /**
     * The most power the player's bond itself sanctions: their native ceiling
     * when the school was acquired natively, the best contracted or temp spirit,
     * and the rank of every contracted Named that commands the school.
     */
    public static int ceiling(Player player, MagicSchool school) {
        // Starts from the native ceiling only for a natively acquired school and from 0 otherwise.
        // Each later step only raises it.
        int bond = school.acquiredNatively(PlayerData.get(player))
                ? NativeSpellAccess.ceiling(player) : 0;
        bond = Math.max(bond, SpiritRoster.bestSpellCap(SpiritData.roster(player), school));
        bond = Math.max(bond, TempSpirits.bestSpellCap(player, school));
        int named = PlayerData.get(player).getNamedSpirits();
        // Every contracted Named that commands the school counts, and the highest cap wins. Since
        // each step takes a max, order doesn't matter.
        for (NamedSpirit entry : NamedSpirit.values()) {
            if (entry.commands(school) && SpiritContracts.hasNamed(named, entry)) {
                bond = Math.max(bond, SpiritMana.spellCapFor(entry.rankFor(school)));
            }
        }
        return bond;
    }
}
