package net.talvito.hahueuh.client.model;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;

/**
 * The Subaru tracksuit worn as armour: a humanoid shell that sits close over the body, thinner
 * than plate armour. One model serves every slot; {@link #applySlot} shows only the parts the
 * piece in that slot covers.
 */
public class SubaruTracksuitModel<T extends LivingEntity> extends HumanoidModel<T> {

    public static final ModelLayerLocation LAYER =
            new ModelLayerLocation(new ResourceLocation("hahueuh", "subaru_tracksuit"), "main");

    /** How far the cloth stands off the skin, in pixels. */
    private static final float CLOTH_INFLATE = 0.3F;

    public SubaruTracksuitModel(ModelPart root) {
        super(root);
    }

    /** The humanoid parts, inflated by the cloth's thickness, on a 64 x 32 armour texture. */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = HumanoidModel.m_170681_(new CubeDeformation(CLOTH_INFLATE), 0.0F);
        return LayerDefinition.m_171565_(mesh, 64, 32);
    }

    /**
     * Shows the parts the slot's piece covers: the jacket the body and arms, the pants the body
     * and legs, the shoes the legs; a head piece the head.
     */
    public void applySlot(EquipmentSlot slot) {
        this.m_8009_(false);
        switch (slot) {
            case HEAD -> {
                this.f_102808_.f_104207_ = true;
                this.f_102809_.f_104207_ = true;
            }
            case CHEST -> {
                this.f_102810_.f_104207_ = true;
                this.f_102811_.f_104207_ = true;
                this.f_102812_.f_104207_ = true;
            }
            case LEGS -> {
                this.f_102810_.f_104207_ = true;
                this.f_102813_.f_104207_ = true;
                this.f_102814_.f_104207_ = true;
            }
            case FEET -> {
                this.f_102813_.f_104207_ = true;
                this.f_102814_.f_104207_ = true;
            }
            default -> {
            }
        }
    }
}
