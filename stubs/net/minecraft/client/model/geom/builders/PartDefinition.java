// Stand-in for Minecraft's net.minecraft.client.model.geom.builders.PartDefinition (1.20.1): one part before baking, with its boxes, pose and children.
package net.minecraft.client.model.geom.builders;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;

/**
 * Holds one unbaked part of a model tree. Replacing a named child keeps the old child's own
 * children. Baking builds the children first and then sets the new part's initial and current
 * pose.
 */
public class PartDefinition {
    private final List<CubeDefinition> cubes;
    private final PartPose partPose;
    private final Map<String, PartDefinition> children = new LinkedHashMap<>();

    PartDefinition(List<CubeDefinition> cubes, PartPose partPose) {
        this.cubes = cubes;
        this.partPose = partPose;
    }

    /** addOrReplaceChild */
    public PartDefinition m_171599_(String name, CubeListBuilder cubes, PartPose pose) {
        PartDefinition child = new PartDefinition(cubes.m_171557_(), pose);
        PartDefinition old = children.put(name, child);
        if (old != null) child.children.putAll(old.children);
        return child;
    }

    /** bake: the part tree, each part in its initial pose. */
    public ModelPart m_171583_(int texWidth, int texHeight) {
        Map<String, ModelPart> baked = new LinkedHashMap<>();
        children.forEach((name, child) -> baked.put(name, child.m_171583_(texWidth, texHeight)));
        List<ModelPart.Cube> boxes = cubes.stream().map(c -> c.m_171455_(texWidth, texHeight)).toList();
        ModelPart part = new ModelPart(boxes, baked);
        part.m_233560_(partPose);
        part.m_171322_(partPose);
        return part;
    }
}
