// Stand-in for Forge's net.minecraftforge.common.capabilities.Capability: a typed key for attached data.
package net.minecraftforge.common.capabilities;

public class Capability<T> {
}
