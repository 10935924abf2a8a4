/*
 * Hides parts of the player model while Subaru clothing is worn. A jacket in the chest slot hides
 * three parts, and pants in the legs slot or shoes in the feet slot hide two. This method only
 * sets parts hidden and never turns them back on.
 */
package net.talvito.hahueuh.client;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.entity.EquipmentSlot;
import net.talvito.hahueuh.ModItems;

public final class SubaruSkinLayers {
    private SubaruSkinLayers() {
    }

    public static void apply(PlayerRenderer renderer, AbstractClientPlayer player) {
        PlayerModel<AbstractClientPlayer> model = renderer.m_7200_();
        if (player.m_6844_(EquipmentSlot.CHEST).m_150930_(ModItems.SUBARU_JACKET.get())) {
            model.f_103374_.f_104207_ = false;
            model.f_103375_.f_104207_ = false;
            model.f_103378_.f_104207_ = false;
        }

        // Either pants or shoes on their own are enough; wearing both hides the same two parts.
        if (player.m_6844_(EquipmentSlot.LEGS).m_150930_(ModItems.SUBARU_PANTS.get())
                || player.m_6844_(EquipmentSlot.FEET).m_150930_(ModItems.SUBARU_SHOES.get())) {
            model.f_103376_.f_104207_ = false;
            model.f_103377_.f_104207_ = false;
        }
    }
}
