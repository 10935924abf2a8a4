/*
 * Lists the spirit names it is given as clickable rows, keeps track of which row the pointer is
 * over and which row was clicked, and sends the clicked row's index with a name in a
 * SpiritRenameApplyPacket. Clicking a row copies that row's text into the edit box. Save sends the
 * edit box text and Clear sends an empty string. Both go through send, which does nothing until a
 * row is selected. The render pass recomputes hovered, and the click handler reads it, so a click
 * picks whichever row was under the pointer when the screen was last drawn.
 */
package net.talvito.hahueuh.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.talvito.hahueuh.network.ModNetworking;
import net.talvito.hahueuh.network.SpiritRenameApplyPacket;

/**
 * The spirit-renaming screen: pick one of your spirits, then type its new name.
 */
public class SpiritRenameScreen extends Screen {

    /**
     * Builds a texture path in the hahueuh namespace, e.g. tex("spirit_button") gives
     * hahueuh:textures/gui/spirit_button.png.
     */
    private static ResourceLocation tex(String name) {
        return new ResourceLocation("hahueuh", "textures/gui/" + name + ".png");
    }

    private static final ResourceLocation BACKGROUND = tex("spirit_rename_background");
    private static final ResourceLocation ROW = tex("spirit_bind_row");
    private static final ResourceLocation SCROLL = tex("spirit_bind_scroll");
    /** Two stacked frames; {@link SkinnedButton} picks the lower one on hover. */
    private static final ResourceLocation BUTTON = tex("spirit_button");

    private static final int PANEL_W = 176;
    private static final int PANEL_H = 178;
    private static final int ROW_HEIGHT = 14;
    private static final int VISIBLE_ROWS = 6;
    private static final int LIST_Y = 44;
    private static final int ROW_W = 160;
    private static final int SCROLL_W = 3;

    private class SkinnedButton extends Button {
        SkinnedButton(int x, int y, int w, int h, Component label, OnPress onPress) {
            super(x, y, w, h, label, onPress, f_252438_);
        }

        @Override
        protected void m_87963_(GuiGraphics gfx, int mouseX, int mouseY, float partialTick) {
            // When m_274382_() is true, the source v offset is one button height, which selects
            // the lower frame of a sheet twice the button's height. With a 20-high button, that
            // reads rows 20 to 39 of a 40-high texture.
            int frame = m_274382_() ? f_93619_ : 0;
            gfx.m_280411_(BUTTON, m_252754_(), m_252907_(),
                    f_93618_, f_93619_, 0, frame,
                    f_93618_, f_93619_, f_93618_, f_93619_ * 2);
            int color = f_93623_ ? 0xFFFFFFFF : 0xFFA0A0A0;
            // Centres the label at x + w / 2 and starts it (h - 8) / 2 down, so a 20-high button
            // draws its text 6 pixels below its top.
            gfx.m_280653_(SpiritRenameScreen.this.f_96547_, m_6035_(),
                    m_252754_() + f_93618_ / 2, m_252907_() + (f_93619_ - 8) / 2, color);
        }
    }

    /**
     * Row order is the order the names were passed to open, and the index sent to the server is a
     * position in this list.
     */
    private final List<Component> entries;
    private EditBox field;
    /**
     * Index of the first visible entry, kept between 0 and maxScroll() by the wheel handler.
     */
    private int scroll;
    /**
     * Set to -1 at the start of every render and only set again if a drawn row is under the
     * pointer.
     */
    private int hovered = -1;
    /**
     * Stays -1 until a row is clicked, which keeps send from firing.
     */
    private int selected = -1;

    public SpiritRenameScreen(List<Component> entries) {
        super(Component.m_237115_("hahueuh.screen.rename_spirit"));
        this.entries = entries;
    }

    /** Open with the given spirit names. */
    public static void open(List<String> names) {
        List<Component> list = new ArrayList<>();
        for (String name : names) {
            list.add(Component.m_237113_(name));
        }
        Minecraft.m_91087_().m_91152_(new SpiritRenameScreen(list));
    }

    private int left() {
        // Centres the panel, e.g. a 400-wide screen gives (400 - 176) / 2 = 112.
        return (f_96543_ - PANEL_W) / 2;
    }

    private int top() {
        return (f_96544_ - PANEL_H) / 2;
    }

    private int maxScroll() {
        // With 10 entries this is 4. With six or fewer it is 0, which turns off both the wheel
        // handling and the scroll thumb.
        return Math.max(0, entries.size() - VISIBLE_ROWS);
    }

