/*
 * Draws the bind menu's entry list over the container background and shows stat tooltips. A left
 * click on a hovered entry becomes a SpiritBindChoicePacket carrying that entry's list index. The
 * labels and stats are static lists that setEntries and setStats replace wholesale, so every
 * instance of the screen shares them. The background pass recomputes hovered each frame, and both
 * the tooltip and the click handler read it, so a click acts on the row hovered in the last drawn
 * frame.
 */
package net.talvito.hahueuh.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;
import net.talvito.hahueuh.menu.SpiritBindMenu;
import net.talvito.hahueuh.network.ModNetworking;
import net.talvito.hahueuh.network.SpiritBindChoicePacket;

/**
 * The bind menu picture: the entries in a scrollable list with stat tooltips on hover,
 * the player inventory underneath. Clicking an entry sends the choice to the server.
 */
public class SpiritBindContainerScreen extends AbstractContainerScreen<SpiritBindMenu> {

    private static ResourceLocation tex(String name) {
        return new ResourceLocation("hahueuh", "textures/gui/" + name + ".png");
    }

    private static final ResourceLocation BACKGROUND = tex("spirit_bind_background");
    private static final ResourceLocation ROW = tex("spirit_bind_row");
    private static final ResourceLocation SCROLL = tex("spirit_bind_scroll");

    private static final int ROW_HEIGHT = 14;
    private static final int VISIBLE_ROWS = 6;
    private static final int LIST_X = 8;
    private static final int LIST_Y = 18;
    private static final int ROW_W = 160;
    private static final int SCROLL_W = 3;

    /** Filled from the bind-menu packet: display names and raw stats, in list order. */
    private static List<Component> entries = new ArrayList<>();
    /**
     * Read by SpiritTooltip.lines with the hovered index; that method decides how the flat list is
     * laid out per entry.
     */
    private static List<Integer> stats = new ArrayList<>();

    private int scroll;
    /**
     * -1 while no row is under the cursor; each background pass resets and rewrites it.
     */
    private int hovered = -1;

    public static void setStats(List<Integer> list) {
        // Copies the incoming list, so later changes to the caller's list leave the screen's data
        // alone.
        stats = new ArrayList<>(list);
    }

    public static void setEntries(List<Component> list) {
        entries = new ArrayList<>(list);
    }

    public SpiritBindContainerScreen(SpiritBindMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        this.f_97726_ = 176;
        this.f_97727_ = 217;
        // Puts the inventory label 97 above the bottom of the 217-pixel image, at 120.
        this.f_97731_ = this.f_97727_ - 97;
        this.f_97729_ = 6;
    }

    private int maxScroll() {
        return Math.max(0, entries.size() - VISIBLE_ROWS);
    }

    @Override
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        graphics.m_280614_(this.f_96547_, this.f_96539_, this.f_97728_, this.f_97729_, 0xFF404040, false);
        graphics.m_280614_(this.f_96547_, this.f_169604_, this.f_97730_, this.f_97731_,
                0xFF404040, false);
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        graphics.m_280411_(BACKGROUND, this.f_97735_, this.f_97736_, this.f_97726_, this.f_97727_,
                0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);

        this.hovered = -1;
        // entries is static and can be replaced while the screen is open, so scroll is clamped
        // here in case the list has shrunk.
        this.scroll = Mth.m_14045_(this.scroll, 0, maxScroll());
        for (int row = 0; row < VISIBLE_ROWS; row++) {
            int index = row + this.scroll;
            if (index >= entries.size()) {
                break;
            }
            int rowY = this.f_97736_ + LIST_Y + row * ROW_HEIGHT;
            int rowX = this.f_97735_ + LIST_X;
            // The right edge is inclusive and the bottom edge exclusive, so a point on the line
            // between two rows counts only for the lower one.
            boolean hover = mouseX >= rowX && mouseX <= rowX + ROW_W
                    && mouseY >= rowY && mouseY < rowY + ROW_HEIGHT;
            if (hover) {
                this.hovered = index;
                graphics.m_280411_(ROW, rowX, rowY, ROW_W, ROW_HEIGHT,
                        0, 0, ROW_W, ROW_HEIGHT, ROW_W, ROW_HEIGHT);
            }
            graphics.m_280614_(this.f_96547_, entries.get(index), rowX + 3, rowY + 3,
                    hover ? 0xFFFFFFFF : 0xFF6A6A6A, false);
        }

        if (maxScroll() > 0) {
            int trackH = VISIBLE_ROWS * ROW_HEIGHT;
            // The track is 84 pixels for 6 rows; for example, 12 entries give 84 * 6 / 12 = 42,
            // with a floor of 8.
            int thumbH = Math.max(8, trackH * VISIBLE_ROWS / entries.size());
            int thumbY = this.f_97736_ + LIST_Y + (trackH - thumbH) * this.scroll / maxScroll();
            // The source region equals the thumb size, so the whole texture maps onto the thumb
            // without end-cap slicing.
            graphics.m_280411_(SCROLL, this.f_97735_ + LIST_X + ROW_W + 1, thumbY, SCROLL_W, thumbH,
                    0, 0, SCROLL_W, thumbH, SCROLL_W, thumbH);
        }
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        this.m_280072_(graphics, mouseX, mouseY);
        if (this.hovered >= 0) {
            // Drawn after the parent draw so the tooltip sits on top; nothing is drawn when lines
            // returns an empty list.
            List<Component> info = SpiritTooltip.lines(stats, this.hovered);
            if (!info.isEmpty()) {
                graphics.m_280666_(this.f_96547_, info, mouseX, mouseY);
            }
        }
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double scrollY) {
        if (maxScroll() > 0) {
            // One row per wheel event, with a positive scrollY moving toward the top; the clamp
            // keeps scroll within 0..maxScroll.
            this.scroll = Mth.m_14045_(this.scroll - (int) Math.signum(scrollY), 0, maxScroll());
            return true;
        }
        return super.m_6050_(mouseX, mouseY, scrollY);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // The size check covers entries being replaced since the last frame set hovered. A click
        // that fails any of these conditions falls through to the parent's slot handling.
        if (button == 0 && this.hovered >= 0 && this.hovered < entries.size()
                && !this.f_97732_.anchorStack().m_41619_()) {
            Minecraft.m_91087_().m_91106_().m_120367_(
                    SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, 1.0F));
            // Sends the absolute list index, which already includes the scroll offset.
            ModNetworking.CHANNEL.sendToServer(new SpiritBindChoicePacket(this.hovered));
            return true;
        }
        return super.m_6375_(mouseX, mouseY, button);
    }
}
