/*
 * Lets the player switch individual abilities of one named spirit on or off. The constructor turns
 * the spirit's MobSpells catalogue into rows, each holding a lock-bit index and a label. locks is
 * one long in which each spirit's bits start at namedOrdinal * 32, and a set bit means the ability
 * is disabled. Drawing and clicking walk the same window of up to seven rows starting at scroll,
 * so a click hits the row the player sees. A click flips the local bit and sends the new state to
 * the server. The back button sends SpiritManageOpenPacket instead.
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
import net.talvito.hahueuh.MobSpells;
import net.talvito.hahueuh.NamedSpirit;
import net.talvito.hahueuh.network.ModNetworking;
import net.talvito.hahueuh.network.SpiritManageOpenPacket;
import net.talvito.hahueuh.network.SpiritManageTogglePacket;

/**
 * Lists a named spirit's catalogued abilities, each with an on/off toggle. Clicking a
 * row flips its lock bit and sends the change to the server.
 */
public class SpiritAbilityScreen extends Screen {

    private static ResourceLocation tex(String name) {
        return new ResourceLocation("hahueuh", "textures/gui/" + name + ".png");
    }

    private static final ResourceLocation BACKGROUND = tex("spirit_ability_background");
    private static final ResourceLocation ROW = tex("spirit_bind_row");
    private static final ResourceLocation SCROLL = tex("spirit_bind_scroll");
    private static final ResourceLocation BUTTON = tex("spirit_button");
    /** One 12x24 source: enabled on top, disabled below. */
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
    /**
     * Offset between spirits in locks; for example, ordinal 1 with ability index 3 uses bit 1 * 32
     * + 3 = 35.
     */
    private static final int BITS_PER_SPIRIT = 32;
    private static final int BUTTON_W = 76;
    private static final int BUTTON_H = 20;
    private static final int BUTTON_CAP = 8;
    private static final int SCROLL_H = 16;
    private static final int SCROLL_CAP = 4;

    /**
     * An index into NamedSpirit.values(); an out-of-range value leaves rows empty, so only the
     * no-abilities message is drawn.
     */
    private final int namedOrdinal;
    private final Component spiritName;

    /** One row: the catalogued ability's lock-bit index and its translated label. */
    private record Row(int abilityIndex, Component label) {}

    private final List<Row> rows = new ArrayList<>();
    /**
     * Local copy of the mask, changed on each click alongside the packet so the drawn toggles
     * follow the click.
     */
    private long locks;
    /**
     * Index of the first visible row; the wheel handler clamps it to 0..maxScroll.
     */
    private int scroll;

    public SpiritAbilityScreen(int namedOrdinal, long locks, Component spiritName) {
        super(Component.m_237115_("hahueuh.screen.spirit_abilities"));
        this.namedOrdinal = namedOrdinal;
        this.locks = locks;
        this.spiritName = spiritName;
        NamedSpirit[] spirits = NamedSpirit.values();
        if (namedOrdinal >= 0 && namedOrdinal < spirits.length) {
            for (MobSpells.Entry entry : MobSpells.catalogueFor(spirits[namedOrdinal])) {
                int index = MobSpells.catalogueIndex(entry.id());
                // A negative index has no lock bit, so the entry gets no row rather than a shift
                // by a negative amount.
                if (index < 0) {
                    continue; // no catalogue index
                }
                Component label = Component.m_237115_("hahueuh.ability." + entry.id().m_135815_());
                rows.add(new Row(index, label));
            }
        }
    }

    private int left() { return (this.f_96543_ - PANEL_W) / 2; }
    private int top() { return (this.f_96544_ - PANEL_H) / 2; }
    /**
     * For example, 10 rows with 7 visible give 3; 7 or fewer give 0, which hides the scrollbar and
     * passes wheel input to the parent.
     */
    private int maxScroll() { return Math.max(0, rows.size() - VISIBLE_ROWS); }

    private boolean enabled(int abilityIndex) {
        // A clear bit means enabled: for ordinal 1 and ability 3, this tests bit 35 and returns
        // true when it is 0.
        return (locks & (1L << (namedOrdinal * BITS_PER_SPIRIT + abilityIndex))) == 0;
    }

    /** Button drawn with the sliced spirit button art. */
    private class SkinnedButton extends Button {
        SkinnedButton(int x, int y, int w, int h, Component message, OnPress onPress) {
            super(x, y, w, h, message, onPress, Button.f_252438_);
        }

