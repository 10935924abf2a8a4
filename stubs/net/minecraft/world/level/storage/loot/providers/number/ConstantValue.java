// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.providers.number.ConstantValue (1.20.1): a fixed number.
package net.minecraft.world.level.storage.loot.providers.number;

public final class ConstantValue implements NumberProvider {
    /** value */
    final float f_165690_;

    public ConstantValue(float value) {
        this.f_165690_ = value;
    }

}
