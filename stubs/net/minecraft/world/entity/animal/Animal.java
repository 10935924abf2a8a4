// Stand-in for Minecraft's net.minecraft.world.entity.animal.Animal (1.20.1): a mob that can be fed and bred.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Animal extends AgeableMob {
    protected Animal(EntityType<? extends Animal> type, Level level) {
        super(type, level);
    }

    /** isFood: what it may be fed (and bred) with; wheat by default */
    public boolean m_6898_(ItemStack stack) {
        return stack.m_150930_(net.minecraft.world.item.Items.f_42405_);
    }
}
