/*
 * Draws the puck through the shared mob renderer, but first stores a per-frame alpha on its model.
 * The alpha comes from the puck's age, or from its dissolve progress once it is dissolving. The
 * texture is always PuckModel.TEXTURE, and the render type is built from it whatever the
 * visibility flags say.
 */
package net.talvito.hahueuh.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.talvito.hahueuh.PuckEntity;
import net.talvito.hahueuh.client.model.PuckModel;

/**
 * Fades the puck in over its first ten ticks and out again over ten ticks while it dissolves.
 */
public class PuckRenderer extends MobRenderer<PuckEntity, PuckModel> {
    /**
     * The dissolving branch wins over the age branch, and in both branches t grows by 0.1 per
     * tick. For example, dissolveTicks 4 with partialTick 0.5 gives t = 0.45, so 0.55 is passed
     * with bounds 0 and 1.
     */
    private static float alphaFor(PuckEntity entity, float partialTick) {
        if (entity.isDissolving()) {
            float t = (entity.dissolveTicks() + partialTick) / 10f;
            return Mth.m_14036_(1f - t, 0f, 1f);
        }
        // With f_19797_ at 3 and partialTick 0.5, t is 0.35. From 10 ticks on, t is at or past the
        // upper bound of 1.
        float t = (entity.f_19797_ + partialTick) / 10f;
        return Mth.m_14036_(t, 0f, 1f);
    }

    public PuckRenderer(EntityRendererProvider.Context context) {
        // The 0.3f is the shadow radius handed to MobRenderer.
        super(context, new PuckModel(context.m_174023_(PuckModel.LAYER)), 0.3f);
    }

    @Override
    public ResourceLocation m_5478_(PuckEntity entity) {
        return PuckModel.TEXTURE;
    }

    @Override
    protected RenderType m_7225_(PuckEntity entity, boolean bodyVisible, boolean translucent,
            boolean glowing) {
        // bodyVisible, translucent and glowing are ignored, so every puck uses the same render
        // type built from its texture.
        return RenderType.m_110473_(m_5478_(entity));
    }

    @Override
    public void m_7392_(PuckEntity entity, float entityYaw, float partialTick, PoseStack poseStack,
            MultiBufferSource buffer, int packedLight) {
        // puckAlpha is a field on the one model this renderer owns, so it must be set before
        // super.m_7392_ draws. Each call overwrites the value left by the previous puck.
        f_115290_.puckAlpha = alphaFor(entity, partialTick);
        super.m_7392_(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
    }
}
