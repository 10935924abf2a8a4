package net.talvito.hahueuh.magic;

import net.minecraft.resources.ResourceLocation;

/** The ids of the mod's spells. */
public final class Spells {

    private Spells() {}

    /** Clouds the senses of everything around the caster. */
    public static final ResourceLocation SHAMAK = id("shamak");
    /** Cuts the body off from the mind, around the caster. */
    public static final ResourceLocation EL_SHAMAK = id("el_shamak");
    /** Opens a black hole where the caster aims. */
    public static final ResourceLocation UL_SHAMAK = id("ul_shamak");
    /** The empowered black hole. */
    public static final ResourceLocation AL_KARUM = id("al_karum");
    /** A salvo of three crystal stakes. */
    public static final ResourceLocation MINYA = id("minya");
    /** A ring of crystal stakes around the caster. */
    public static final ResourceLocation EL_MINYA = id("el_minya");
    /** Six homing stakes in two rows. */
    public static final ResourceLocation UL_MINYA = id("ul_minya");
    /** Weighs the target down. */
    public static final ResourceLocation VITA = id("vita");
    /** Weighs the target down harder. */
    public static final ResourceLocation EL_VITA = id("el_vita");

    private static ResourceLocation id(String path) {
        return new ResourceLocation("hahueuh", path);
    }
}
