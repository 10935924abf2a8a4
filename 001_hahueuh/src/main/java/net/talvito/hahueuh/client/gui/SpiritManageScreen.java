/*
 * Lists the player's spirits five rows at a time, lets one be selected by clicking, and sends
 * rename or sever requests for the selected index to the server through ModNetworking.CHANNEL.
 * open builds the screen from a SpiritManageListPacket, turning each name string into a literal
 * Component. namedOrdinals marks a row as a named spirit by holding a value of zero or more at the
 * same index. Drawing sets hovered, a click copies it into selected, and refreshButtons then sets
 * the field and buttons to match: rename only for unnamed rows, sever for any row, abilities only
 * for named ones. stats feeds the hover tooltip for each row.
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
import net.talvito.hahueuh.network.SpiritManageListPacket;
import net.talvito.hahueuh.network.SpiritManageRenamePacket;
import net.talvito.hahueuh.network.SpiritManageSeverPacket;

/**
 * Lists the player's spirits. The selected one can be renamed (unless it is
 * a named spirit), have its contract severed, or, if named, have its
 * abilities edited.
 */
public class SpiritManageScreen extends Screen {

    private static ResourceLocation tex(String name) {
        return new ResourceLocation("hahueuh", "textures/gui/" + name + ".png");
    }

    private static final ResourceLocation BACKGROUND = tex("spirit_manage_background");
    private static final ResourceLocation ROW = tex("spirit_bind_row");
    private static final ResourceLocation SCROLL = tex("spirit_bind_scroll");
    private static final ResourceLocation BUTTON = tex("spirit_button");

    /**
     * The button texture holds two states stacked vertically, each BUTTON_W by BUTTON_H, making a
     * sheet BUTTON_H * 2 tall; the hovered state starts at v = BUTTON_H.
     */
    private static final int BUTTON_W = 76;
    private static final int BUTTON_H = 20;
    private static final int BUTTON_CAP = 8;
    private static final int SCROLL_H = 16;
    private static final int SCROLL_CAP = 4;

    private static final int PANEL_W = 176;
    private static final int PANEL_H = 178;

    private static final int ROW_HEIGHT = 14;
    private static final int VISIBLE_ROWS = 5;
    /**
     * The list starts below the name field (y + 19, 18 tall) and the save and clear row (y + 40,
     * 20 tall), which ends at y + 60.
     */
    private static final int LIST_Y = 64;

    private static final int ROW_W = 160;
    private static final int SCROLL_W = 3;

    private final List<Component> entries;
    /**
     * This list runs parallel to entries. A negative value, or an index past its end, means the
     * row is not a named spirit.
     */
    private final List<Integer> namedOrdinals;
    private final List<Integer> stats;
    /**
     * This value is passed unchanged to SpiritAbilityScreen when the abilities button opens it.
     */
    private final long abilityLocks;
    private EditBox field;
    private Button saveButton;
    private Button clearButton;
    private Button severButton;
    private Button abilitiesButton;
    private int scroll;

    /** A spirit button drawn from a horizontally sliced texture. */
    class SkinnedButton extends Button {
        SkinnedButton(int x, int y, int w, int h, Component label, OnPress onPress) {
            super(x, y, w, h, label, onPress, f_252438_);
        }

