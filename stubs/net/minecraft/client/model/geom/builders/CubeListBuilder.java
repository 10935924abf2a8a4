// Stand-in for Minecraft's net.minecraft.client.model.geom.builders.CubeListBuilder (1.20.1): collects a part's boxes.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

public class CubeListBuilder {
    private final List<CubeDefinition> cubes = new ArrayList<>();
    private int texU;
    private int texV;
    private boolean mirror;

    /** create */
    public static CubeListBuilder m_171558_() {
        return new CubeListBuilder();
    }

    /** texOffs: texture corner of the boxes added next. */
    public CubeListBuilder m_171514_(int u, int v) {
        this.texU = u;
        this.texV = v;
        return this;
    }

    /** mirror() */
    public CubeListBuilder m_171480_() {
        return m_171555_(true);
    }

    /** mirror(boolean) */
    public CubeListBuilder m_171555_(boolean mirror) {
        this.mirror = mirror;
        return this;
    }

    /** addBox(originX, originY, originZ, sizeX, sizeY, sizeZ) */
    public CubeListBuilder m_171481_(float x, float y, float z, float width, float height, float depth) {
        return m_171488_(x, y, z, width, height, depth, CubeDeformation.f_171458_);
    }

    /** addBox(originX, originY, originZ, sizeX, sizeY, sizeZ, deformation) */
    public CubeListBuilder m_171488_(float x, float y, float z, float width, float height, float depth, CubeDeformation grow) {
        cubes.add(new CubeDefinition(texU, texV, x, y, z, width, height, depth, grow, mirror));
        return this;
    }

    /** getCubes */
    public List<CubeDefinition> m_171557_() {
        return List.copyOf(cubes);
    }
}
