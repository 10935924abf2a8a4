// Stand-in for Minecraft's net.minecraft.world.level.block.Blocks (1.20.1): the vanilla blocks the mod names.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    /** AIR */
    public static final Block f_50016_ = register("air");
    /** ICE */
    public static final Block f_50126_ = register("ice");

    private static Block register(String name) {
        Block block = new Block();
        ForgeRegistries.BLOCKS.register(new ResourceLocation(name), block);
        return block;
    }
}
