// Stand-in for Minecraft's net.minecraft.world.entity.monster.Spider (1.20.1): a climbing arthropod.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Spider extends Monster {
    public Spider(EntityType<? extends Spider> type, Level level) {
        super(type, level);
    }
}
