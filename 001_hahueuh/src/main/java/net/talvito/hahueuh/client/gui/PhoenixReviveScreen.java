/*
 * Collects a block position from three numeric fields and sends it to the server as the revive
 * point, then closes the screen. The fields start at the player's current block; two preset
 * buttons overwrite them with either the position at press time or the spawn passed to open(). The
 * revive button and the close override both go through submit(), and its flag lets only the first
 * call send, so closing without choosing sends the current position once.
 */
package net.talvito.hahueuh.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.talvito.hahueuh.network.ModNetworking;
import net.talvito.hahueuh.network.PhoenixRevivePacket;

/**
 * Phoenix revive screen. Type a destination, or fill the fields from one of
 * two shortcuts: the given spawn position, or where you stand. Closing the
 * screen without choosing revives at the current position.
 */
public final class PhoenixReviveScreen extends Screen {
    private static final int FIELD_W = 60;
    private static final int FIELD_H = 18;
    private static final int GAP = 6;
    private static final int BUTTON_W = 92;
    private static final int BUTTON_H = 20;

    private final BlockPos spawn;
    private EditBox xBox;
    private EditBox yBox;
    private EditBox zBox;
    /**
     * Set by the first submit(); later calls return at once.
     */
    private boolean submitted;

    public PhoenixReviveScreen(BlockPos spawn) {
        super(Component.m_237115_("hahueuh.gui.phoenix.title"));
        this.spawn = spawn;
    }

    public static void open(int spawnX, int spawnY, int spawnZ) {
        Minecraft.m_91087_().m_91152_(new PhoenixReviveScreen(new BlockPos(spawnX, spawnY, spawnZ)));
    }

    /**
     * Falls back to BlockPos.f_121853_ when there is no client or no player.
     */
    private BlockPos here() {
        return f_96541_ != null && f_96541_.f_91074_ != null
                ? f_96541_.f_91074_.m_20183_() : BlockPos.f_121853_;
    }

    @Override
    protected void m_7856_() {
        // Captured once for the starting field values; the "here" button calls here() again when
        // pressed, so it reflects movement since the screen opened.
        BlockPos here = here();
        // Preset row sits 44 px above the centre; both 92 px buttons plus the 6 px gap are centred
        // together, e.g. width 320 gives presetX = (320 - 190) / 2 = 65.
        int presetY = this.f_96544_ / 2 - 44;
        int presetX = (this.f_96543_ - (BUTTON_W * 2 + GAP)) / 2;
        this.m_142416_(Button.m_253074_(Component.m_237115_("hahueuh.gui.phoenix.here"),
                        b -> setFields(here()))
                .m_252987_(presetX, presetY, BUTTON_W, BUTTON_H).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237115_("hahueuh.gui.phoenix.spawn"),
                        b -> setFields(spawn))
                .m_252987_(presetX + BUTTON_W + GAP, presetY, BUTTON_W, BUTTON_H).m_253136_());

        // Three 60 px fields and two 6 px gaps make 192 px, centred the same way.
        int totalW = FIELD_W * 3 + GAP * 2;
        int fieldX = (this.f_96543_ - totalW) / 2;
        int fieldY = presetY + BUTTON_H + 10;
        xBox = coordinateBox(fieldX, fieldY, "hahueuh.gui.teleport.x", here.m_123341_());
        yBox = coordinateBox(fieldX + FIELD_W + GAP, fieldY, "hahueuh.gui.teleport.y", here.m_123342_());
        zBox = coordinateBox(fieldX + (FIELD_W + GAP) * 2, fieldY, "hahueuh.gui.teleport.z", here.m_123343_());
        this.m_142416_(xBox);
        this.m_142416_(yBox);
        this.m_142416_(zBox);
        this.m_264313_(xBox);

        this.m_142416_(Button.m_253074_(Component.m_237115_("hahueuh.gui.phoenix.revive"),
                        b -> submit(readFields()))
                .m_252987_((this.f_96543_ - BUTTON_W) / 2, fieldY + FIELD_H + 10, BUTTON_W, BUTTON_H).m_253136_());
    }

    private void setFields(BlockPos pos) {
        xBox.m_94144_(Integer.toString(pos.m_123341_()));
        yBox.m_94144_(Integer.toString(pos.m_123342_()));
        zBox.m_94144_(Integer.toString(pos.m_123343_()));
    }

    private EditBox coordinateBox(int x, int y, String hintKey, int current) {
        EditBox box = new EditBox(this.f_96547_, x, y, FIELD_W, FIELD_H,
                Component.m_237115_(hintKey));
        // Twelve characters leaves room for the longest text the filter accepts, a sign plus nine
        // digits.
        box.m_94199_(12);
        box.m_257771_(Component.m_237115_(hintKey));
        // Only an optional minus and up to nine digits are accepted, so any full number fits in an
        // int; empty text and a lone "-" also pass and fail later in parse().
        box.m_94153_(value -> value.matches("-?\\d{0,9}"));
        box.m_94144_(Integer.toString(current));
        return box;
    }

    /**
     * If any field fails to parse, the whole position falls back to the player's current block
     * rather than mixing typed and fallback coordinates.
     */
    private BlockPos readFields() {
        Integer x = parse(xBox.m_94155_());
        Integer y = parse(yBox.m_94155_());
        Integer z = parse(zBox.m_94155_());
        if (x == null || y == null || z == null) {
            return here();
        }
        return new BlockPos(x, y, z);
    }

    /**
     * Returns null instead of throwing so readFields() can detect an empty or "-" field.
     */
    private static Integer parse(String raw) {
        try {
            return Integer.valueOf(raw.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private void submit(BlockPos pos) {
        if (submitted) return;
        submitted = true;
        ModNetworking.CHANNEL.sendToServer(
                new PhoenixRevivePacket(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()));
        // The null check covers a screen that has no client reference.
        if (f_96541_ != null) {
            f_96541_.m_91152_(null);
        }
    }

    @Override
    public void m_7379_() {
        // Sends the current position unless a position was already sent, then lets the superclass
        // finish closing.
        submit(here());
        super.m_7379_();
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Widgets are drawn first by the superclass, then the title 68 px and the hint 56 px above
        // the centre.
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        graphics.m_280653_(this.f_96547_, this.f_96539_,
                this.f_96543_ / 2, this.f_96544_ / 2 - 68, 0xFFFFD070);
        graphics.m_280653_(this.f_96547_, Component.m_237115_("hahueuh.gui.phoenix.hint"),
                this.f_96543_ / 2, this.f_96544_ / 2 - 56, 0xFFAAAAAA);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
