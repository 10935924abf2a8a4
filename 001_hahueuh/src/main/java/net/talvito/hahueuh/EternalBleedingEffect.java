/*
 * Declares a mob effect whose curative item list is empty, so items such as milk do not clear it.
 */
package net.talvito.hahueuh;

import java.util.List;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.item.ItemStack;

/**
 * Eternal Bleeding: NOT milk-curable (no curative items at all).
 */
public class EternalBleedingEffect extends MobEffect {
    public EternalBleedingEffect(MobEffectCategory category, int color) {
        super(category, color);
    }

    @Override
    public List<ItemStack> getCurativeItems() {
        // List.of() is immutable, so adding a cure to the returned list would throw.
        return List.of();
    }
}
