// Stand-in for Minecraft's net.minecraft.client.gui.components.Button (1.20.1): a pressable widget.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
    private final OnPress onPress;

    protected Button(Component message, OnPress onPress) {
        super(message);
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

    public interface OnPress {
        /** onPress */
        void m_93750_(Button button);
    }

    public static class Builder {
        private final Component message;
        private final OnPress onPress;

        Builder(Component message, OnPress onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        /** bounds: the stand-in draws nothing, so the box is not kept. */
        public Builder m_252987_(int x, int y, int width, int height) {
            return this;
        }

        /** build */
        public Button m_253136_() {
            return new Button(message, onPress);
        }
    }
}