        @Override
        protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
            // The source v picks between two stacked 76x20 states in a 76x40 image by the boolean
            // from m_274382_. The 8-pixel caps keep their width while the middle stretches to the
            // button's width.
            SlicedBlit.horizontal(graphics, BUTTON, this.m_252754_(), this.m_252907_(),
                    this.f_93618_, this.f_93619_, 0, this.m_274382_() ? BUTTON_H : 0,
                    BUTTON_W, BUTTON_H, BUTTON_CAP, BUTTON_W, BUTTON_H * 2);
            // Centres an 8-pixel text line vertically; on a 20-pixel button the text starts 6
            // down.
            graphics.m_280653_(f_96547_, this.m_6035_(), this.m_252754_() + this.f_93618_ / 2,
                    this.m_252907_() + (this.f_93619_ - 8) / 2, 0xFFFFFFFF);
        }
    }

    @Override
    protected void m_7856_() {
        int left = left();
        int top = top();
        // The left edge is 38 left of the panel centre, half of the 76-pixel width, so the button
        // is centred 26 above the panel bottom.
        this.m_142416_(new SkinnedButton(
                left + PANEL_W / 2 - 38, top + PANEL_H - 26, BUTTON_W, BUTTON_H,
                Component.m_237115_("hahueuh.gui.back"),
                b -> ModNetworking.CHANNEL.sendToServer(new SpiritManageOpenPacket())));
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // This draws its own backdrop instead of calling the parent draw, which is why the loop at
        // the end draws the widgets itself.
        graphics.m_280024_(0, 0, this.f_96543_, this.f_96544_, 0xC0101010, 0xD0101010);
        int left = left();
        int top = top();

        graphics.m_280411_(BACKGROUND, left, top, PANEL_W, PANEL_H,
                0, 0, PANEL_W, PANEL_H, PANEL_W, PANEL_H);
        graphics.m_280614_(f_96547_, spiritName, left + 8, top + 7, 0xFF404040, false);

        // For example, scroll 2 with 10 rows shows indices 2 to 8.
        for (int row = 0; row < VISIBLE_ROWS; row++) {
            int index = row + scroll;
            if (index >= rows.size()) {
                break;
            }
            Row entry = rows.get(index);
            int rowY = top + LIST_Y + row * ROW_HEIGHT;
            // The right edge is inclusive but the bottom edge is exclusive, so a point on the line
            // between two rows matches only the lower one.
            boolean hovered = mouseX >= left + 8 && mouseX <= left + 8 + ROW_W
                    && mouseY >= rowY && mouseY < rowY + ROW_HEIGHT;
            if (hovered) {
                graphics.m_280411_(ROW, left + 8, rowY, ROW_W, ROW_HEIGHT,
                        0, 0, ROW_W, ROW_HEIGHT, ROW_W, ROW_HEIGHT);
            }
            boolean on = enabled(entry.abilityIndex());
            graphics.m_280614_(f_96547_, entry.label(), left + 11, rowY + 3,
                    on ? 0xFFFFFFFF : 0xFF6A6A6A, false);
            // Toggle at the row's right end.
            graphics.m_280411_(TOGGLE, left + 8 + ROW_W - TOGGLE_W - 2, rowY + 1, TOGGLE_W, TOGGLE_H,
                    0, on ? 0 : TOGGLE_H, TOGGLE_W, TOGGLE_H, TOGGLE_W, TOGGLE_H * 2);
        }

        if (maxScroll() > 0) {
            int trackH = VISIBLE_ROWS * ROW_HEIGHT;
            // The thumb's share of the 98-pixel track equals the visible share of the rows, with a
            // floor of 8. For example, 10 rows give 98 * 7 / 10 = 68, and 100 rows give max(8, 6)
            // = 8.
            int thumbH = Math.max(8, trackH * VISIBLE_ROWS / rows.size());
            // The thumb runs from the track top at scroll 0 to the track bottom at maxScroll; for
            // example, 10 rows at scroll 3 give (98 - 68) * 3 / 3 = 30. maxScroll is above 0 here,
            // so the division is defined.
            int thumbY = top + LIST_Y + (trackH - thumbH) * scroll / maxScroll();
            SlicedBlit.vertical(graphics, SCROLL, left + 8 + ROW_W + 1, thumbY, SCROLL_W, thumbH,
                    0, 0, SCROLL_W, SCROLL_H, SCROLL_CAP, SCROLL_W, SCROLL_H);
        }

        if (rows.isEmpty()) {
            graphics.m_280653_(f_96547_,
                    Component.m_237115_("hahueuh.gui.no_spirit_abilities"),
                    left + PANEL_W / 2, top + LIST_Y + 20, 0xFF6A6A6A);
        }

        // Without the parent draw call, the back button only appears because of this loop.
        for (Renderable widget : this.f_169369_) {
            widget.m_88315_(graphics, mouseX, mouseY, partialTick);
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Only button 0 toggles rows; other buttons and clicks outside the rows fall through to
        // the parent, which handles the back button.
        if (button == 0) {
            int left = left();
            int top = top();
            for (int row = 0; row < VISIBLE_ROWS; row++) {
                int index = row + scroll;
                if (index >= rows.size()) {
                    break;
                }
                int rowY = top + LIST_Y + row * ROW_HEIGHT;
                // Uses the same bounds as the hover test in the draw step, so the highlighted row
                // is the one that toggles.
                if (mouseX < left + 8 || mouseX > left + 8 + ROW_W
                        || mouseY < rowY || mouseY >= rowY + ROW_HEIGHT) {
                    continue;
                }
                Row entry = rows.get(index);
                boolean next = !enabled(entry.abilityIndex());
                long bit = 1L << (namedOrdinal * BITS_PER_SPIRIT + entry.abilityIndex());
                // Enabling clears the bit and disabling sets it, matching the clear-means-enabled
                // rule in enabled.
                locks = next ? locks & ~bit : locks | bit;
                // The packet carries the resulting state, not a flip request.
                ModNetworking.CHANNEL.sendToServer(
                        new SpiritManageTogglePacket(namedOrdinal, entry.abilityIndex(), next));
                Minecraft.m_91087_().m_91106_().m_120367_(
                        SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, 1.0F));
                return true;
            }
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double scrollY) {
        if (maxScroll() > 0) {
            // Moves one row per wheel event whatever the magnitude: signum turns 3.0 into 1, and a
            // positive scrollY moves toward the top. The clamp keeps scroll within 0..maxScroll.
            scroll = Mth.m_14045_(scroll - (int) Math.signum(scrollY), 0, maxScroll());
            return true;
        }
        return super.m_6050_(mouseX, mouseY, scrollY);
    }
}
