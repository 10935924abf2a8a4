// Stand-in for Minecraft's net.minecraft.world.entity.animal.Chicken (1.20.1): a chicken, which may carry a jockey.
package net.minecraft.world.entity.animal;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Chicken extends Animal {
    private boolean isChickenJockey;

    public Chicken(EntityType<? extends Chicken> type, Level level) {
        super(type, level);
    }

    /** setChickenJockey: a jockey's chicken never despawns with distance */
    public void m_28273_(boolean value) {
        isChickenJockey = value;
    }

    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob partner) {
        @SuppressWarnings("unchecked")
        EntityType<? extends Chicken> type = (EntityType<? extends Chicken>) m_6095_();
        return type.m_20615_(level);
    }
}
