package net.talvito.hahueuh.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The mod's one network channel. Every packet is registered here, once, by the mod's constructor.
 */
public final class ModNetworking {

    private static final String PROTOCOL = "1";

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("hahueuh", "main"), () -> PROTOCOL, PROTOCOL::equals, PROTOCOL::equals);

    private ModNetworking() {}

    public static void register() {
        int id = 0;
        CHANNEL.registerMessage(id++, HahUeuhModVariables.SavedDataSyncMessage.class,
                HahUeuhModVariables.SavedDataSyncMessage::encode, HahUeuhModVariables.SavedDataSyncMessage::new,
                HahUeuhModVariables.SavedDataSyncMessage::handle);
        CHANNEL.registerMessage(id++, HahUeuhModVariables.PlayerVariablesSyncMessage.class,
                HahUeuhModVariables.PlayerVariablesSyncMessage::encode, HahUeuhModVariables.PlayerVariablesSyncMessage::new,
                HahUeuhModVariables.PlayerVariablesSyncMessage::handle);
    }
}
