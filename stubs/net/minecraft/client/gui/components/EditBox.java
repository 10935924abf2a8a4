// Stand-in for Minecraft's net.minecraft.client.gui.components.EditBox (1.20.1): a one-line text field with cursor, length cap, filter and hint.
package net.minecraft.client.gui.components;

import java.util.Objects;
import java.util.function.Predicate;

import org.lwjgl.glfw.GLFW;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private int cursorPos;
    private boolean editable = true;
    private Predicate<String> filter = Objects::nonNull;
    private Component hint;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    /** setMaxLength: a longer value is cut to the new length. */
    public void m_94199_(int length) {
        maxLength = length;
        if (value.length() > length) {
            value = value.substring(0, length);
            cursorPos = Math.min(cursorPos, length);
        }
    }

    /** setHint: the grey text shown while the box is empty. */
    public void m_257771_(Component hint) {
        this.hint = hint;
    }

    /** setFilter: a value the filter refuses is not taken. */
    public void m_94153_(Predicate<String> filter) {
        this.filter = filter;
    }

    /** setEditable */
    public void m_94186_(boolean editable) {
        this.editable = editable;
    }

    /** setValue: taken only if the filter accepts it, cut to the length cap; the cursor goes to the end. */
    public void m_94144_(String text) {
        if (!filter.test(text)) return;
        value = text.length() > maxLength ? text.substring(0, maxLength) : text;
        cursorPos = value.length();
    }

    /** getValue */
    public String m_94155_() {
        return value;
    }

    /** insertText: puts text at the cursor, dropping characters chat does not allow and what passes the length cap. */
    public void m_94164_(String text) {
        StringBuilder allowed = new StringBuilder();
        for (char c : text.toCharArray()) if (allowedChatCharacter(c)) allowed.append(c);
        int room = maxLength - value.length();
        String insert = allowed.length() > room ? allowed.substring(0, Math.max(0, room)) : allowed.toString();
        String next = value.substring(0, cursorPos) + insert + value.substring(cursorPos);
        if (!filter.test(next)) return;
        value = next;
        cursorPos += insert.length();
    }

    /** canConsumeInput: visible, focused and editable. */
    public boolean m_94204_() {
        return f_93624_ && m_93696_() && editable;
    }

    /** charTyped: an allowed character goes in at the cursor. */
    @Override
    public boolean m_5534_(char codePoint, int modifiers) {
        if (!m_94204_() || !allowedChatCharacter(codePoint)) return false;
        m_94164_(Character.toString(codePoint));
        return true;
    }

    /** keyPressed: Backspace, Delete, arrows, Home and End edit and move the cursor. */
    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (!m_94204_()) return false;
        switch (keyCode) {
            case GLFW.GLFW_KEY_BACKSPACE:
                if (cursorPos > 0) {
                    delete(cursorPos - 1, cursorPos);
                    cursorPos--;
                }
                return true;
            case GLFW.GLFW_KEY_DELETE:
                if (cursorPos < value.length()) delete(cursorPos, cursorPos + 1);
                return true;
            case GLFW.GLFW_KEY_LEFT:
                cursorPos = Math.max(0, cursorPos - 1);
                return true;
            case GLFW.GLFW_KEY_RIGHT:
                cursorPos = Math.min(value.length(), cursorPos + 1);
                return true;
            case GLFW.GLFW_KEY_HOME:
                cursorPos = 0;
                return true;
            case GLFW.GLFW_KEY_END:
                cursorPos = value.length();
                return true;
            default:
                return false;
        }
    }

    private void delete(int from, int to) {
        String next = value.substring(0, from) + value.substring(to);
        if (filter.test(next)) value = next;
    }

    /** playDownSound: a text field makes no click. */
    @Override
    public void m_7435_(SoundManager soundManager) {
    }

    /** onClick: puts the cursor under the mouse. */
    @Override
    public void m_5716_(double mouseX, double mouseY) {
        int chars = (int) ((mouseX - m_252754_() - 4) / Font.CHAR_WIDTH);
        cursorPos = Math.max(0, Math.min(value.length(), chars));
    }

    /** renderWidget: border, background, then the value (or the hint while empty). */
    @Override
    protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        int x = m_252754_();
        int y = m_252907_();
        graphics.m_280509_(x - 1, y - 1, x + f_93618_ + 1, y + f_93619_ + 1, m_93696_() ? 0xFFFFFFFF : 0xFFA0A0A0);
        graphics.m_280509_(x, y, x + f_93618_, y + f_93619_, 0xFF000000);
        int textY = y + (f_93619_ - 8) / 2;
        if (!value.isEmpty()) {
            graphics.m_280056_(font, value, x + 4, textY, editable ? 0xE0E0E0 : 0x707070, true);
        } else if (hint != null && !m_93696_()) {
            graphics.m_280614_(font, hint, x + 4, textY, 0x707070, true);
        }
    }

    /** SharedConstants.isAllowedChatCharacter: no section sign, no control characters. */
    private static boolean allowedChatCharacter(char c) {
        return c != '\u00a7' && c >= ' ' && c != 127;
    }
}
