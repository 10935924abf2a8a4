// Stand-in for Minecraft's net.minecraft.client.gui.GuiGraphics (1.20.1): 2D drawing; draws nothing but records what it was asked to draw.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joml.Vector3f;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    /** One drawing call: what kind, its text or texture, where, how big and in which colour. */
    public record Drawn(Kind kind, String text, ResourceLocation texture, int x, int y, int width, int height, int color) {
    }

    public enum Kind { TEXT, BLIT, FILL, GRADIENT, TOOLTIP }

    private final int width;
    private final int height;
    private final List<Drawn> drawn = new ArrayList<>();
    private final PoseStack pose = new PoseStack();

    /** A drawing surface of the given GUI-scaled size. */
    public GuiGraphics(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** guiWidth */
    public int m_280182_() {
        return width;
    }

    /** guiHeight */
    public int m_280206_() {
        return height;
    }

    /** pose: the transform drawing goes through (screens translate by their panel's corner). */
    public PoseStack m_280168_() {
        return pose;
    }

    /** Everything drawn so far, in order, at screen positions. */
    public List<Drawn> drawn() {
        return Collections.unmodifiableList(drawn);
    }

    /** The strings drawn so far (text and tooltip lines), in order. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (Drawn d : drawn) if (d.text() != null) texts.add(d.text());
        return texts;
    }

    private void keep(Drawn d) {
        Vector3f from = pose.m_85850_().m_252922_().transformPosition(new Vector3f(d.x(), d.y(), 0));
        Vector3f to = pose.m_85850_().m_252922_().transformPosition(new Vector3f(d.x() + d.width(), d.y() + d.height(), 0));
        int x = Math.round(Math.min(from.x, to.x));
        int y = Math.round(Math.min(from.y, to.y));
        drawn.add(new Drawn(d.kind(), d.text(), d.texture(), x, y, Math.round(Math.abs(to.x - from.x)), Math.round(Math.abs(to.y - from.y)), d.color()));
    }

    /** fill */
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        keep(new Drawn(Kind.FILL, null, null, Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1), color));
    }

    /** fillGradient: top colour colorFrom, bottom colour colorTo (the record keeps the top one). */
    public void m_280024_(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
        keep(new Drawn(Kind.GRADIENT, null, null, Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1), colorFrom));
    }

    /** blit(texture, x, y, width, height, u, v, uWidth, vHeight, textureWidth, textureHeight) */
    public void m_280411_(ResourceLocation texture, int x, int y, int width, int height, float u, float v,
            int uWidth, int vHeight, int textureWidth, int textureHeight) {
        keep(new Drawn(Kind.BLIT, null, texture, x, y, width, height, 0xFFFFFFFF));
    }

    /** drawString(Font, String, x, y, color, dropShadow): returns the x just after the text. */
    public int m_280056_(Font font, String text, int x, int y, int color, boolean dropShadow) {
        if (text == null) return 0;
        int w = font.m_92895_(text);
        keep(new Drawn(Kind.TEXT, text, null, x, y, w, font.f_92710_, color));
        return x + w + (dropShadow ? 1 : 0);
    }

    /** drawString(Font, Component, x, y, color, dropShadow): returns the x just after the text. */
    public int m_280614_(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        return m_280056_(font, text.getString(), x, y, color, dropShadow);
    }

    /** drawCenteredString(Font, Component, centreX, y, color): drawn with a shadow, centred on centreX. */
    public void m_280653_(Font font, Component text, int centreX, int y, int color) {
        m_280614_(font, text, centreX - font.m_92852_(text) / 2, y, color, true);
    }

    /** renderComponentTooltip(Font, lines, mouseX, mouseY): a box beside the mouse with one line per component. */
    public void m_280666_(Font font, List<Component> lines, int mouseX, int mouseY) {
        int x = mouseX + 12;
        int y = mouseY - 12;
        for (Component line : lines) {
            String text = line.getString();
            keep(new Drawn(Kind.TOOLTIP, text, null, x, y, font.m_92895_(text), font.f_92710_, 0xFFFFFFFF));
            y += font.f_92710_ + 1;
        }
    }
}
