// Stand-in for Minecraft's net.minecraft.server.Bootstrap (1.20.1): fills the registries with the vanilla entries.
package net.minecraft.server;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;

public class Bootstrap {
    private static boolean done;

    /** bootStrap */
    public static synchronized void m_135870_() {
        if (done) return;
        done = true;
        // This only initializes these holder classes; the game's bootstrap also freezes the
        // built-in registries.
        for (Class<?> holder : new Class<?>[] {Blocks.class, Items.class, MobEffects.class, EntityType.class, SoundEvents.class, ParticleTypes.class, Enchantments.class}) {
            try {
                Class.forName(holder.getName(), true, holder.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
