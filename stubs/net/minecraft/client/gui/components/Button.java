// Stand-in for Minecraft's net.minecraft.client.gui.components.Button (1.20.1): a pressable widget.
package net.minecraft.client.gui.components;

import java.util.function.Supplier;

import org.lwjgl.glfw.GLFW;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;

public class Button extends AbstractWidget {
    /** The vanilla widgets sheet the default button is drawn from. */
    private static final ResourceLocation WIDGETS = new ResourceLocation("textures/gui/widgets.png");

    /** DEFAULT_NARRATION: narrates the button's own message. */
    public static final CreateNarration f_252438_ = Supplier::get;

    private final OnPress onPress;

    /** The narration is taken for the signature; the stand-in narrates nothing. */
    protected Button(int x, int y, int width, int height, Component message, OnPress onPress, CreateNarration createNarration) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    /** builder */
    public static Builder m_253074_(Component message, OnPress onPress) {
        return new Builder(message, onPress);
    }

    /** onPress: what a click on an active, visible button does. */
    public void m_5691_() {
        if (f_93623_ && f_93624_) onPress.m_93750_(this);
    }

    /** onClick */
    @Override
    public void m_5716_(double mouseX, double mouseY) {
        m_5691_();
    }

    /** keyPressed: Enter or Space presses a focused, active, visible button. */
    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (!f_93623_ || !f_93624_) return false;
        if (keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_SPACE || keyCode == GLFW.GLFW_KEY_KP_ENTER) {
            m_7435_(Minecraft.m_91087_().m_91106_());
            m_5691_();
            return true;
        }
        return false;
    }

    /** renderWidget: the button face, then its message centred, grey when inactive. */
    @Override
    protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.m_280411_(WIDGETS, m_252754_(), m_252907_(), f_93618_, f_93619_, 0, 46 + (f_93623_ ? (f_93622_ ? 2 : 1) : 0) * 20,
                200, 20, 256, 256);
        graphics.m_280653_(Minecraft.m_91087_().f_91062_, m_6035_(), m_252754_() + f_93618_ / 2,
                m_252907_() + (f_93619_ - 8) / 2, f_93623_ ? 0xFFFFFF : 0xA0A0A0);
    }

    public interface OnPress {
        /** onPress */
        void m_93750_(Button button);
    }

    public interface CreateNarration {
        /** createNarrationMessage: the narration, given the default one. */
        MutableComponent m_253229_(Supplier<MutableComponent> defaultNarration);
    }

    public static class Builder {
        private final Component message;
        private final OnPress onPress;
        private int x;
        private int y;
        private int width = 150;
        private int height = 20;

        Builder(Component message, OnPress onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        /** bounds */
        public Builder m_252987_(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        /** build */
        public Button m_253136_() {
            return new Button(x, y, width, height, message, onPress, f_252438_);
        }
    }
}
