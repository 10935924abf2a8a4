// Stand-in for Forge's net.minecraftforge.common.capabilities.Capability: a typed key for attached data.
package net.minecraftforge.common.capabilities;

public class Capability<T> {
    private final String name;
    boolean registered;

    Capability(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isRegistered() {
        return registered;
    }
}
