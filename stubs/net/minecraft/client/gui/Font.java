// Stand-in for Minecraft's net.minecraft.client.gui.Font (1.20.1): the text font; every character is the same width here.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
    /** The stand-in's advance of every character, in GUI pixels. */
    public static final int CHAR_WIDTH = 6;

    /** lineHeight */
    public final int f_92710_ = 9;

    /** width(String) */
    public int m_92895_(String text) {
        return text == null ? 0 : text.codePointCount(0, text.length()) * CHAR_WIDTH;
    }

    /** width(FormattedText): the width of the component's readable text. */
    public int m_92852_(Component text) {
        return m_92895_(text.getString());
    }
}
