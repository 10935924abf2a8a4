// Stand-in for Minecraft's net.minecraft.client.model.HierarchicalModel (1.20.1): an entity model with one root part, animated by keyframe definitions.
package net.minecraft.client.model;

import java.util.Optional;
import java.util.function.Function;

import org.joml.Vector3f;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.animation.KeyframeAnimations;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;

public abstract class HierarchicalModel<E extends Entity> extends EntityModel<E> {
    /** ANIMATION_VECTOR_CACHE: scratch vector the animations write through. */
    private static final Vector3f f_233379_ = new Vector3f();

    protected HierarchicalModel() {
        this(RenderType::m_110458_);
    }

    protected HierarchicalModel(Function<ResourceLocation, RenderType> renderType) {
        super(renderType);
    }

    /** root */
    public abstract ModelPart m_142109_();

    /** renderToBuffer: draws the root part tree. */
    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
            float red, float green, float blue, float alpha) {
        m_142109_().m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }

    /** getAnyDescendantWithName: the part of that name anywhere under the root. */
    public Optional<ModelPart> m_142033_(String name) {
        if (name.equals("root")) return Optional.of(m_142109_());
        return m_142109_().m_171331_().filter(part -> part.m_233562_(name)).findFirst().map(part -> part.m_171324_(name));
    }

    /** animate(state, definition, ageInTicks) at normal speed. */
    protected void m_233381_(AnimationState state, AnimationDefinition definition, float ageInTicks) {
        m_233385_(state, definition, ageInTicks, 1.0F);
    }

    /** animate(state, definition, ageInTicks, speed): advances the state's clock and, if started, poses the parts at its time. */
    protected void m_233385_(AnimationState state, AnimationDefinition definition, float ageInTicks, float speed) {
        state.m_246774_(ageInTicks, speed);
        if (state.m_216984_()) {
            KeyframeAnimations.m_232319_(this, definition, state.m_216981_(), 1.0F, f_233379_);
        }
    }
}
