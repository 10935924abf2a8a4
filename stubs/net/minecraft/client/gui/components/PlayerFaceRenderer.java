// Stand-in for Minecraft's net.minecraft.client.gui.components.PlayerFaceRenderer (1.20.1): draws a player's face from their skin.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

public class PlayerFaceRenderer {
    /** draw(graphics, skin, x, y, size): the face (u 8, v 8) and the hat layer over it (u 40, v 8), each 8x8 of the 64x64 skin scaled to size. */
    public static void m_280354_(GuiGraphics graphics, ResourceLocation skin, int x, int y, int size) {
        graphics.m_280411_(skin, x, y, size, size, 8.0F, 8.0F, 8, 8, 64, 64);
        graphics.m_280411_(skin, x, y, size, size, 40.0F, 8.0F, 8, 8, 64, 64);
    }
}
