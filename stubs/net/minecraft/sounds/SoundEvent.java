// Stand-in for Minecraft's net.minecraft.sounds.SoundEvent (1.20.1): a named sound.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

/**
 * Only the sound's id is kept; Minecraft's class also records whether the sound has a variable or
 * fixed hearing range, which this stub drops.
 */
public class SoundEvent {
    private final ResourceLocation location;

    private SoundEvent(ResourceLocation location) {
        this.location = location;
    }

    /** createVariableRangeEvent */
    public static SoundEvent m_262824_(ResourceLocation location) {
        return new SoundEvent(location);
    }

    /** getLocation */
    public ResourceLocation m_11660_() {
        return location;
    }
}
