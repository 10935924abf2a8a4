/*
 * Shows a scrollable list of protection names for one mode and sends the chosen row back to the
 * server. open() turns each entry id into a translated short name, or the raw text when it does
 * not parse, then replaces the current screen. Each render pass works out which visible row is
 * under the mouse and stores it in hovered. The click handler only reads that field, so a click
 * selects whatever row the last frame found under the cursor. A valid selection enables the
 * confirm button, which sends the mode and selected index, plays a UI sound and closes the screen.
 */
package net.talvito.hahueuh.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.talvito.hahueuh.network.ModNetworking;
import net.talvito.hahueuh.network.OdLagnaChoosePacket;
import net.talvito.hahueuh.network.OdLagnaListPacket;

/**
 * Protection choice GUI. {@code mode} 0 = request protection, otherwise
 * remove protection; the row payloads arrive as divine-protection ids and
 * the confirm button answers back with {@code (mode, index)} only.
 */
public class OdLagnaChoiceScreen extends Screen {
    /**
     * Builds a texture location in the mod's GUI texture folder; e.g. "spirit_button" becomes
     * hahueuh:textures/gui/spirit_button.png.
     */
    private static ResourceLocation tex(String name) {
        return new ResourceLocation("hahueuh",
                "textures/gui/" + name + ".png");
    }

    private static final ResourceLocation BACKGROUND = tex("spirit_ability_background");
    private static final ResourceLocation ROW = tex("spirit_bind_row");
    private static final ResourceLocation SCROLL = tex("spirit_bind_scroll");
    private static final ResourceLocation BUTTON = tex("spirit_button");

    private static final int PANEL_W = 176;
    private static final int PANEL_H = 178;
    private static final int ROW_HEIGHT = 14;
    private static final int VISIBLE_ROWS = 7;
    private static final int LIST_Y = 26;
    private static final int ROW_W = 160;
    private static final int SCROLL_W = 3;
    private static final int SCROLL_H = 16;
    private static final int SCROLL_CAP = 4;
    private static final int BUTTON_W = 76;
    private static final int BUTTON_H = 20;
    private static final int BUTTON_CAP = 8;

    /**
     * Goes to the packet unchanged; 0 selects the request title and captions, any other value the
     * remove ones.
     */
    private final int mode;
    /**
     * Row labels in payload order; the index sent on confirm is a position in this list.
     */
    private final List<Component> names;

    private Button confirmButton;
    /**
     * Absolute index of the first visible row, kept within 0..maxScroll() by the wheel handler.
     */
    private int scroll;
    /**
     * Absolute list index under the mouse, rewritten by every render pass; -1 means no row.
     */
    private int hovered = -1;
    /**
     * Stays -1 until a row is clicked, which keeps the confirm button inactive.
     */
    private int selected = -1;

    public OdLagnaChoiceScreen(int mode, List<Component> names) {
        super(Component.m_237115_(mode == 0
                ? "hahueuh.screen.request_protection"
                : "hahueuh.screen.remove_protection"));
        this.mode = mode;
        this.names = names;
    }

    public static void open(OdLagnaListPacket payload) {
        List<Component> list = new ArrayList<>();
        for (String id : payload.entries()) {
            // Only the path of a parsed id is used, so "a:foo" and "b:foo" both map to the key
            // hahueuh.divine_protection.foo.short.
            ResourceLocation parsed = ResourceLocation.m_135820_(id);
            list.add(parsed == null ? Component.m_237113_(id)
                    : Component.m_237115_("hahueuh.divine_protection."
                            + parsed.m_135815_() + ".short"));
        }
        Minecraft.m_91087_().m_91152_(new OdLagnaChoiceScreen(payload.mode(), list));
    }

    private int left() {
        return (this.f_96543_ - PANEL_W) / 2;
    }

    private int top() {
        return (this.f_96544_ - PANEL_H) / 2;
    }

    /**
     * Rows that can be scrolled past; e.g. 10 names with 7 visible rows gives 3, while 7 or fewer
     * gives 0, which hides the scrollbar and leaves the wheel to the superclass.
     */
    private int maxScroll() {
        return Math.max(0, names.size() - VISIBLE_ROWS);
    }

    @Override
    protected void m_7856_() {
        // Positions come from the current screen size, so the button is rebuilt from left() and
        // top() each time this runs: centred, 12 px above the panel's bottom edge.
        int x = left();
        int y = top();
        this.confirmButton = this.m_142416_(new SkinnedButton(
                x + (PANEL_W - BUTTON_W) / 2, y + PANEL_H - BUTTON_H - 12,
                BUTTON_W, BUTTON_H,
                Component.m_237115_(mode == 0
                        ? "hahueuh.gui.request_confirm" : "hahueuh.gui.remove_confirm"),
                b -> confirm()));
        // Applies any existing selection to the new button, so it starts inactive when nothing is
        // chosen.
        refreshButtons();
    }

    private void refreshButtons() {
        // Active only for an index inside the list.
        this.confirmButton.f_93623_ = selected >= 0 && selected < names.size();
    }

