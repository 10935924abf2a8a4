// Stand-in for Minecraft's net.minecraft.world.entity.npc.Villager (1.20.1): a villager with a profession.
package net.minecraft.world.entity.npc;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Villager extends AbstractVillager {
    /**
     * Holds only a profession; Minecraft's villager data also carries a biome type and a level.
     */
    private VillagerData villagerData = new VillagerData(VillagerProfession.f_35585_);

    public Villager(EntityType<? extends Villager> type, Level level) {
        super(type, level);
    }

    /** getVillagerData */
    public VillagerData m_7141_() {
        return villagerData;
    }

    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob partner) {
        @SuppressWarnings("unchecked")
        EntityType<? extends Villager> type = (EntityType<? extends Villager>) m_6095_();
        return type.m_20615_(level);
    }
}
