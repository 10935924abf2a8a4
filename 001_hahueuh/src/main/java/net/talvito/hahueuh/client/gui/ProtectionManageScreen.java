/*
 * Lists the player's divine protections with a checkbox per row and flips a row's state when it is
 * clicked. open() translates each entry id into a short name and copies the enabled flags into a
 * mutable list; if a screen of this type is already open, its scroll offset carries over, clamped
 * to the new list length. A click changes the local flag at once and sends the row's absolute
 * index with its new value, so the drawn box follows the click without waiting for a server reply.
 * Names and flags are matched by index, and a row with no flag draws as off.
 */
package net.talvito.hahueuh.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.talvito.hahueuh.network.ModNetworking;
import net.talvito.hahueuh.network.ProtectionManageListPacket;
import net.talvito.hahueuh.network.ProtectionManageTogglePacket;

/**
 * Divine-protection management GUI.
 * Lists the player's divine protections with a per-row checkbox; toggling a
 * box sends the row index and its new state to the server. Scrollable past
 * seven entries.
 */
public class ProtectionManageScreen extends Screen {
    /**
     * Builds a texture location in the mod's GUI texture folder; e.g. "spirit_toggle" becomes
     * hahueuh:textures/gui/spirit_toggle.png.
     */
    private static ResourceLocation tex(String name) {
        return new ResourceLocation("hahueuh",
                "textures/gui/" + name + ".png");
    }

    private static final ResourceLocation BACKGROUND = tex("spirit_ability_background");
    private static final ResourceLocation ROW = tex("spirit_bind_row");
    private static final ResourceLocation SCROLL = tex("spirit_bind_scroll");
    /** Two 12×12 frames stacked: checked (top), unchecked (bottom). */
    private static final ResourceLocation TOGGLE = tex("spirit_toggle");

    private static final int PANEL_W = 176;
    private static final int PANEL_H = 178;
    private static final int ROW_HEIGHT = 14;
    private static final int VISIBLE_ROWS = 7;
    private static final int LIST_Y = 26;
    private static final int ROW_W = 160;
    private static final int SCROLL_W = 3;
    private static final int TOGGLE_W = 12;
    private static final int TOGGLE_H = 12;
    private static final int SCROLL_H = 16;
    private static final int SCROLL_CAP = 4;

    /** Display names, row-aligned. */
    private final List<Component> names;
    /** Per-row toggle state, row-aligned with {@link #names}. */
    private final List<Boolean> enabled;

    /**
     * Absolute index of the first visible row, kept within 0..maxScroll() by the wheel handler and
     * by open().
     */
    private int scroll;

    public ProtectionManageScreen(List<Component> names, List<Boolean> enabled) {
        super(Component.m_237115_("hahueuh.screen.manage_protections"));
        this.names = names;
        this.enabled = enabled;
    }

    /**
     * @param payload the server's protection list + current toggles.
     *                Keeps the scroll position when replacing an already
     *                open management screen.
     */
    public static void open(ProtectionManageListPacket payload) {
        List<Component> list = new ArrayList<>();
        for (String id : payload.entries()) {
            // Entries that do not parse are shown as their literal text; parsed ones use only the
            // path, so ids from different namespaces with the same path share one translation key.
            ResourceLocation parsed = ResourceLocation.m_135820_(id);
            list.add(parsed == null ? Component.m_237113_(id)
                    : Component.m_237115_("hahueuh.divine_protection."
                            + parsed.m_135815_() + ".short"));
        }
        Screen current = Minecraft.m_91087_().f_91080_;
        // The flags are copied into a new ArrayList because the click handler calls set() on this
        // list.
        ProtectionManageScreen screen = new ProtectionManageScreen(list, new ArrayList<>(payload.enabled()));
        if (current instanceof ProtectionManageScreen open) {
            // Keeps the old offset when it still fits; e.g. an old scroll of 5 with a new list of
            // 9 names (maxScroll 2) becomes 2.
            screen.scroll = Mth.m_14045_(open.scroll, 0, screen.maxScroll());
        }
        Minecraft.m_91087_().m_91152_(screen);
    }

    private int left() {
        return (this.f_96543_ - PANEL_W) / 2;
    }

    private int top() {
        return (this.f_96544_ - PANEL_H) / 2;
    }

