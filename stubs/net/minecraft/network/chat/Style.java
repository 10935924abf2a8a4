// Stand-in for Minecraft's net.minecraft.network.chat.Style (1.20.1): a component's colour and text formats (no events, no font).
package net.minecraft.network.chat;

import java.util.Objects;
import java.util.StringJoiner;
import net.minecraft.ChatFormatting;

public final class Style {
    /** EMPTY */
    public static final Style f_131099_ = new Style(null, null, null, null, null, null);

    private final TextColor color;
    private final Boolean bold, italic, underlined, strikethrough, obfuscated;

    private Style(TextColor color, Boolean bold, Boolean italic, Boolean underlined, Boolean strikethrough, Boolean obfuscated) {
        this.color = color;
        this.bold = bold;
        this.italic = italic;
        this.underlined = underlined;
        this.strikethrough = strikethrough;
        this.obfuscated = obfuscated;
    }

    /** withColor */
    public Style m_131148_(TextColor c) { return new Style(c, bold, italic, underlined, strikethrough, obfuscated); }
    /** withColor */
    public Style m_131140_(ChatFormatting f) { return m_131148_(f == null ? null : TextColor.m_131270_(f)); }
    /** withBold */
    public Style m_131136_(Boolean b) { return new Style(color, b, italic, underlined, strikethrough, obfuscated); }
    /** withItalic */
    public Style m_131155_(Boolean b) { return new Style(color, bold, b, underlined, strikethrough, obfuscated); }
    /** withUnderlined */
    public Style m_131162_(Boolean b) { return new Style(color, bold, italic, b, strikethrough, obfuscated); }
    /** withStrikethrough */
    public Style m_178522_(Boolean b) { return new Style(color, bold, italic, underlined, b, obfuscated); }
    /** withObfuscated */
    public Style m_178524_(Boolean b) { return new Style(color, bold, italic, underlined, strikethrough, b); }

    /** applyFormat: a colour sets the colour, a format sets its flag, RESET clears all */
    public Style m_131157_(ChatFormatting f) {
        return switch (f) {
            case OBFUSCATED -> m_178524_(true);
            case BOLD -> m_131136_(true);
            case STRIKETHROUGH -> m_178522_(true);
            case UNDERLINE -> m_131162_(true);
            case ITALIC -> m_131155_(true);
            case RESET -> f_131099_;
            default -> m_131140_(f);
        };
    }

    private static Boolean or(Boolean mine, Boolean theirs) { return mine != null ? mine : theirs; }

    @Override public boolean equals(Object o) {
        return o instanceof Style s && Objects.equals(color, s.color) && Objects.equals(bold, s.bold)
                && Objects.equals(italic, s.italic) && Objects.equals(underlined, s.underlined)
                && Objects.equals(strikethrough, s.strikethrough) && Objects.equals(obfuscated, s.obfuscated);
    }

    @Override public int hashCode() { return Objects.hash(color, bold, italic, underlined, strikethrough, obfuscated); }

    @Override public String toString() {
        StringJoiner out = new StringJoiner(",", "{", "}");
        if (color != null) out.add("color=" + color);
        if (bold != null) out.add("bold=" + bold);
        if (italic != null) out.add("italic=" + italic);
        if (underlined != null) out.add("underlined=" + underlined);
        if (strikethrough != null) out.add("strikethrough=" + strikethrough);
        if (obfuscated != null) out.add("obfuscated=" + obfuscated);
        return out.toString();
    }
}
