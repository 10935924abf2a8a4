// Stand-in for Forge's net.minecraftforge.event.entity.living.LivingDropsEvent: fired with a dying entity's drops before they enter the level; the list may be changed, cancel to drop nothing.
package net.minecraftforge.event.entity.living;

import java.util.Collection;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public class LivingDropsEvent extends LivingEvent {
    private final Collection<ItemEntity> drops;

    public LivingDropsEvent(LivingEntity entity, Collection<ItemEntity> drops) {
        super(entity);
        this.drops = drops;
    }

    /** The item entities about to be added to the level; handlers may add or remove. */
    public Collection<ItemEntity> getDrops() {
        return drops;
    }

}
