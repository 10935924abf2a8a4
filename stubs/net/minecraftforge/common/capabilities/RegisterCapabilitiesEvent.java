// Stand-in for Forge's net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent: fired on the mod bus at load.
package net.minecraftforge.common.capabilities;

import net.minecraftforge.eventbus.api.Event;

public class RegisterCapabilitiesEvent extends Event {
    public <T> void register(Class<T> type) {
        CapabilityManager.get(type.getName());
    }
}
