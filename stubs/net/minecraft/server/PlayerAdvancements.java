// Stand-in for Minecraft's net.minecraft.server.PlayerAdvancements (1.20.1): one player's advancement progress (the stand-in has no advancements to track).
package net.minecraft.server;

public class PlayerAdvancements {
}
