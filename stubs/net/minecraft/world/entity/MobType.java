// Stand-in for Minecraft's net.minecraft.world.entity.MobType (1.20.1): the group a mob belongs to for enchantments and effects.
package net.minecraft.world.entity;

public class MobType {
    /** UNDEFINED */
    public static final MobType f_21640_ = new MobType("undefined");
    /** UNDEAD */
    public static final MobType f_21641_ = new MobType("undead");
    private final String name;

    private MobType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
