// Stand-in for Minecraft's net.minecraft.client.model.PlayerModel (1.20.1): the humanoid with the skin's outer layers (sleeves, pants, jacket).
package net.minecraft.client.model;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.entity.LivingEntity;

/**
 * Adds sleeve, pants and jacket layers to the humanoid, with wide or slim arms. These layers are
 * listed after the base parts, and each copies the pose of the part beneath it after setup.
 */
public class PlayerModel<T extends LivingEntity> extends HumanoidModel<T> {
    /** leftSleeve */
    public final ModelPart f_103374_;
    /** rightSleeve */
    public final ModelPart f_103375_;
    /** leftPants */
    public final ModelPart f_103376_;
    /** rightPants */
    public final ModelPart f_103377_;
    /** jacket */
    public final ModelPart f_103378_;

    /**
     * The slim flag is not kept, while the game's player model stores it for placing items in the
     * hand.
     */
    public PlayerModel(ModelPart root, boolean slim) {
        super(root, RenderType::m_110473_);
        this.f_103374_ = root.m_171324_("left_sleeve");
        this.f_103375_ = root.m_171324_("right_sleeve");
        this.f_103376_ = root.m_171324_("left_pants");
        this.f_103377_ = root.m_171324_("right_pants");
        this.f_103378_ = root.m_171324_("jacket");
    }

    /** createMesh(deformation, slim): the biped with outer layers; slim arms are 3 pixels wide. */
    public static MeshDefinition m_170825_(CubeDeformation cube, boolean slim) {
        // No ear or cloak parts are added, unlike the game's player mesh.
        MeshDefinition mesh = HumanoidModel.m_170681_(cube, 0.0F);
        PartDefinition root = mesh.m_171576_();
        CubeDeformation outer = cube.m_171469_(0.25F);
        float armWidth = slim ? 3.0F : 4.0F;
        float armY = slim ? 2.5F : 2.0F;
        root.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(32, 48).m_171488_(-1.0F, -2.0F, -2.0F, armWidth, 12.0F, 4.0F, cube),
                PartPose.m_171419_(5.0F, armY, 0.0F));
        root.m_171599_("left_sleeve", CubeListBuilder.m_171558_().m_171514_(48, 48).m_171488_(-1.0F, -2.0F, -2.0F, armWidth, 12.0F, 4.0F, outer),
                PartPose.m_171419_(5.0F, armY, 0.0F));
        root.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(40, 16).m_171488_(1.0F - armWidth, -2.0F, -2.0F, armWidth, 12.0F, 4.0F, cube),
                PartPose.m_171419_(-5.0F, armY, 0.0F));
        root.m_171599_("right_sleeve", CubeListBuilder.m_171558_().m_171514_(40, 32).m_171488_(1.0F - armWidth, -2.0F, -2.0F, armWidth, 12.0F, 4.0F, outer),
                PartPose.m_171419_(-5.0F, armY, 0.0F));
        root.m_171599_("left_leg", CubeListBuilder.m_171558_().m_171514_(16, 48).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, cube),
                PartPose.m_171419_(1.9F, 12.0F, 0.0F));
        root.m_171599_("left_pants", CubeListBuilder.m_171558_().m_171514_(0, 48).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, outer),
                PartPose.m_171419_(1.9F, 12.0F, 0.0F));
        root.m_171599_("right_pants", CubeListBuilder.m_171558_().m_171514_(0, 32).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, outer),
                PartPose.m_171419_(-1.9F, 12.0F, 0.0F));
        root.m_171599_("jacket", CubeListBuilder.m_171558_().m_171514_(16, 32).m_171488_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, outer),
                PartPose.f_171404_);
        return mesh;
    }

    @Override
    protected List<ModelPart> parts() {
        List<ModelPart> parts = new ArrayList<>(super.parts());
        parts.addAll(List.of(f_103374_, f_103375_, f_103376_, f_103377_, f_103378_));
        return parts;
    }

    /** setupAnim: as the humanoid, with each outer layer following the part under it. */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        f_103374_.m_104315_(f_102812_);
        f_103375_.m_104315_(f_102811_);
        f_103376_.m_104315_(f_102814_);
        f_103377_.m_104315_(f_102813_);
        f_103378_.m_104315_(f_102810_);
    }
}
