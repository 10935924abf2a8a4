/*
 * Shows a centred list of bindable spirit names, eight rows at a time, and sends the clicked row's
 * index to the server through ModNetworking.CHANNEL before closing. Each m_88315_ pass recomputes
 * hovered from the mouse position, and m_6375_ acts on that value, so a click only counts for a
 * row that was under the cursor in the last pass. scroll is an offset into entries that m_6050_
 * keeps between 0 and maxScroll(). stats is read per row by SpiritTooltip.lines using the same
 * entry index.
 */
package net.talvito.hahueuh.client.gui;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.talvito.hahueuh.network.ModNetworking;
import net.talvito.hahueuh.network.SpiritBindChoicePacket;

/**
 * A scrollable picker over the spirits that can be bound. Clicking a row
 * sends the chosen index to the server and closes the screen.
 */
public final class SpiritBindScreen extends Screen {

    private static ResourceLocation tex(String name) {
        return new ResourceLocation("hahueuh", "textures/gui/" + name + ".png");
    }

    private static final ResourceLocation BACKGROUND = tex("spirit_bind_background");
    private static final ResourceLocation ROW = tex("spirit_bind_row");
    private static final ResourceLocation SCROLL = tex("spirit_bind_scroll");

    private static final int ROW_HEIGHT = 14;
    private static final int VISIBLE_ROWS = 8;

    private static final int PANEL_W = 180;
    private static final int PANEL_H = 136;

    private static final int ROW_W = 172;
    private static final int SCROLL_W = 3;

    private final List<Component> entries;
    private final List<Integer> stats;
    private int scroll;
    private int hovered = -1;

    public SpiritBindScreen(List<Component> entries, List<Integer> stats) {
        super(Component.m_237115_("hahueuh.screen.bind_spirit"));
        this.entries = entries;
        this.stats = stats;
    }

    private int maxScroll() {
        // This is the largest first-row offset. With 20 entries and 8 visible rows it is 12; with
        // 8 or fewer entries it is 0, which hides the thumb and pins scroll at 0.
        return Math.max(0, entries.size() - VISIBLE_ROWS);
    }

    private int panelX() {
        // This centres the panel. For a width of 427 the left edge is (427 - 180) / 2 = 123.
        return (this.f_96543_ - PANEL_W) / 2;
    }

    private int panelY() {
        return (this.f_96544_ - PANEL_H) / 2;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.m_280024_(0, 0, this.f_96543_, this.f_96544_, 0xC0101010, 0xD0101010);
        int x = panelX();
        int y = panelY();
        graphics.m_280411_(BACKGROUND, x, y, PANEL_W, PANEL_H, 0.0F, 0.0F, PANEL_W, PANEL_H, PANEL_W, PANEL_H);

        graphics.m_280614_(this.f_96547_, this.f_96539_, x + 8, y + 7, 0xFFE9C7FF, false);

        // Resetting on every pass means a row index never outlives the cursor leaving the list or
        // the list ending early.
        hovered = -1;
        int listTop = y + 20;
        for (int row = 0; row < VISIBLE_ROWS; row++) {
            // The index is absolute in entries, so row 0 shows entries.get(scroll).
            int index = row + scroll;
            if (index >= entries.size()) {
                break;
            }
            int rowY = listTop + row * ROW_HEIGHT;
            // The box is inset 4 pixels from each panel side and is half-open vertically, so a y
            // on a row boundary belongs only to the lower row.
            boolean over = mouseX >= x + 4 && mouseX <= x + PANEL_W - 4
                    && mouseY >= rowY && mouseY < rowY + ROW_HEIGHT;
            if (over) {
                hovered = index;
                graphics.m_280411_(ROW, x + 4, rowY, ROW_W, ROW_HEIGHT, 0.0F, 0.0F, ROW_W, ROW_HEIGHT, ROW_W, ROW_HEIGHT);
            }
            graphics.m_280614_(this.f_96547_, entries.get(index), x + 8, rowY + 3,
                    over ? 0xFFFFFFFF : 0xFFBFBFBF, false);
        }

        // Scroll thumb, only when there is more to scroll to.
        if (maxScroll() > 0) {
            int trackTop = listTop;
            int trackH = VISIBLE_ROWS * ROW_HEIGHT;
            // The thumb shrinks with list length but is at least 8 pixels. With 20 entries: 112 *
            // 8 / 20 = 44.
            int thumbH = Math.max(8, trackH * VISIBLE_ROWS / entries.size());
            // The thumb slides over the track left free by its own height. With scroll 6 of 12 and
            // a thumb of 44, it sits (112 - 44) * 6 / 12 = 34 pixels below listTop.
            int thumbY = trackTop + (trackH - thumbH) * scroll / maxScroll();
            graphics.m_280411_(SCROLL, x + PANEL_W - SCROLL_W - 3, thumbY,
                    SCROLL_W, thumbH, 0.0F, 0.0F, SCROLL_W, thumbH, SCROLL_W, thumbH);
        }

        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        if (hovered >= 0) {
            // Passing the absolute index keeps the tooltip aligned with stats while scrolled; a
            // stats list too short for that index gives no tooltip.
            List<Component> info = SpiritTooltip.lines(stats, hovered);
            if (!info.isEmpty()) {
                graphics.m_280666_(this.f_96547_, info, mouseX, mouseY);
            }
        }
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        // Each call moves one row against the sign of delta, whatever its size, and the result
        // stays within 0 to maxScroll().
        scroll = Mth.m_14045_(scroll - (int) Math.signum(delta), 0, maxScroll());
        return true;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Only button 0 over a row picks it; other clicks go to super.
        if (button == 0 && hovered >= 0 && hovered < entries.size()) {
            choose(hovered);
            return true;
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    private void choose(int index) {
        // The absolute entry index is sent, not the visible row number.
        ModNetworking.CHANNEL.sendToServer(new SpiritBindChoicePacket(index));
        m_7379_();
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
