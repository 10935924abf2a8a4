package net.talvito.hahueuh;

import net.minecraft.world.entity.player.Player;
import net.talvito.hahueuh.capability.PlayerData;
import net.talvito.hahueuh.network.PlayerStat;
import net.talvito.hahueuh.network.StatEntry;

/**
 * The tiered ceiling on which native spells a caster may cast, gated by magic level.
 *
 * Each tier's level threshold and cost cap come from the config.
 */
public final class NativeSpellAccess {

    private NativeSpellAccess() {}

    /**
     * The highest native-spell cost cap a player's magic {@code level} qualifies for — the cap of
     * the highest tier whose level threshold the level meets, falling back to Novice. Spells of
     * cost ≤ the returned value are castable.
     */
    public static int capForLevel(int level) {
        // Tiers are tested from highest to lowest, and the first threshold met wins. With
        // thresholds 30/20/10, level 25 gets the Expert cap.
        if (level >= ConfigMagic.MAGIC_SPELL_LEVEL_MASTER.get()) return ConfigMagic.MAGIC_SPELL_CAP_MASTER.get();
        if (level >= ConfigMagic.MAGIC_SPELL_LEVEL_EXPERT.get()) return ConfigMagic.MAGIC_SPELL_CAP_EXPERT.get();
        if (level >= ConfigMagic.MAGIC_SPELL_LEVEL_ADEPT.get()) return ConfigMagic.MAGIC_SPELL_CAP_ADEPT.get();
        return ConfigMagic.MAGIC_SPELL_CAP_NOVICE.get();
    }

    /** The player's current magic level — the {@link PlayerStat#MAGIC} stat, 0 if absent. */
    public static int magicLevel(Player player) {
        StatEntry magic = PlayerData.get(player).getStats().get(PlayerStat.MAGIC);
        // A missing stat counts as level 0, which still gets the Novice cap unless a higher
        // threshold is set at 0 or below.
        return magic == null ? 0 : magic.level();
    }

    /** The player's current spell-cost ceiling, from their magic level. */
    public static int ceiling(Player player) {
        return capForLevel(magicLevel(player));
    }

    /**
     * Whether the player is permitted to cast a native spell of the given {@code spellCost}, on the
     * magic-level ceiling alone.
     */
    public static boolean allows(Player player, int spellCost) {
        // The check is inclusive, so a cost equal to the cap is castable. Config is re-read on
        // every call.
        return spellCost <= ceiling(player);
    }
}
