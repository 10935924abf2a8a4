package net.talvito.hahueuh.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.PostChain;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.talvito.hahueuh.mixin.LevelRendererAccessor;

/**
 * Runs the level renderer's entity outline post effect once after block entities are drawn,
 * whenever it has been requested for the current frame.
 */
@Mod.EventBusSubscriber(modid = "hahueuh", value = Dist.CLIENT)
public final class OutlineEffectSupport {
    /** Set when the entity outline effect should be processed this frame. */
    private static boolean pending;

    private OutlineEffectSupport() {
    }

    /** Requests one run of the entity outline effect on the next level render. */
    public static void request() {
        pending = true;
    }

    @SubscribeEvent
    public static void onRenderLevel(RenderLevelStageEvent event) {
        // Other stages return before touching the flag, so a request waits for this stage.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_BLOCK_ENTITIES)
            return;
        if (!pending)
            return;

        // Cleared before the checks below, so a request that cannot run this frame is dropped, not
        // retried on the next.
        pending = false;
        Minecraft mc = Minecraft.m_91087_();
        if (!mc.f_91060_.m_109817_())
            return;

        PostChain effect = ((LevelRendererAccessor) mc.f_91060_).hahueuh$entityEffect();
        // A null effect means nothing is drawn this frame.
        if (effect == null)
            return;

        effect.m_110023_(event.getPartialTick());
        mc.m_91385_().m_83947_(false);
    }
}
