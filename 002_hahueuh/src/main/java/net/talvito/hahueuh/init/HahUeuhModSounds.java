/*
 * Holds a deferred register of sound events in the "hah_ueuh" namespace. Each entry is built
 * lazily from its supplier and reaches the game's registry only once REGISTRY is registered on the
 * mod event bus.
 */
package net.talvito.hahueuh.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class HahUeuhModSounds {
	/**
	 * The namespace here and the one in each ResourceLocation below must agree, and each registry
	 * name equals its location path, so every sound id lines up with its key in the sounds.json of
	 * the resources.
	 */
	public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS,
			"hah_ueuh");
	/**
	 * Reading HAH or UEUH with .get() before registration has run throws, so callers use them only
	 * after the register event.
	 */
	public static final RegistryObject<SoundEvent> HAH = REGISTRY.register("hah",
			() -> SoundEvent.m_262824_(new ResourceLocation("hah_ueuh", "hah")));
	public static final RegistryObject<SoundEvent> UEUH = REGISTRY.register("ueuh",
			() -> SoundEvent.m_262824_(new ResourceLocation("hah_ueuh", "ueuh")));
	/**
	 * Sounds of the 001 spells (Shamak, El Shamak, Minya, the black hole), in the same "hah_ueuh"
	 * namespace as the two above.
	 */
	public static final RegistryObject<SoundEvent> MINYA_SUMMON = REGISTRY.register("minya_summon",
			() -> SoundEvent.m_262824_(new ResourceLocation("hah_ueuh", "minya_summon")));
	public static final RegistryObject<SoundEvent> SHAMAK_USE = REGISTRY.register("shamak_use",
			() -> SoundEvent.m_262824_(new ResourceLocation("hah_ueuh", "shamak_use")));
	public static final RegistryObject<SoundEvent> EL_SHAMAK_USE = REGISTRY.register("el_shamak_use",
			() -> SoundEvent.m_262824_(new ResourceLocation("hah_ueuh", "el_shamak_use")));
	public static final RegistryObject<SoundEvent> BLACKHOLE_SUMMON = REGISTRY.register("blackhole_summon",
			() -> SoundEvent.m_262824_(new ResourceLocation("hah_ueuh", "blackhole_summon")));
}