        @Override
        protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
            // The v offset switches to BUTTON_H while m_274382_() is true, selecting the lower
            // state. The widget's own width and height are passed separately from the source size.
            SlicedBlit.horizontal(graphics, BUTTON, this.m_252754_(), this.m_252907_(),
                    this.f_93618_, this.f_93619_, 0.0F, this.m_274382_() ? BUTTON_H : 0.0F,
                    BUTTON_W, BUTTON_H, BUTTON_CAP, BUTTON_W, BUTTON_H * 2);
            // refreshButtons sets f_93623_ from the selection, so a button that cannot act draws
            // its label grey.
            int colour = this.f_93623_ ? 0xFFFFFFFF : 0xFFA0A0A0;
            graphics.m_280653_(SpiritManageScreen.this.f_96547_, this.m_6035_(),
                    this.m_252754_() + this.f_93618_ / 2, this.m_252907_() + (this.f_93619_ - 8) / 2, colour);
        }
    }

    /**
     * hovered is rebuilt on every draw pass. selected keeps its value until the next row click; -1
     * means nothing is selected.
     */
    private int hovered = -1;
    private int selected = -1;

    public SpiritManageScreen(List<Component> entries, List<Integer> namedOrdinals, long abilityLocks, List<Integer> stats) {
        super(Component.m_237115_("hahueuh.screen.manage_spirits"));
        this.entries = entries;
        this.namedOrdinals = namedOrdinals;
        this.abilityLocks = abilityLocks;
        this.stats = stats;
    }

    /** Client-side entry from the manage-list payload. */
    public static void open(SpiritManageListPacket payload) {
        // An empty payload never builds a screen, so the list methods below can assume at least
        // one entry.
        if (payload.entries().isEmpty()) {
            // Nothing to manage: close the screen.
            Minecraft.m_91087_().m_91152_(null);
            return;
        }
        List<Component> list = new ArrayList<>();
        for (String name : payload.entries()) {
            list.add(Component.m_237113_(name));
        }
        Minecraft.m_91087_().m_91152_(
                new SpiritManageScreen(list, payload.namedOrdinals(), payload.abilityLocks(), payload.stats()));
    }

    private int left() {
        return (this.f_96543_ - PANEL_W) / 2;
    }

    private int top() {
        return (this.f_96544_ - PANEL_H) / 2;
    }

    private int maxScroll() {
        return Math.max(0, entries.size() - VISIBLE_ROWS);
    }

    /**
     * @return the named-spirit ordinal for a row, or -1 if the row has none
     */
    private int namedOrdinalAt(int index) {
        // The bounds check makes both selected == -1 and a namedOrdinals list shorter than entries
        // read as not named.
        return index >= 0 && index < namedOrdinals.size() ? namedOrdinals.get(index) : -1;
    }

    private boolean selectedIsNamed() {
        return namedOrdinalAt(selected) >= 0;
    }

    @Override
    protected void m_7856_() {
        // The widgets are placed relative to the centred panel. refreshButtons at the end makes
        // the new widgets match whatever selected holds.
        int x = left();
        int y = top();

        // Name field; only editable for a selected spirit that is not named.
        field = new EditBox(this.f_96547_, x + 7, y + 19, PANEL_W - 14, 18,
                Component.m_237115_("hahueuh.screen.manage_spirits"));
        field.m_94199_(32);
        this.m_142416_(field);

        // This row sits just below the name field, which ends at y + 37.
        int rowY = y + 40;
        saveButton = this.m_142416_(new SkinnedButton(x + 8, rowY, BUTTON_W, BUTTON_H,
                Component.m_237115_("hahueuh.gui.save"), b -> rename(field.m_94155_())));
        clearButton = this.m_142416_(new SkinnedButton(x + PANEL_W - 8 - BUTTON_W, rowY, BUTTON_W, BUTTON_H,
                Component.m_237115_("hahueuh.gui.clear"), b -> rename("")));
        // With PANEL_H 178 the bottom buttons sit at y + 146, leaving 12 pixels below them.
        int bottomY = y + PANEL_H - BUTTON_H - 12;
        severButton = this.m_142416_(new SkinnedButton(x + 8, bottomY, BUTTON_W, BUTTON_H,
                Component.m_237115_("hahueuh.gui.sever_contract"), b -> sever()));
        // Shown only for a named selection.
        abilitiesButton = this.m_142416_(new SkinnedButton(x + PANEL_W - 8 - BUTTON_W, bottomY, BUTTON_W, BUTTON_H,
                Component.m_237115_("hahueuh.gui.edit_abilities"), b -> openAbilities()));
        refreshButtons();
    }

    private void refreshButtons() {
        // This range check covers both nothing selected (-1) and an index past the list.
        boolean any = selected >= 0 && selected < entries.size();
        boolean named = selectedIsNamed();
        field.m_94186_(any && !named);
        saveButton.f_93623_ = any && !named;
        clearButton.f_93623_ = any && !named;
        severButton.f_93623_ = any;
        abilitiesButton.f_93624_ = named;
        abilitiesButton.f_93623_ = named;
        // Unless a named spirit is selected, sever spans the full width;
        // otherwise it narrows so the abilities button fits beside it.
        severButton.m_93674_(named ? BUTTON_W : PANEL_W - 16);
    }

    private void rename(String name) {
        // This repeats the rule from refreshButtons, so a missing or named selection never sends a
        // rename. The clear button passes an empty string, which is sent unchanged.
        if (selected < 0 || selected >= entries.size() || selectedIsNamed()) {
            return;
        }
        // The index is the row's position in the list from the payload.
        ModNetworking.CHANNEL.sendToServer(new SpiritManageRenamePacket(selected, name));
    }

    private void sever() {
        if (selected < 0 || selected >= entries.size()) {
            return;
        }
        // Sever is allowed for named and unnamed spirits alike; only the range is checked.
        ModNetworking.CHANNEL.sendToServer(new SpiritManageSeverPacket(selected));
    }

    private void openAbilities() {
        // A negative ordinal means the selection is absent or not named, and nothing opens.
        int ordinal = namedOrdinalAt(selected);
        if (ordinal < 0) {
            return;
        }
        Minecraft.m_91087_().m_91152_(
                new SpiritAbilityScreen(ordinal, abilityLocks, entries.get(selected)));
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.m_280024_(0, 0, this.f_96543_, this.f_96544_, 0xC0101010, 0xD0101010);
        int x = left();
        int y = top();
        graphics.m_280411_(BACKGROUND, x, y, PANEL_W, PANEL_H, 0.0F, 0.0F, PANEL_W, PANEL_H, PANEL_W, PANEL_H);
        graphics.m_280614_(this.f_96547_, this.f_96539_, x + 8, y + 7, 0xFF404040, false);

        // Resetting here keeps a click from acting on a row the cursor has left.
        hovered = -1;
        for (int row = 0; row < VISIBLE_ROWS; row++) {
            int index = row + scroll;
            if (index >= entries.size()) {
                break;
            }
            int rowY = y + LIST_Y + row * ROW_HEIGHT;
            // Rows are hit-tested across ROW_W from x + 8 to x + 168. Vertically the range is
            // half-open, so boundary pixels go to the lower row.
            boolean over = mouseX >= x + 8 && mouseX <= x + 8 + ROW_W
                    && mouseY >= rowY && mouseY < rowY + ROW_HEIGHT;
            if (over) {
                hovered = index;
            }
            // Both the hovered row and the selected row get the highlight strip, so a selection
            // stays visible after the mouse moves away.
            if (over || index == selected) {
                graphics.m_280411_(ROW, x + 8, rowY, ROW_W, ROW_HEIGHT, 0.0F, 0.0F, ROW_W, ROW_HEIGHT, ROW_W, ROW_HEIGHT);
            }
            int colour = (index == selected || over) ? 0xFFFFFFFF : 0xFF6A6A6A;
            graphics.m_280614_(this.f_96547_, entries.get(index), x + 11, rowY + 3, colour, false);
            // Named spirits get a tag at the right end of the row.
            if (namedOrdinalAt(index) >= 0) {
                Component tag = Component.m_237115_("hahueuh.gui.spirit_bound_tag");
                // The tag starts 30 pixels before the row's right end, at x + 138.
                graphics.m_280614_(this.f_96547_, tag,
                        x + 8 + ROW_W - 30, rowY + 3, 0xFF8A6ABF, false);
            }
        }

        // Scroll thumb, sliced vertically so it stretches to any height.
        if (maxScroll() > 0) {
            int trackH = VISIBLE_ROWS * ROW_HEIGHT;
            // With 12 entries the thumb is max(8, 70 * 5 / 12) = 29 pixels. At the last offset, 7,
            // it sits (70 - 29) * 7 / 7 = 41 pixels down, so its bottom meets the track end at 70.
            int thumbH = Math.max(8, trackH * VISIBLE_ROWS / entries.size());
            int thumbY = y + LIST_Y + (trackH - thumbH) * scroll / maxScroll();
            // The thumb sits one pixel right of the row strip, at x + 169.
            SlicedBlit.vertical(graphics, SCROLL, x + 8 + ROW_W + 1, thumbY,
                    SCROLL_W, thumbH, 0.0F, 0.0F, SCROLL_W, SCROLL_H, SCROLL_CAP, SCROLL_W, SCROLL_H);
        }

        // The widgets are drawn after the rows so they sit above them, and before the tooltip so
        // the tooltip covers them.
        for (Renderable widget : this.f_169369_) {
            widget.m_88315_(graphics, mouseX, mouseY, partialTick);
        }
        if (hovered >= 0) {
            List<Component> info = SpiritTooltip.lines(stats, hovered);
            if (!info.isEmpty()) {
                graphics.m_280666_(this.f_96547_, info, mouseX, mouseY);
            }
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Only a click on a row changes selected. Other clicks reach super, so the field and
        // buttons still get them.
        if (button == 0 && hovered >= 0) {
            selected = hovered;
            // A named spirit keeps its own name, so the field is left empty.
            field.m_94144_(selectedIsNamed() ? "" : entries.get(selected).getString());
            // This must follow the field update so the enabled states match the new selection.
            refreshButtons();
            Minecraft.m_91087_().m_91106_()
                    .m_120367_(SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, 1.0F));
            return true;
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        // Unlike the bind screen, the event goes to super when the list cannot scroll.
        if (maxScroll() > 0) {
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
