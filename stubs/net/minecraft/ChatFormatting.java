// Stand-in for Minecraft's net.minecraft.ChatFormatting (1.20.1): the chat colours.
package net.minecraft;

public enum ChatFormatting {
    DARK_RED(0xAA0000),
    DARK_PURPLE(0xAA00AA),
    GOLD(0xFFAA00),
    GRAY(0xAAAAAA),
    DARK_GRAY(0x555555),
    GREEN(0x55FF55),
    AQUA(0x55FFFF),
    RED(0xFF5555),
    LIGHT_PURPLE(0xFF55FF),
    YELLOW(0xFFFF55),
    WHITE(0xFFFFFF);

    private final int color;

    ChatFormatting(int color) {
        this.color = color;
    }

    /** getColor: the RGB value */
    public Integer m_126665_() { return color; }
}
