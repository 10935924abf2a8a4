// Stand-in for Minecraft's net.minecraft.world.level.material.FluidState (1.20.1): the fluid in a block and how much of it.
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;

public final class FluidState {
    private final Fluid type;
    private final int amount;

    public FluidState(Fluid type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    /** getType */
    public Fluid m_76152_() {
        return type;
    }

    /** isSource */
    public boolean m_76170_() {
        return type.m_7444_(this);
    }

    /** isEmpty */
    public boolean m_76178_() {
        return type.m_6759_();
    }

    /** is(TagKey) */
    public boolean m_205070_(TagKey<Fluid> tag) {
        return tag.contains(type);
    }

    /** is(Fluid) */
    public boolean m_192917_(Fluid fluid) {
        return type == fluid;
    }

    @Override
    public String toString() {
        return type + "[amount=" + amount + "]";
    }
}