    /**
     * Rows that can be scrolled past; e.g. 10 names with 7 visible gives 3, and 7 or fewer gives
     * 0, which hides the scrollbar.
     */
    private int maxScroll() {
        return Math.max(0, names.size() - VISIBLE_ROWS);
    }

    /**
     * Treats any index outside the flag list as off instead of failing.
     */
    private boolean enabledAt(int index) {
        return index >= 0 && index < enabled.size() && enabled.get(index);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.m_280024_(0, 0, this.f_96543_, this.f_96544_, 0xC0101010, 0xD0101010);

        int x = left();
        int y = top();
        graphics.m_280411_(BACKGROUND, x, y, PANEL_W, PANEL_H, 0.0F, 0.0F, PANEL_W, PANEL_H, PANEL_W, PANEL_H);
        graphics.m_280614_(this.f_96547_, this.f_96539_, x + 8, y + 7, 0xFF404040, false);

        for (int row = 0; row < VISIBLE_ROWS; row++) {
            int index = row + scroll;
            if (index >= names.size()) break;
            int rowY = y + LIST_Y + row * ROW_HEIGHT;
            // Left and right edges count as inside, but the bottom edge belongs to the next row,
            // so only one row can be highlighted.
            boolean over = mouseX >= x + 8 && mouseX <= x + 8 + ROW_W
                    && mouseY >= rowY && mouseY < rowY + ROW_HEIGHT;
            if (over) {
                graphics.m_280411_(ROW, x + 8, rowY, ROW_W, ROW_HEIGHT, 0.0F, 0.0F, ROW_W, ROW_HEIGHT, ROW_W, ROW_HEIGHT);
            }
            // Name: bright when enabled, grey when off.
            boolean on = enabledAt(index);
            // An enabled row uses the top frame of the toggle sheet (v 0) and a white name; an off
            // row uses the frame 12 px lower and a grey name.
            graphics.m_280614_(this.f_96547_, names.get(index), x + 11, rowY + 3,
                    on ? 0xFFFFFFFF : 0xFF6A6A6A, false);
            // Checkbox frame, right edge of the row.
            graphics.m_280411_(TOGGLE, x + 8 + ROW_W - TOGGLE_W - 2, rowY + 1, TOGGLE_W, TOGGLE_H,
                    0.0F, on ? 0.0F : TOGGLE_H, TOGGLE_W, TOGGLE_H, TOGGLE_W, TOGGLE_H * 2);
        }

        if (maxScroll() > 0) {
            int trackH = VISIBLE_ROWS * ROW_HEIGHT;
            // Thumb length is proportional to the visible share, at least 8 px; e.g. 10 names
            // gives trackH 98, thumbH 68, maxScroll 3, and at scroll 1 the thumb sits (98-68)*1/3
            // = 10 px down.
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

        // Draws any added widgets last so they sit above the panel.
        for (Renderable widget : this.f_169369_) {
            widget.m_88315_(graphics, mouseX, mouseY, partialTick);
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Tests the click coordinates directly, with the same bounds as the render highlight, so
        // the toggled row is the one highlighted under the cursor.
        if (button == 0) {
            int x = left();
            int y = top();
            for (int row = 0; row < VISIBLE_ROWS; row++) {
                int index = row + scroll;
                if (index >= names.size()) break;
                int rowY = y + LIST_Y + row * ROW_HEIGHT;
                if (mouseX < x + 8 || mouseX > x + 8 + ROW_W
                        || mouseY < rowY || mouseY >= rowY + ROW_HEIGHT) continue;
                // The local flag flips first so the next frame shows the new state, and the packet
                // carries the absolute index (row + scroll), not the visible row number.
                boolean next = !enabledAt(index);
                enabled.set(index, next);
                ModNetworking.CHANNEL.sendToServer(new ProtectionManageTogglePacket(index, next));
                Minecraft.m_91087_().m_91106_().m_120367_(
                        SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, 1.0F));
                // Returns after the first matching row; the row bounds do not overlap, so at most
                // one row can match.
                return true;
            }
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        if (maxScroll() > 0) {
            // Moves one row per wheel event whatever the delta's size; a positive delta moves
            // toward the top, e.g. scroll 2 with delta -1.0 becomes 3 when maxScroll allows it.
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
