// Stand-in for Minecraft's net.minecraft.network.chat.TextColor (1.20.1): an RGB text colour.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public final class TextColor {
    private final int value;

    private TextColor(int value) {
        this.value = value & 0xFFFFFF;
    }

    /** fromLegacyFormat */
    public static TextColor m_131270_(ChatFormatting format) {
        // A new instance on each call; the game hands back one shared instance per format.
        return new TextColor(format.m_126665_());
    }

    @Override public boolean equals(Object o) { return o instanceof TextColor t && t.value == value; }
    @Override public int hashCode() { return Integer.hashCode(value); }
}
