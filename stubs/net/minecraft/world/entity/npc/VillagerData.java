// Stand-in for Minecraft's net.minecraft.world.entity.npc.VillagerData (1.20.1): a villager's profession.
package net.minecraft.world.entity.npc;

public final class VillagerData {
    private final VillagerProfession profession;

    public VillagerData(VillagerProfession profession) {
        this.profession = profession;
    }

    /** getProfession */
    public VillagerProfession m_35571_() {
        return profession;
    }
}
