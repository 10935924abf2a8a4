// Stand-in for Forge's net.minecraftforge.event.entity.living.LivingEntityUseItemEvent: fired as a living entity uses an item over time (eating, drinking, drawing a bow).
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class LivingEntityUseItemEvent extends LivingEvent {
    private final ItemStack item;
    private int duration;

    protected LivingEntityUseItemEvent(LivingEntity entity, ItemStack item, int duration) {
        super(entity);
        this.item = item;
        this.duration = duration;
    }

    /** The stack being used (for Finish: a copy of it as it was before use). */
    public ItemStack getItem() {
        return item;
    }

    /** When the use completes; the result stack replaces the used one in the hand. */
    public static class Finish extends LivingEntityUseItemEvent {
        private ItemStack result;

        public Finish(LivingEntity entity, ItemStack item, int duration, ItemStack result) {
            super(entity, item, duration);
            this.result = result;
        }

    }
}
