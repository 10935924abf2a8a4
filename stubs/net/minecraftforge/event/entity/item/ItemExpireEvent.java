// Stand-in for Forge's net.minecraftforge.event.entity.item.ItemExpireEvent: fired as an item entity reaches its age limit; cancel to grant it extra life.
package net.minecraftforge.event.entity.item;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public class ItemExpireEvent extends ItemEvent {
    private int extraLife;

    public ItemExpireEvent(ItemEntity entityItem, int extraLife) {
        super(entityItem);
        this.extraLife = extraLife;
    }

    /** Ticks added to the item's life when the event is canceled. */
    public int getExtraLife() {
        return extraLife;
    }

}
