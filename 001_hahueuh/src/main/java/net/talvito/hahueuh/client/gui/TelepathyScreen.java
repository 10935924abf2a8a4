/*
 * Lets the client pick another online player from a sorted dropdown and send them a typed message
 * as a TelepathySendPacket. refreshTargets fills the target list when the widgets are built. The
 * selected index, the expanded flag and the scroll offset are shared by the render, mouse, wheel
 * and key handlers. The dropdown is drawn by hand instead of being a widget, so the hit tests in
 * overField and rowAt must match the rectangles drawn in m_88315_. send does nothing unless a
 * target exists and the trimmed text is non-empty; otherwise it sends the packet and calls
 * m_7379_.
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
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.talvito.hahueuh.network.ModNetworking;
import net.talvito.hahueuh.network.TelepathySendPacket;
import org.lwjgl.glfw.GLFW;

/**
 * Private-message screen: an EditBox for the text and a dropdown that
 * picks one online player. SEND fires TelepathySendPacket with the chosen
 * target's name.
 */
public class TelepathyScreen extends Screen {

    /**
     * FIELD_W is shared by the message box, the target field and the dropdown list, so all three
     * stay aligned on the same centred column.
     */
    private static final int FIELD_W = 220;
    private static final int FIELD_H = 20;
    private static final int ROW_GAP = 6;
    private static final int ROW_H = 12;
    /**
     * Caps the open list at 6 rows of 12 pixels, which is 72 pixels; with more targets the list
     * scrolls instead of growing.
     */
    private static final int VISIBLE_ROWS = 6;

    /**
     * ARGB colours: the high byte is alpha, so the box fill is mostly opaque while the hover and
     * selection tints are translucent overlays.
     */
    private static final int BOX_BG = 0xE0101010;
    private static final int BOX_EDGE = 0xFF8A8A8A;
    private static final int ROW_HOVER = 0x60FFFFFF;
    private static final int ROW_SELECTED = 0x40FFFFFF;

    /**
     * Names of the other online players, sorted case-insensitively; selected indexes into this
     * list, and scroll is the index of the first visible row.
     */
    private final List<String> targets = new ArrayList<>();
    private int selected;
    private boolean expanded;
    private int scroll;
    private EditBox message;

    public TelepathyScreen() {
        super(Component.m_237115_("hahueuh.screen.telepathy"));
    }

    /** Opens the screen on the client. */
    public static void open() {
        Minecraft.m_91087_().m_91152_(new TelepathyScreen());
    }

    /**
     * Rebuilds the list from scratch, leaving it empty when m_91403_ or f_91074_ is null, and
     * skips the sender's own name. If the list shrinks below the old selection, for example
     * selected 4 with only 3 names left, the selection resets to 0; an empty list also yields 0.
     */
    private void refreshTargets() {
        targets.clear();
        Minecraft mc = Minecraft.m_91087_();
        if (mc.m_91403_() == null || mc.f_91074_ == null) return;
        String self = mc.f_91074_.m_36316_().getName();
        for (PlayerInfo info : mc.m_91403_().m_105142_()) {
            String name = info.m_105312_().getName();
            if (name != null && !name.equals(self)) targets.add(name);
        }
        targets.sort(String::compareToIgnoreCase);
        if (selected >= targets.size()) selected = 0;
    }

    private int fieldX() { return this.f_96543_ / 2 - FIELD_W / 2; }

    /**
     * Example with f_96544_ 240: 120 - 10 - 20 - 6 = 84, so the field spans 84 to 104 and the
     * message box starts at 110, leaving the 6-pixel gap.
     */
    private int fieldY() {
        // The target field sits one row above the message box.
        return this.f_96544_ / 2 - FIELD_H / 2 - FIELD_H - ROW_GAP;
    }

    /**
     * For example, 3 targets show 3 rows and 10 targets show 6.
     */
    private int visibleRows() { return Math.min(VISIBLE_ROWS, targets.size()); }

    /**
     * With 10 targets the scroll offset ranges over 0 to 4; with 6 or fewer it stays 0.
     */
    private int maxScroll() { return Math.max(0, targets.size() - VISIBLE_ROWS); }

    private int listHeight() { return visibleRows() * ROW_H; }

    @Override
    protected void m_7856_() {
        // Targets are re-read each time the widgets are built, so the list reflects the players
        // online at that moment.
        refreshTargets();
        int cx = this.f_96543_ / 2;
        int cy = this.f_96544_ / 2;

        message = new EditBox(this.f_96547_, cx - FIELD_W / 2, cy - FIELD_H / 2, FIELD_W, FIELD_H,
                Component.m_237115_("hahueuh.screen.telepathy"));
        message.m_94199_(256);
        this.m_142416_(message);
        this.m_264313_(message);

        // The send button is 110 wide, centred, and placed ROW_GAP below the message box.
        this.m_142416_(Button.m_253074_(Component.m_237115_("hahueuh.gui.telepathy_send"),
                b -> send()).m_252987_(cx - 55, cy + FIELD_H / 2 + ROW_GAP, 110, FIELD_H).m_253136_());
    }

    private void send() {
        // The index from selected is valid here, because refreshTargets clamps it and clicks only
        // pick existing rows.
        if (targets.isEmpty()) return;
        String text = message.m_94155_().trim();
        if (text.isEmpty()) return;
        // The target is sent by name; the server resolves the player.
        ModNetworking.CHANNEL.sendToServer(new TelepathySendPacket(targets.get(selected), text));
        this.m_7379_();
    }

    private Component fieldLabel() {
        // With no other players, a fixed label replaces the name, and the field click does not
        // open the list.
        return targets.isEmpty()
                ? Component.m_237115_("hahueuh.gui.telepathy_no_players")
                : Component.m_237110_("hahueuh.gui.telepathy_target", targets.get(selected));
    }

