/*
 * Wires the mod's entity types, model layers and menu screen to their client-side classes, and
 * runs only on the client's mod bus. Renderers are registered per entity type. The Puck and
 * tracksuit layer definitions are registered in their own event. The spirit bind screen is bound
 * to its menu type during client setup.
 */
package net.talvito.hahueuh.init;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.entity.NoopRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.talvito.hahueuh.ModEntities;
import net.talvito.hahueuh.ModMenus;
import net.talvito.hahueuh.client.PuckRenderer;
import net.talvito.hahueuh.client.gui.SpiritBindContainerScreen;
import net.talvito.hahueuh.client.model.PuckModel;
import net.talvito.hahueuh.client.model.SubaruTracksuitModel;
import net.talvito.hahueuh.client.renderer.GhostEntityRenderer;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class HahUeuhModEntityRenderers {
	@SubscribeEvent
	public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
		// Each .get() needs the entity registry to be filled already, which holds by the time
		// renderer registration fires; a type left out here has no renderer on the client.
		event.registerEntityRenderer(ModEntities.GHOST_ENTITY.get(), GhostEntityRenderer::new);
		event.registerEntityRenderer(ModEntities.PUCK.get(), PuckRenderer::new);
		// The types without a renderer of their own draw nothing.
		event.registerEntityRenderer(ModEntities.BEATRICE.get(), NoopRenderer::new);
		event.registerEntityRenderer(ModEntities.BLACK_HOLE.get(), NoopRenderer::new);
		event.registerEntityRenderer(ModEntities.MINYA_SPIKE.get(), NoopRenderer::new);
	}

	/**
	 * The model layers are baked from these definitions, so PuckRenderer and the tracksuit need them.
	 */
	@SubscribeEvent
	public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
		// The create methods are passed as suppliers, so they run only when the layers are baked,
		// and each LAYER key must be the one its model looks up.
		event.registerLayerDefinition(PuckModel.LAYER, PuckModel::createBodyLayer);
		event.registerLayerDefinition(SubaruTracksuitModel.LAYER, SubaruTracksuitModel::createBodyLayer);
	}

	/**
	 * Client setup runs in parallel across mods, which is why the screen binding is deferred with
	 * enqueueWork rather than done inline.
	 */
	@SubscribeEvent
	public static void registerScreens(FMLClientSetupEvent event) {
		// MenuScreens' map is not thread-safe, so the screen goes in on the main thread.
		event.enqueueWork(() -> MenuScreens.m_96206_(ModMenus.SPIRIT_BIND_MENU.get(), SpiritBindContainerScreen::new));
	}
}
