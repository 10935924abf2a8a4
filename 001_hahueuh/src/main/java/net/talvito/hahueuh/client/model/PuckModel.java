package net.talvito.hahueuh.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.talvito.hahueuh.PuckEntity;
import net.talvito.hahueuh.client.animation.PuckAnimations;

/**
 * Puck: a small cat-like spirit with a three-part tail and a pouch. Its parts carry the names
 * {@link PuckAnimations} addresses; the model plays whichever of Puck's four animation states is
 * running, and turns its head to where Puck looks. Drawn at {@link #puckAlpha}, which the renderer
 * sets before every draw to fade Puck in and out.
 */
public class PuckModel extends HierarchicalModel<PuckEntity> {

    public static final ModelLayerLocation LAYER =
            new ModelLayerLocation(new ResourceLocation("hahueuh", "puck"), "main");

    public static final ResourceLocation TEXTURE =
            new ResourceLocation("hahueuh", "textures/entity/puck.png");

    /** Opacity the model is drawn at, 0 (gone) to 1 (solid). */
    public float puckAlpha = 1.0F;

    private final ModelPart root;
    private final ModelPart head;

    public PuckModel(ModelPart root) {
        this.root = root;
        this.head = root.m_171324_("head");
    }

    /** The parts and their boxes, on a 64 x 32 texture; feet rest on the ground at y 24. */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        root.m_171599_("head", CubeListBuilder.m_171558_()
                        .m_171514_(0, 0).m_171481_(-3.5F, -6.0F, -3.0F, 7.0F, 6.0F, 6.0F)
                        .m_171514_(26, 0).m_171481_(-3.5F, -8.0F, -1.0F, 2.0F, 2.0F, 1.0F)
                        .m_171514_(32, 0).m_171481_(1.5F, -8.0F, -1.0F, 2.0F, 2.0F, 1.0F),
                PartPose.m_171419_(0.0F, 16.0F, 0.0F));
        PartDefinition body = root.m_171599_("body", CubeListBuilder.m_171558_()
                        .m_171514_(0, 12).m_171481_(-2.5F, -3.0F, -2.0F, 5.0F, 5.0F, 4.0F),
                PartPose.m_171419_(0.0F, 19.0F, 0.0F));
        body.m_171599_("pouch", CubeListBuilder.m_171558_()
                        .m_171514_(0, 21).m_171481_(-1.5F, -1.0F, -1.0F, 3.0F, 2.0F, 1.0F),
                PartPose.m_171419_(0.0F, 0.5F, -2.0F));
        root.m_171599_("left_arm", CubeListBuilder.m_171558_()
                        .m_171514_(18, 12).m_171481_(0.0F, -0.5F, -1.0F, 1.0F, 3.0F, 2.0F),
                PartPose.m_171419_(2.5F, 17.0F, 0.0F));
        root.m_171599_("right_arm", CubeListBuilder.m_171558_()
                        .m_171514_(24, 12).m_171481_(-1.0F, -0.5F, -1.0F, 1.0F, 3.0F, 2.0F),
                PartPose.m_171419_(-2.5F, 17.0F, 0.0F));
        root.m_171599_("left_leg", CubeListBuilder.m_171558_()
                        .m_171514_(30, 12).m_171481_(-1.0F, 0.0F, -1.0F, 2.0F, 3.0F, 2.0F),
                PartPose.m_171419_(1.5F, 21.0F, 0.0F));
        root.m_171599_("right_leg", CubeListBuilder.m_171558_()
                        .m_171514_(38, 12).m_171481_(-1.0F, 0.0F, -1.0F, 2.0F, 3.0F, 2.0F),
                PartPose.m_171419_(-1.5F, 21.0F, 0.0F));
        // Each tail segment hangs off the one before, so a bend passes down the tail.
        PartDefinition tail1 = root.m_171599_("tail_1", CubeListBuilder.m_171558_()
                        .m_171514_(46, 12).m_171481_(-0.5F, -0.5F, 0.0F, 1.0F, 1.0F, 2.0F),
                PartPose.m_171419_(0.0F, 20.0F, 2.0F));
        PartDefinition tail2 = tail1.m_171599_("tail_2", CubeListBuilder.m_171558_()
                        .m_171514_(52, 12).m_171481_(-0.5F, -0.5F, 0.0F, 1.0F, 1.0F, 2.0F),
                PartPose.m_171419_(0.0F, 0.0F, 2.0F));
        tail2.m_171599_("tail_3", CubeListBuilder.m_171558_()
                        .m_171514_(58, 12).m_171481_(-0.5F, -0.5F, 0.0F, 1.0F, 1.0F, 2.0F),
                PartPose.m_171419_(0.0F, 0.0F, 2.0F));

        return LayerDefinition.m_171565_(mesh, 64, 32);
    }

    @Override
    public ModelPart m_142109_() {
        return root;
    }

    @Override
    public void m_6973_(PuckEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
            float netHeadYaw, float headPitch) {
        // Every frame starts from the built pose, since the animations add onto it.
        this.root.m_171331_().forEach(ModelPart::m_233569_);
        this.head.f_104204_ = netHeadYaw * ((float) Math.PI / 180F);
        this.head.f_104203_ = headPitch * ((float) Math.PI / 180F);
        this.m_233381_(entity.idleFlyAnimation, PuckAnimations.idle_fly, ageInTicks);
        this.m_233381_(entity.flyingAnimation, PuckAnimations.flying, ageInTicks);
        this.m_233381_(entity.idleWalkAnimation, PuckAnimations.idle_walk, ageInTicks);
        this.m_233381_(entity.walkingAnimation, PuckAnimations.walking, ageInTicks);
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
            float red, float green, float blue, float alpha) {
        this.root.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha * puckAlpha);
    }
}
