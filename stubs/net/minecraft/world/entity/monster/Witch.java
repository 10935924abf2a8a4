// Stand-in for Minecraft's net.minecraft.world.entity.monster.Witch (1.20.1): a potion-throwing raider.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Witch extends Monster {
    public Witch(EntityType<? extends Witch> type, Level level) {
        super(type, level);
    }
}
