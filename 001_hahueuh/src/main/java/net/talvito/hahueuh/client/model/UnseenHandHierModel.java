package net.talvito.hahueuh.client.model;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

/**
 * Hierarchical model for the Unseen Hand with a single root part and no
 * animation of its own.
 */
public final class UnseenHandHierModel extends HierarchicalModel<Entity> {

    /**
     * Always returned as the root. The model never poses it, so every part keeps the pose it was
     * built with.
     */
    private final ModelPart root;

    public UnseenHandHierModel(ModelPart root) {
        this.root = root;
    }

    @Override
    public ModelPart m_142109_() {
        return root;
    }

    @Override
    public void m_6973_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Intentionally empty.
    }
}
