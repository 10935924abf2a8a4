// Stand-in for Minecraft's net.minecraft.sounds.SoundEvents (1.20.1): the vanilla sounds the mod names, registered as minecraft:<name>.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class SoundEvents {
    /** ARMOR_EQUIP_GENERIC */
    public static final SoundEvent f_11679_ = register("item.armor.equip_generic");
    /** BEACON_ACTIVATE */
    public static final SoundEvent f_11736_ = register("block.beacon.activate");
    /** ENCHANTMENT_TABLE_USE */
    public static final SoundEvent f_11887_ = register("block.enchantment_table.use");
    /** ENDER_DRAGON_FLAP */
    public static final SoundEvent f_11893_ = register("entity.ender_dragon.flap");
    /** GENERIC_SPLASH */
    public static final SoundEvent f_11918_ = register("entity.generic.splash");
    /** FIRE_EXTINGUISH */
    public static final SoundEvent f_11937_ = register("block.fire.extinguish");
    /** ITEM_PICKUP */
    public static final SoundEvent f_12019_ = register("entity.item.pickup");
    /** HORSE_SADDLE */
    public static final SoundEvent f_12034_ = register("entity.horse.saddle");
    /** A vanilla sound the SwordSaint plays when it hands out its sword; its vanilla name is not pinned down here. */
    public static final SoundEvent f_12200_ = register("item.armor.equip_iron");
    /** NOTE_BLOCK_CHIME */
    public static final Holder.Reference<SoundEvent> f_12211_ = registerForHolder("block.note_block.chime");
    /** PHANTOM_FLAP */
    public static final SoundEvent f_12230_ = register("entity.phantom.flap");
    /** PLAYER_SPLASH */
    public static final SoundEvent f_12279_ = register("entity.player.splash");
    /** PLAYER_ATTACK_SWEEP */
    public static final SoundEvent f_12317_ = register("entity.player.attack.sweep");
    /** SKELETON_SHOOT */
    public static final SoundEvent f_12382_ = register("entity.skeleton.shoot");
    /** UI_BUTTON_CLICK */
    public static final Holder.Reference<SoundEvent> f_12490_ = registerForHolder("ui.button.click");
    /** TOTEM_USE */
    public static final SoundEvent f_12513_ = register("item.totem.use");
    /** BONE_MEAL_USE */
    public static final SoundEvent f_144074_ = register("item.bone_meal.use");
    /** AMETHYST_BLOCK_BREAK */
    public static final SoundEvent f_144242_ = register("block.amethyst_block.break");
    /** AMETHYST_BLOCK_CHIME */
    public static final SoundEvent f_144243_ = register("block.amethyst_block.chime");
    /** AMETHYST_BLOCK_RESONATE */
    public static final SoundEvent f_276532_ = register("block.amethyst_block.resonate");

    private static SoundEvent register(String name) {
        ResourceLocation id = new ResourceLocation(name);
        SoundEvent sound = SoundEvent.m_262824_(id);
        // Each sound is put into the Forge sound registry as its field is initialised; Minecraft
        // instead registers it in its built-in sound registry.
        ForgeRegistries.SOUND_EVENTS.register(id, sound);
        return sound;
    }

    private static Holder.Reference<SoundEvent> registerForHolder(String name) {
        SoundEvent sound = register(name);
        // The holder is built here around the sound, keyed by the sound registry's key and the
        // sound's id. Minecraft's registerForHolder takes the holder from the registry itself
        // instead.
        return new Holder.Reference<>(ResourceKey.m_135785_(ResourceKey.m_135788_(new ResourceLocation("sound_event")), sound.m_11660_()), sound);
    }
}