    private void confirm() {
        // Returns without sending when no valid row is selected.
        if (selected < 0 || selected >= names.size()) return;
        ModNetworking.CHANNEL.sendToServer(new OdLagnaChoosePacket(mode, selected));
        Minecraft.m_91087_().m_91106_().m_120367_(
                SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, 1.0F));
        // Closes right after sending, so each opening yields at most one choice.
        Minecraft.m_91087_().m_91152_(null);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.m_280024_(0, 0, this.f_96543_, this.f_96544_, 0xC0101010, 0xD0101010);

        int x = left();
        int y = top();
        graphics.m_280411_(BACKGROUND, x, y, PANEL_W, PANEL_H, 0.0F, 0.0F, PANEL_W, PANEL_H, PANEL_W, PANEL_H);
        graphics.m_280614_(this.f_96547_, this.f_96539_, x + 8, y + 7, 0xFF404040, false);

        // Reset before the loop so a mouse outside every drawn row leaves -1, which the click
        // handler treats as no row.
        hovered = -1;
        for (int row = 0; row < VISIBLE_ROWS; row++) {
            int index = row + scroll;
            if (index >= names.size()) break;
            int rowY = y + LIST_Y + row * ROW_HEIGHT;
            // Left and right edges count as inside, but the bottom edge belongs to the next row,
            // so two adjacent rows never both match.
            boolean over = mouseX >= x + 8 && mouseX <= x + 8 + ROW_W
                    && mouseY >= rowY && mouseY < rowY + ROW_HEIGHT;
            if (over) hovered = index;
            if (over || index == selected) {
                graphics.m_280411_(ROW, x + 8, rowY, ROW_W, ROW_HEIGHT, 0.0F, 0.0F, ROW_W, ROW_HEIGHT, ROW_W, ROW_HEIGHT);
            }
            graphics.m_280614_(this.f_96547_, names.get(index), x + 11, rowY + 3, 0xFFFFFFFF, false);
        }

        if (maxScroll() > 0) {
            int trackH = VISIBLE_ROWS * ROW_HEIGHT;
            // Thumb length is proportional to the visible share, at least 8 px; e.g. 10 names
            // gives trackH 98, thumbH 98*7/10 = 68, maxScroll 3, and at scroll 3 the thumb sits
            // (98-68)*3/3 = 30 px down.
            int thumbH = Math.max(8, trackH * VISIBLE_ROWS / names.size());
            int thumbY = y + LIST_Y + (trackH - thumbH) * scroll / maxScroll();
            SlicedBlit.vertical(graphics, SCROLL, x + 8 + ROW_W + 1, thumbY,
                    SCROLL_W, thumbH, 0, 0, SCROLL_W, SCROLL_H, SCROLL_CAP, SCROLL_W, SCROLL_H);
        }

        if (names.isEmpty()) {
            graphics.m_280653_(this.f_96547_,
                    Component.m_237115_("hahueuh.gui.no_protections"),
                    x + PANEL_W / 2, y + LIST_Y + 20, 0xFF6A6A6A);
        }

        // Draws the added widgets last so the confirm button sits above the panel and rows.
        for (Renderable widget : this.f_169369_) {
            widget.m_88315_(graphics, mouseX, mouseY, partialTick);
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Uses the row found by the last render rather than testing these coordinates again.
        if (button == 0 && hovered >= 0) {
            selected = hovered;
            refreshButtons();
            Minecraft.m_91087_().m_91106_().m_120367_(
                    SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, 1.0F));
            return true;
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        if (maxScroll() > 0) {
            // Moves one row per wheel event whatever the delta's size; a positive delta moves
            // toward the top, e.g. scroll 2 with delta 1.0 becomes 1, and at 0 it stays 0.
            scroll = Mth.m_14045_(scroll - (int) Math.signum(delta), 0, maxScroll());
            return true;
        }
        return super.m_6050_(mouseX, mouseY, delta);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    /** Captions as text, widget frame stretched from the sprite sheet. */
    class SkinnedButton extends Button {
        SkinnedButton(int x, int y, int width, int height, Component message, OnPress onPress) {
            super(x, y, width, height, message, onPress, f_252438_);
        }

        @Override
        protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
            // The sheet is two 76x20 frames stacked in a 76x40 image; the lower frame (v =
            // BUTTON_H) is drawn while m_274382_() is true, the upper one otherwise.
            SlicedBlit.horizontal(graphics, BUTTON, this.m_252754_(), this.m_252907_(),
                    this.f_93618_, this.f_93619_,
                    0, this.m_274382_() ? BUTTON_H : 0,
                    BUTTON_W, BUTTON_H, BUTTON_CAP, BUTTON_W, BUTTON_H * 2);
            // Greys the caption while the button is inactive, that is, while no valid row is
            // selected.
            int colour = this.f_93623_ ? 0xFFFFFFFF : 0xFFA0A0A0;
            // Vertical centring assumes an 8 px-tall line of text.
            graphics.m_280653_(OdLagnaChoiceScreen.this.f_96547_, this.m_6035_(),
                    this.m_252754_() + this.f_93618_ / 2, this.m_252907_() + (this.f_93619_ - 8) / 2, colour);
        }
    }
}
