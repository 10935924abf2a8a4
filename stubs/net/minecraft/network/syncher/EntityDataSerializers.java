// Stand-in for Minecraft's net.minecraft.network.syncher.EntityDataSerializers (1.20.1): the kinds of synched entity values.
package net.minecraft.network.syncher;

public class EntityDataSerializers {
    /** BOOLEAN */
    public static final EntityDataSerializer<Boolean> f_135035_ = new EntityDataSerializer<>() { };
}
