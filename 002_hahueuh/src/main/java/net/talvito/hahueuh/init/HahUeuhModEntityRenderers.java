package net.talvito.hahueuh.init;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.talvito.hahueuh.ModEntities;
import net.talvito.hahueuh.client.renderer.GhostEntityRenderer;

/**
 * Subscribed on the mod bus for the client only, so this registration never runs on a dedicated
 * server.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class HahUeuhModEntityRenderers {
	@SubscribeEvent
	public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
		// The get() needs the ghost entity type to be registered before renderers are.
		event.registerEntityRenderer(ModEntities.GHOST_ENTITY.get(), GhostEntityRenderer::new);
	}
}
