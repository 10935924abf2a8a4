// Stand-in for Minecraft's net.minecraft.network.chat.TextColor (1.20.1): an RGB text colour, named when it is a chat colour.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public final class TextColor {
    private final int value;
    private final String name;

    private TextColor(int value, String name) {
        this.value = value & 0xFFFFFF;
        this.name = name;
    }

    /** fromLegacyFormat: null when the format is no colour */
    public static TextColor m_131270_(ChatFormatting format) {
        return format.m_126664_() ? new TextColor(format.m_126665_(), format.m_126666_()) : null;
    }

    /** serialize: the colour name, or "#RRGGBB" */
    public String m_131274_() { return name != null ? name : String.format("#%06X", value); }

    @Override public boolean equals(Object o) { return o instanceof TextColor t && t.value == value; }
    @Override public int hashCode() { return Integer.hashCode(value); }
    @Override public String toString() { return m_131274_(); }
}
