// Stand-in for Minecraft's net.minecraft.network.chat.Style (1.20.1): a component's colour (no text formats, no events, no font).
package net.minecraft.network.chat;

import java.util.Objects;
import net.minecraft.ChatFormatting;

public final class Style {
    /** EMPTY */
    public static final Style f_131099_ = new Style(null);

    private final TextColor color;

    private Style(TextColor color) {
        this.color = color;
    }

    /** withColor */
    public Style m_131148_(TextColor c) { return new Style(c); }
    /** withColor */
    public Style m_131140_(ChatFormatting f) { return m_131148_(f == null ? null : TextColor.m_131270_(f)); }

    /** applyFormat: a colour sets the colour */
    public Style m_131157_(ChatFormatting f) { return m_131140_(f); }

    @Override public boolean equals(Object o) { return o instanceof Style s && Objects.equals(color, s.color); }

    @Override public int hashCode() { return Objects.hashCode(color); }
}
