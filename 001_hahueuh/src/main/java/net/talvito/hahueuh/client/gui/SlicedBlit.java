package net.talvito.hahueuh.client.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws textures in three slices. {@link #horizontal} draws the left and right end caps
 * at their own width and stretches the middle across the remaining width. Areas too
 * narrow for two caps just stretch the whole texture.
 */
public final class SlicedBlit {

    private SlicedBlit() {}

    public static void horizontal(GuiGraphics graphics, ResourceLocation texture,
                                  int x, int y, int width, int height,
                                  float u, float v, int texWidth, int texHeight,
                                  int endCap, int imageWidth, int imageHeight) {
        // The test is "<=" so that a width of exactly two caps also falls back, since the middle
        // would otherwise be zero wide. For example, with endCap 8 any width up to 16 stretches
        // the whole region. texWidth/texHeight give the source region size; imageWidth/imageHeight
        // give the size of the whole image.
        if (width <= endCap * 2) {
            graphics.m_280411_(texture, x, y, width, height, u, v,
                    texWidth, texHeight, imageWidth, imageHeight);
            return;
        }
        graphics.m_280411_(texture, x, y, endCap, height, u, v,
                endCap, texHeight, imageWidth, imageHeight);
        // The right cap is read from the last endCap columns of the region. With texWidth 76 and
        // endCap 8 it reads source u 68..76.
        graphics.m_280411_(texture, x + width - endCap, y, endCap, height,
                u + texWidth - endCap, v, endCap, texHeight, imageWidth, imageHeight);
        // The 60 middle source columns (76 - 2*8) are stretched across width - 16.
        graphics.m_280411_(texture, x + endCap, y, width - endCap * 2, height,
                u + endCap, v, texWidth - endCap * 2, texHeight, imageWidth, imageHeight);
    }

    /**
     * The same for height: the top and bottom caps draw at their own height while the
     * middle is stretched across the rest. Areas too short for two caps just stretch the
     * whole texture instead.
     */
    public static void vertical(GuiGraphics graphics, ResourceLocation texture,
                                int x, int y, int width, int height,
                                float u, float v, int texWidth, int texHeight,
                                int endCap, int imageWidth, int imageHeight) {
        // The same "<=" fallback applies: a height of exactly two caps would leave no middle.
        if (height <= endCap * 2) {
            graphics.m_280411_(texture, x, y, width, height, u, v,
                    texWidth, texHeight, imageWidth, imageHeight);
            return;
        }
        graphics.m_280411_(texture, x, y, width, endCap, u, v,
                texWidth, endCap, imageWidth, imageHeight);
        // The bottom cap is read from the last endCap rows of the region.
        graphics.m_280411_(texture, x, y + height - endCap, width, endCap, u,
                v + texHeight - endCap, texWidth, endCap, imageWidth, imageHeight);
        graphics.m_280411_(texture, x, y + endCap, width, height - endCap * 2, u,
                v + endCap, texWidth, texHeight - endCap * 2, imageWidth, imageHeight);
    }
}
