// Stand-in for Minecraft's net.minecraft.client.model.geom.builders.CubeDefinition (1.20.1): one box before baking: origin, size, growth, texture offset.
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.ModelPart;

public final class CubeDefinition {
    private final float originX, originY, originZ;
    private final float sizeX, sizeY, sizeZ;
    private final CubeDeformation grow;
    final int texU;
    final int texV;
    final boolean mirror;

    CubeDefinition(int texU, int texV, float originX, float originY, float originZ,
            float sizeX, float sizeY, float sizeZ, CubeDeformation grow, boolean mirror) {
        this.texU = texU;
        this.texV = texV;
        this.originX = originX;
        this.originY = originY;
        this.originZ = originZ;
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        this.sizeZ = sizeZ;
        this.grow = grow;
        this.mirror = mirror;
    }

    /** bake: the box grown by its deformation (the texture size only matters for UVs, which the stand-in does not make). */
    public ModelPart.Cube m_171455_(int texWidth, int texHeight) {
        return new ModelPart.Cube(originX - grow.growX, originY - grow.growY, originZ - grow.growZ,
                originX + sizeX + grow.growX, originY + sizeY + grow.growY, originZ + sizeZ + grow.growZ);
    }
}
