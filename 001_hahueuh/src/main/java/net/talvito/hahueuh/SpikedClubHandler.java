/*
 * Adds extra damage to a hurt event when the direct source is a living entity holding a
 * SpikedClubItem that SpikedClubItem.canSmashAttack allows. The bonus is smashBonusDamage plus
 * densityBonus, both computed from the attacker's f_19789_, and it is added to the event's current
 * amount.
 */
package net.talvito.hahueuh;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class SpikedClubHandler {
    @SubscribeEvent
    public void onLivingHurt(LivingHurtEvent event) {
        // Does nothing when the victim's level has f_46443_ set.
        if (event.getEntity().m_9236_().f_46443_) return;
        Entity direct = event.getSource().m_7640_();
        if (!(direct instanceof LivingEntity attacker)) return;
        if (!(attacker.m_21205_().m_41720_() instanceof SpikedClubItem)) return;
        if (!SpikedClubItem.canSmashAttack(attacker)) return;
        // The bonuses are added, not multiplied: 4 plus 1.5 raises a 7-point hit to 12.5.
        float bonus = SpikedClubItem.smashBonusDamage(attacker.f_19789_)
                + SpikedClubItem.densityBonus(attacker.m_21205_(), attacker.f_19789_);
        event.setAmount(event.getAmount() + bonus);
    }
}
