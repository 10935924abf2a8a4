// Stand-in for Minecraft's net.minecraft.client.resources.sounds.SoundInstance (1.20.1): one sound to be played on the client.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

public interface SoundInstance {
    /** getLocation */
    ResourceLocation m_7904_();

    /** getSource */
    SoundSource m_8070_();

    /** getVolume */
    float m_7769_();

    /** getPitch */
    float m_7783_();
}
