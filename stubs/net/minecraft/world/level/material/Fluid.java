// Stand-in for Minecraft's net.minecraft.world.level.material.Fluid (1.20.1): a kind of fluid (a still source or a flowing form).
package net.minecraft.world.level.material;

public class Fluid {
    private final String name;
    private final boolean source;
    private final FluidState defaultState;

    /** name is the fluid's registry path; source tells the still form from the flowing one. */
    public Fluid(String name, boolean source) {
        this.name = name;
        this.source = source;
        this.defaultState = new FluidState(this, source ? 8 : (name.equals("empty") ? 0 : 7));
    }

    /** defaultFluidState */
    public final FluidState m_76145_() {
        return defaultState;
    }

    /** isSource(state) */
    public boolean m_7444_(FluidState state) {
        return source;
    }

    /** isEmpty */
    protected boolean m_6759_() {
        return this == Fluids.f_76191_;
    }

    @Override
    public String toString() {
        return "Fluid{minecraft:" + name + "}";
    }
}
