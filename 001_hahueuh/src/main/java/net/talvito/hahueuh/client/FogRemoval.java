package net.talvito.hahueuh.client;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.talvito.hahueuh.Fog;

/**
 * Pushes the world fog far out of view while the local player holds the fog item.
 * The fog event is cancelled so the adjusted plane distances are applied.
 */
@Mod.EventBusSubscriber(modid = "hahueuh", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class FogRemoval {
    private static final float FAR = 10_000_000f;

    private FogRemoval() {
    }

    private static boolean active() {
        Player player = Minecraft.m_91087_().f_91074_;
        // Before a local player exists, fog is left untouched.
        return player != null && Fog.heldBy(player);
    }

    @SubscribeEvent
    public static void onRenderFog(ViewportEvent.RenderFog event) {
        if (!active()) {
            return;
        }

        // Near sits one unit short of far, so the whole fog gradient is a 1-block band ten million
        // blocks away.
        event.setNearPlaneDistance(FAR - 1f);
        event.setFarPlaneDistance(FAR);
        event.setCanceled(true);
    }
}
