/*
 * Turns a flat integer list into coloured tooltip lines for one spirit, picked by row index.
 * SpiritBindScreen and SpiritManageScreen pass the stats list they were built with and their
 * hovered index. They draw nothing when the result is empty.
 */
package net.talvito.hahueuh.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Component;
import net.talvito.hahueuh.MagicSchool;
import net.talvito.hahueuh.SpiritRank;

/**
 * Tooltip lines for a spirit's stats. Each spirit takes 8 ints: school
 * index, rank ordinal, level, level cap, exp, exp per level, output,
 * efficiency. An out-of-range school skips the element line; an
 * out-of-range rank reads as a named spirit.
 */
public final class SpiritTooltip {

    private SpiritTooltip() {}

    public static List<Component> lines(List<Integer> stats, int index) {
        // The fields for row index are at index * 8; row 2 reads positions 16 to 23, so the list
        // must hold at least 24 values. Callers pass only an index of 0 or more, since the screens
        // check hovered >= 0 first.
        int base = index * 8;
        // A null list, or one too short for this row, yields an empty list rather than a partial
        // tooltip.
        if (stats == null || base + 8 > stats.size()) {
            return List.of();
        }
        int school = stats.get(base);
        int rank = stats.get(base + 1);
        int level = stats.get(base + 2);
        int maxLevel = stats.get(base + 3);
        int exp = stats.get(base + 4);
        int expPerLevel = stats.get(base + 5);
        int output = stats.get(base + 6);
        int efficiency = stats.get(base + 7);

        List<Component> lines = new ArrayList<>();
        // The element line is optional, so the tooltip can have five or six lines.
        if (school >= 0 && school < MagicSchool.values().length) {
            lines.add(Component.m_237110_("hahueuh.gui.spirit_info.element",
                    Component.m_237115_(MagicSchool.values()[school].translationKey))
                    .m_130940_(ChatFormatting.AQUA));
        }
        // Any rank outside SpiritRank's ordinals, including negatives, shows the named label
        // instead of throwing.
        lines.add(Component.m_237110_("hahueuh.gui.spirit_info.type",
                rank < 0 || rank >= SpiritRank.values().length
                ? Component.m_237115_("hahueuh.gui.spirit_info.named")
                : Component.m_237115_(SpiritRank.values()[rank].translationKey))
                .m_130940_(ChatFormatting.LIGHT_PURPLE));
        lines.add(Component.m_237110_("hahueuh.gui.spirit_info.level", level, maxLevel).m_130940_(ChatFormatting.YELLOW));
        // At or above the cap the exp numbers are replaced by the max line. For example, level 10
        // with cap 10 shows the max line, while level 9 shows exp out of expPerLevel.
        lines.add(level >= maxLevel
                ? Component.m_237115_("hahueuh.gui.spirit_info.exp_max").m_130940_(ChatFormatting.GREEN)
                : Component.m_237110_("hahueuh.gui.spirit_info.exp", exp, expPerLevel).m_130940_(ChatFormatting.GRAY));
        lines.add(Component.m_237110_("hahueuh.gui.spirit_info.output", output).m_130940_(ChatFormatting.GOLD));
        lines.add(Component.m_237110_("hahueuh.gui.spirit_info.efficiency", efficiency).m_130940_(ChatFormatting.GOLD));
        return lines;
    }
}