    private boolean overField(double mx, double my) {
        int x = fieldX();
        int y = fieldY();
        return mx >= x && mx < x + FIELD_W && my >= y && my < y + FIELD_H;
    }

    /** -1 if no row is under the point (dropdown closed or outside). */
    private int rowAt(double mx, double my) {
        if (!expanded) return -1;
        int x = fieldX();
        // The list hangs below the field.
        int ly = fieldY() + FIELD_H;
        if (mx < x || mx >= x + FIELD_W || my < ly || my >= ly + listHeight()) return -1;
        int row = scroll + (int) ((my - ly) / ROW_H);
        return row < targets.size() ? row : -1;
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        int cx = this.f_96543_ / 2;
        g.m_280653_(this.f_96547_, this.f_96539_, cx, fieldY() - 14, 0xFFFFFFFF);
        for (Renderable r : this.f_169369_) {
            r.m_88315_(g, mouseX, mouseY, partialTick);
        }

        // The dropdown is drawn after the widgets, so the open list paints over the message box
        // and button below it.
        int x = fieldX();
        int y = fieldY();
        g.m_280509_(x, y, x + FIELD_W, y + FIELD_H, BOX_BG);
        g.m_280509_(x, y, x + FIELD_W, y + 1, BOX_EDGE);
        g.m_280509_(x, y + FIELD_H - 1, x + FIELD_W, y + FIELD_H, BOX_EDGE);
        g.m_280509_(x, y, x + 1, y + FIELD_H, BOX_EDGE);
        g.m_280509_(x + FIELD_W - 1, y, x + FIELD_W, y + FIELD_H, BOX_EDGE);
        // (20 - 8) / 2 = 6 vertically centres the 8-pixel-high text in the field.
        g.m_280614_(this.f_96547_, fieldLabel(), x + 6, y + (FIELD_H - 8) / 2, 0xFFFFFFFF, false);
        g.m_280056_(this.f_96547_, expanded ? "\u25B2" : "\u25BC",
                x + FIELD_W - 14, y + (FIELD_H - 8) / 2, 0xFFAAAAAA, false);

        if (expanded && !targets.isEmpty()) {
            int ly = y + FIELD_H;
            int lb = ly + listHeight();
            g.m_280509_(x, ly, x + FIELD_W, lb, BOX_BG);
            // No top edge: the field's bottom edge closes the list.
            g.m_280509_(x, lb - 1, x + FIELD_W, lb, BOX_EDGE);
            g.m_280509_(x, ly, x + 1, lb, BOX_EDGE);
            g.m_280509_(x + FIELD_W - 1, ly, x + FIELD_W, lb, BOX_EDGE);
            int visible = visibleRows();
            for (int i = 0; i < visible; i++) {
                int row = scroll + i;
                if (row >= targets.size()) break;
                int ry = ly + i * ROW_H;
                boolean hovered = mouseX >= x && mouseX < x + FIELD_W
                        && mouseY >= ry && mouseY < ry + ROW_H;
                // A hovered row takes the hover tint instead of the selection tint, never both.
                if (hovered) g.m_280509_(x + 1, ry, x + FIELD_W - 1, ry + ROW_H, ROW_HOVER);
                else if (row == selected) g.m_280509_(x + 1, ry, x + FIELD_W - 1, ry + ROW_H, ROW_SELECTED);
                g.m_280056_(this.f_96547_, targets.get(row), x + 6, ry + (ROW_H - 8) / 2, 0xFFFFFFFF, false);
            }
            if (maxScroll() > 0) {
                // Example with 10 targets and scroll 2: listHeight is 72, the bar height is max(8,
                // 72 * 6 / 10) = 43, and barY is ly + 29 * 2 / 4 = ly + 14, using integer
                // division.
                int barH = Math.max(8, listHeight() * visible / targets.size());
                int barY = ly + (listHeight() - barH) * scroll / maxScroll();
                g.m_280509_(x + FIELD_W - 4, barY, x + FIELD_W - 2, barY + barH, BOX_EDGE);
            }
        }
    }

    @Override
    public void m_280273_(GuiGraphics g) {
        // No background tint.
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Order matters. A row click picks and closes, a field click toggles, and any other left
        // click while open only closes the list. That click is consumed, so it never reaches the
        // widgets underneath.
        if (button == 0) {
            int row = rowAt(mouseX, mouseY);
            if (row >= 0) {
                selected = row;
                expanded = false;
                return true;
            }
            if (overField(mouseX, mouseY)) {
                if (!targets.isEmpty()) {
                    expanded = !expanded;
                    // Opening centres the selection: selected 7 of 10 targets gives 7 - 3 = 4,
                    // within the maximum of 4, so rows 4 to 9 show.
                    if (expanded) scroll = Mth.m_14045_(selected - VISIBLE_ROWS / 2, 0, maxScroll());
                }
                return true;
            }
            if (expanded) {
                expanded = false;
                return true;
            }
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        if (expanded && maxScroll() > 0) {
            // Moves one row per wheel event whatever the delta's size; a positive delta scrolls
            // towards the top.
            scroll = Mth.m_14045_(scroll - (int) Math.signum(delta), 0, maxScroll());
            return true;
        }
        return super.m_6050_(mouseX, mouseY, delta);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // The first Escape only closes the dropdown; with the list closed, Escape goes to the
        // superclass.
        if (expanded && keyCode == GLFW.GLFW_KEY_ESCAPE) {
            expanded = false;
            return true;
        }
        // Enter is consumed even when send returns early for lack of a target or text.
        if (keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_KP_ENTER) {
            send();
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_7043_() {
        return false; // the world keeps ticking
    }
}
