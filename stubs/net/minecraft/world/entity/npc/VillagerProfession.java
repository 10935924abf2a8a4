// Stand-in for Minecraft's net.minecraft.world.entity.npc.VillagerProfession (1.20.1): a villager's trade.
package net.minecraft.world.entity.npc;

public final class VillagerProfession {
    /** NONE */
    public static final VillagerProfession f_35585_ = new VillagerProfession("none");
    /** BUTCHER */
    public static final VillagerProfession f_35587_ = new VillagerProfession("butcher");
    /** FARMER */
    public static final VillagerProfession f_35590_ = new VillagerProfession("farmer");
    /** FISHERMAN */
    public static final VillagerProfession f_35591_ = new VillagerProfession("fisherman");

    private final String name;

    private VillagerProfession(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