    @Override
    protected void m_7856_() {
        int left = left();
        int top = top();

        // The name field sits above the list.
        field = new EditBox(f_96547_, left + 7, top + 19, 162, 18,
                Component.m_237115_("hahueuh.screen.rename_spirit"));
        // Limits typing to 32 characters, the same length SpiritRenaming.apply trims a received
        // name to.
        field.m_94199_(32);
        m_142416_(field);

        // Save applies the typed name; Clear sends an empty one.
        m_142416_(new SkinnedButton(left + 8, top + PANEL_H - 28, 76, 20,
                Component.m_237115_("hahueuh.gui.save"), b -> send(field.m_94155_())));
        m_142416_(new SkinnedButton(left + PANEL_W - 84, top + PANEL_H - 28, 76, 20,
                Component.m_237115_("hahueuh.gui.clear"), b -> send("")));
    }

    private void send(String name) {
        // With no row selected nothing is sent and m_7379_ is not called.
        if (selected < 0 || selected >= entries.size()) {
            return;
        }
        ModNetworking.CHANNEL.sendToServer(
                new SpiritRenameApplyPacket(selected, name));
        m_7379_();
    }

    @Override
    public void m_88315_(GuiGraphics gfx, int mouseX, int mouseY, float partialTick) {
        gfx.m_280024_(0, 0, f_96543_, f_96544_, 0xC0101010, 0xD0101010);

        int left = left();
        int top = top();
        gfx.m_280411_(BACKGROUND, left, top, PANEL_W, PANEL_H, 0, 0, PANEL_W, PANEL_H, PANEL_W, PANEL_H);
        gfx.m_280614_(f_96547_, f_96539_, left + 8, top + 7, 0xFF404040, false);

        // Rows past the end of the list break out of the loop before the hit test, so pointing at
        // empty space leaves hovered at -1.
        hovered = -1;
        for (int row = 0; row < VISIBLE_ROWS; row++) {
            int index = row + scroll;
            if (index >= entries.size()) {
                break;
            }
            int rowY = top + LIST_Y + row * ROW_HEIGHT;
            // The horizontal test includes the right edge. The vertical range is half-open, so a
            // pixel on the line between two rows belongs only to the lower row.
            boolean over = mouseX >= left + 8 && mouseX <= left + 8 + ROW_W
                    && mouseY >= rowY && mouseY < rowY + ROW_HEIGHT;
            if (over) {
                hovered = index;
            }
            if (over || index == selected) {
                gfx.m_280411_(ROW, left + 8, rowY, ROW_W, ROW_HEIGHT, 0, 0, ROW_W, ROW_HEIGHT, ROW_W, ROW_HEIGHT);
            }
            int color = index == selected ? 0xFFFFFFFF : (over ? 0xFFFFFFFF : 0xFF6A6A6A);
            gfx.m_280614_(f_96547_, entries.get(index), left + 11, rowY + 3, color, false);
        }

        if (maxScroll() > 0) {
            int trackH = VISIBLE_ROWS * ROW_HEIGHT;
            // The thumb is sized in proportion to the share of rows shown, with a minimum of 8.
            // With 12 entries it is 84 * 6 / 12 = 42 high, and it travels (84 - 42) * scroll / 6
            // down the track.
            int thumbH = Math.max(8, trackH * VISIBLE_ROWS / entries.size());
            int thumbY = top + LIST_Y + (trackH - thumbH) * scroll / maxScroll();
            gfx.m_280411_(SCROLL, left + 8 + ROW_W + 1, thumbY,
                    SCROLL_W, thumbH, 0, 0, SCROLL_W, thumbH, SCROLL_W, thumbH);
        }

        // Widgets are drawn after the list so they appear on top of it.
        for (Renderable widget : f_169369_) {
            widget.m_88315_(gfx, mouseX, mouseY, partialTick);
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Only button 0 over a drawn row selects. Every other click goes to the superclass, which
        // is how the buttons and the edit box receive their clicks.
        if (button == 0 && hovered >= 0) {
            selected = hovered;
            // Pre-fill with the spirit's current name, so a rename is an edit rather than a retype.
            field.m_94144_(entries.get(selected).getString());
            Minecraft.m_91087_().m_91106_()
                    .m_120367_(SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, 1.0F));
            return true;
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        if (maxScroll() > 0) {
            // Each wheel event moves exactly one row whatever its size. A positive delta lowers
            // scroll, and the clamp stops it past either end.
            scroll = Mth.m_14045_(scroll - (int) Math.signum(delta), 0, maxScroll());
            return true;
        }
        return super.m_6050_(mouseX, mouseY, delta);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
