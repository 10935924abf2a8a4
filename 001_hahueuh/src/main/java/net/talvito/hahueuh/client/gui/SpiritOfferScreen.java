/*
 * Presents one spirit's contract offer, showing its name and a descriptor that
 * SpiritContracts.elementalName builds from the school and rank ordinals, and sends a single
 * SpiritOfferReplyPacket with the answer. Both buttons and closing go through reply, and the
 * replied flag allows at most one packet per screen. m_7379_ is overridden so that closing without
 * an answer first sends a decline through reply. reply then calls m_7379_ again, and on that
 * second call replied is set, so the close goes on to super.
 */
package net.talvito.hahueuh.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.talvito.hahueuh.MagicSchool;
import net.talvito.hahueuh.SpiritContracts;
import net.talvito.hahueuh.SpiritRank;
import net.talvito.hahueuh.network.ModNetworking;
import net.talvito.hahueuh.network.SpiritOfferReplyPacket;

/**
 * Asks the player to accept or decline a spirit's contract offer.
 * Closing without a choice declines.
 */
public class SpiritOfferScreen extends Screen {

    private static ResourceLocation tex(String name) {
        return new ResourceLocation("hahueuh", "textures/gui/" + name + ".png");
    }

    private static final ResourceLocation BACKGROUND = tex("spirit_offer_background");
    private static final ResourceLocation BUTTON = tex("spirit_button");

    private static final int PANEL_W = 176;
    private static final int PANEL_H = 80;

    private final String spiritName;
    private final Component descriptor;
    private boolean replied;

    /**
     * school and rank must be valid ordinals of MagicSchool and SpiritRank; any other value makes
     * the array lookup below throw before the screen exists.
     */
    public SpiritOfferScreen(String spiritName, int school, int rank) {
        super(Component.m_237115_("hahueuh.screen.spirit_offer"));
        this.spiritName = spiritName;
        this.descriptor = SpiritContracts.elementalName(MagicSchool.values()[school], SpiritRank.values()[rank]);
    }

    /** Client-side entry from the offer payload. */
    public static void open(String spiritName, int school, int rank) {
        Minecraft.m_91087_().m_91152_(new SpiritOfferScreen(spiritName, school, rank));
    }

    private int left() {
        return (this.f_96543_ - PANEL_W) / 2;
    }

    private int top() {
        return (this.f_96544_ - PANEL_H) / 2;
    }

    /** Button drawn from the mod's texture; the hovered state sits in its lower half. */
    private class SkinnedButton extends Button {
        SkinnedButton(int x, int y, int w, int h, Component label, OnPress onPress) {
            super(x, y, w, h, label, onPress, f_252438_);
        }

        @Override
        protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
            // The hovered state is read one widget-height down. The source region equals the
            // widget size, so the texture is expected to be the widget's width by twice its
            // height.
            graphics.m_280411_(BUTTON, this.m_252754_(), this.m_252907_(), this.f_93618_, this.f_93619_, 0.0F,
                    this.m_274382_() ? this.f_93619_ : 0.0F, this.f_93618_, this.f_93619_, this.f_93618_, this.f_93619_ * 2);
            graphics.m_280653_(SpiritOfferScreen.this.f_96547_, this.m_6035_(),
                    this.m_252754_() + this.f_93618_ / 2, this.m_252907_() + (this.f_93619_ - 8) / 2, 0xFFFFFFFF);
        }
    }

    @Override
    protected void m_7856_() {
        int x = left();
        int y = top();
        // Both buttons sit 28 pixels above the panel bottom, at y + 52. Accept is 8 pixels from
        // the left edge, and decline ends 8 pixels from the right at x + 92.
        this.m_142416_(new SkinnedButton(x + 8, y + PANEL_H - 28, 76, 20,
                Component.m_237115_("hahueuh.gui.accept"), b -> reply(true)));
        this.m_142416_(new SkinnedButton(x + PANEL_W - 84, y + PANEL_H - 28, 76, 20,
                Component.m_237115_("hahueuh.gui.decline"), b -> reply(false)));
    }

    private void reply(boolean accept) {
        if (replied) {
            return;
        }
        // replied must be set before m_7379_ below. Otherwise the override would call reply again,
        // sending a second packet and recursing.
        replied = true;
        ModNetworking.CHANNEL.sendToServer(new SpiritOfferReplyPacket(accept));
        this.m_7379_();
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.m_280024_(0, 0, this.f_96543_, this.f_96544_, 0xC0101010, 0xD0101010);
        int x = left();
        int y = top();
        graphics.m_280411_(BACKGROUND, x, y, PANEL_W, PANEL_H, 0.0F, 0.0F, PANEL_W, PANEL_H, PANEL_W, PANEL_H);
        line(graphics, Component.m_237110_("hahueuh.message.spirit_offer_who", spiritName, descriptor), x + PANEL_W / 2, y + 18);
        line(graphics, Component.m_237115_("hahueuh.message.spirit_offer_what"), x + PANEL_W / 2, y + 32);
        for (Renderable widget : this.f_169369_) {
            widget.m_88315_(graphics, mouseX, mouseY, partialTick);
        }
    }

    /** Closing without a reply declines the offer. */
    @Override
    public void m_7379_() {
        // The first close sends a decline, and reply's own call back into this method then closes
        // through super.
        if (!replied) {
            reply(false);
        } else {
            super.m_7379_();
        }
    }

    private void line(GuiGraphics graphics, Component text, int centreX, int y) {
        // Halving the width with integer division moves odd-width text half a pixel left. For
        // example, a width of 101 starts at centreX - 50.
        int width = this.f_96547_.m_92852_(text);
        graphics.m_280614_(this.f_96547_, text, centreX - width / 2, y, 0xFF3F3F3F, false);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
