// Stand-in for Forge's net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent: fired on the mod bus on the client once registries are filled.
package net.minecraftforge.fml.event.lifecycle;

public class FMLClientSetupEvent extends ParallelDispatchEvent {
}
