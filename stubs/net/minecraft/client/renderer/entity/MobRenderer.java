// Stand-in for Minecraft's net.minecraft.client.renderer.entity.MobRenderer (1.20.1): the renderer of a mob.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.world.entity.Mob;

/**
 * Adds nothing to the living renderer here, unlike Minecraft's, which also draws a leashed mob's
 * leash.
 */
public abstract class MobRenderer<T extends Mob, M extends EntityModel<T>> extends LivingEntityRenderer<T, M> {
    protected MobRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context, model, shadowRadius);
    }
}
