// Stand-in for Forge's net.minecraftforge.common.ForgeMod: Forge's own registry entries (its extra entity attributes).
package net.minecraftforge.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ForgeMod {
    /** Blocks a living entity steps up on top of its own step height (default 0). */
    public static final RegistryObject<Attribute> STEP_HEIGHT_ADDITION = attribute("step_height_addition",
            new Attribute("forge.stepHeight", 0.0, -512.0, 512.0));

    /** What a living entity's falling speed grows by each tick (default 0.08). */
    public static final RegistryObject<Attribute> ENTITY_GRAVITY = attribute("entity_gravity",
            new Attribute("forge.entity_gravity", 0.08, -8.0, 8.0));

    private static RegistryObject<Attribute> attribute(String name, Attribute attribute) {
        ResourceLocation id = new ResourceLocation("forge", name);
        ForgeRegistries.ATTRIBUTES.register(id, attribute);
        return RegistryObject.create(id, ForgeRegistries.ATTRIBUTES);
    }
}
