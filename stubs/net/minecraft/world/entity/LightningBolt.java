// Stand-in for Minecraft's net.minecraft.world.entity.LightningBolt (1.20.1): a lightning bolt (the stand-in has no entity type that makes one).
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class LightningBolt extends Entity {
    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) {
        super(type, level);
    }
}
