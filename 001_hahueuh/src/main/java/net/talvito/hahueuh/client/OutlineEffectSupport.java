package net.talvito.hahueuh.client;

import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.PostChain;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.talvito.hahueuh.mixin.LevelRendererAccessor;
import net.talvito.hahueuh.network.ClientSwordSaintGlowState;
import net.talvito.hahueuh.network.ClientWindReadingState;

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

    /** Whether the client level holds an entity a glow state (Sword Saint, Wind Reading) names. */
    private static boolean glowing(ClientLevel level) {
        return level != null && Stream.concat(ClientSwordSaintGlowState.tracked().stream(),
                ClientWindReadingState.detected().stream()).anyMatch(id -> level.m_6815_(id) != null);
    }

    @SubscribeEvent
    public static void onRenderLevel(RenderLevelStageEvent event) {
        // Once the entities are drawn, the glow states ask for the outline pass for theirs.
        if (event.getStage() == RenderLevelStageEvent.Stage.AFTER_ENTITIES && glowing(Minecraft.m_91087_().f_91073_))
            request();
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
