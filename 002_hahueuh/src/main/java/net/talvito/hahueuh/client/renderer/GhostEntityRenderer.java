package net.talvito.hahueuh.client.renderer;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.talvito.hahueuh.entity.GhostEntityEntity;

/**
 * The ghost is an invisible marker, so its renderer draws nothing of its own.
 */
public class GhostEntityRenderer extends EntityRenderer<GhostEntityEntity> {
	public GhostEntityRenderer(EntityRendererProvider.Context context) {
		super(context);
	}

	@Override
	public ResourceLocation m_5478_(GhostEntityEntity entity) {
		return new ResourceLocation("hah_ueuh", "textures/entities/ghost_entity.png");
	}
}
