// Stand-in for Minecraft's net.minecraft.client.model.HumanoidModel (1.20.1): head, hat, body, two arms and two legs, posed by walking and looking.
package net.minecraft.client.model;

import java.util.List;
import java.util.function.Function;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

/**
 * Builds a seven-part biped mesh and binds its baked parts by name. setupAnim poses the head from
 * the look angles and the arms and legs from the walk phase, then the hat copies the head's pose.
 * Drawing and visibility go through parts(), which subclasses extend.
 */
public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    private static final float DEG = (float) Math.PI / 180.0F;

    /** head */
    public final ModelPart f_102808_;
    /** hat */
    public final ModelPart f_102809_;
    /** body */
    public final ModelPart f_102810_;
    /** rightArm */
    public final ModelPart f_102811_;
    /** leftArm */
    public final ModelPart f_102812_;
    /** rightLeg */
    public final ModelPart f_102813_;
    /** leftLeg */
    public final ModelPart f_102814_;
    /** crouching */
    public boolean f_102817_;

    public HumanoidModel(ModelPart root) {
        this(root, RenderType::m_110458_);
    }

    public HumanoidModel(ModelPart root, Function<ResourceLocation, RenderType> renderType) {
        super(renderType);
        this.f_102808_ = root.m_171324_("head");
        this.f_102809_ = root.m_171324_("hat");
        this.f_102810_ = root.m_171324_("body");
        this.f_102811_ = root.m_171324_("right_arm");
        this.f_102812_ = root.m_171324_("left_arm");
        this.f_102813_ = root.m_171324_("right_leg");
        this.f_102814_ = root.m_171324_("left_leg");
    }

    /** createMesh(deformation, yOffset): the standard biped, 32 pixels tall, raised by yOffset. */
    public static MeshDefinition m_170681_(CubeDeformation cube, float yOffset) {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        root.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, cube),
                PartPose.m_171419_(0.0F, yOffset, 0.0F));
        root.m_171599_("hat", CubeListBuilder.m_171558_().m_171514_(32, 0).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, cube.m_171469_(0.5F)),
                PartPose.m_171419_(0.0F, yOffset, 0.0F));
        root.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(16, 16).m_171488_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, cube),
                PartPose.m_171419_(0.0F, yOffset, 0.0F));
        root.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(40, 16).m_171488_(-3.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, cube),
                PartPose.m_171419_(-5.0F, 2.0F + yOffset, 0.0F));
        root.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(40, 16).m_171480_().m_171488_(-1.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, cube),
                PartPose.m_171419_(5.0F, 2.0F + yOffset, 0.0F));
        root.m_171599_("right_leg", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, cube),
                PartPose.m_171419_(-1.9F, 12.0F + yOffset, 0.0F));
        root.m_171599_("left_leg", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171480_().m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, cube),
                PartPose.m_171419_(1.9F, 12.0F + yOffset, 0.0F));
        return mesh;
    }

    /** The parts drawn, head first. */
    protected List<ModelPart> parts() {
        return List.of(f_102808_, f_102809_, f_102810_, f_102811_, f_102812_, f_102813_, f_102814_);
    }

    /** setupAnim: the head follows the look; arms and legs swing opposite each other with the walk. */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // The game's humanoid also poses for crouching, riding, the attack swing and held items,
        // and sways the arms with ageInTicks; this stub reads only the look and walk values.
        f_102808_.f_104204_ = netHeadYaw * DEG;
        f_102808_.f_104203_ = headPitch * DEG;
        float swing = (float) Math.cos(limbSwing * 0.6662F);
        f_102811_.f_104203_ = -swing * limbSwingAmount;
        f_102812_.f_104203_ = swing * limbSwingAmount;
        f_102811_.f_104205_ = 0.0F;
        f_102812_.f_104205_ = 0.0F;
        f_102813_.f_104203_ = swing * 1.4F * limbSwingAmount;
        f_102814_.f_104203_ = -swing * 1.4F * limbSwingAmount;
        f_102809_.m_104315_(f_102808_);
    }

    /** copyPropertiesTo: the other model takes this one's state and part poses. */
    public void m_102872_(HumanoidModel<T> model) {
        super.m_102624_(model);
        model.f_102817_ = f_102817_;
        model.f_102808_.m_104315_(f_102808_);
        model.f_102809_.m_104315_(f_102809_);
        model.f_102810_.m_104315_(f_102810_);
        model.f_102811_.m_104315_(f_102811_);
        model.f_102812_.m_104315_(f_102812_);
        model.f_102813_.m_104315_(f_102813_);
        model.f_102814_.m_104315_(f_102814_);
    }

    /** setAllVisible */
    public void m_8009_(boolean visible) {
        for (ModelPart part : parts()) part.f_104207_ = visible;
    }

    /** renderToBuffer: draws every part. */
    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
            float red, float green, float blue, float alpha) {
        // Every part is drawn at full size whatever the young flag says, whereas the game's
        // humanoid shrinks a young model's head and body.
        for (ModelPart part : parts()) part.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
