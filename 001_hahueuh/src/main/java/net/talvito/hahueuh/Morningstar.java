package net.talvito.hahueuh;

import java.util.Comparator;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.phys.Vec3;

/**
 * The Morningstar's swing: the spiked ball comes round in front of the wielder and strikes what it
 * meets within reach, with the wielder's full attack damage, and knocks it back.
 */
public final class Morningstar {

    /** Reach of the ball, to the target's near edge. */
    private static final double REACH = 4.0;
    /** Cosine of the half-angle of the arc in front of the wielder (60 degrees either side). */
    private static final double ARC_COS = 0.5;
    private static final float KNOCKBACK = 0.8F;

    /**
     * Swings the Morningstar held in the main hand. A plain swing strikes the nearest creature in
     * the arc; a sweeping one strikes every creature in it.
     */
    public void swing(LivingEntity wielder, boolean sweeping) {
        if (!(wielder.m_9236_() instanceof ServerLevel level)) return;
        ItemStack stack = wielder.m_21205_();
        if (!(stack.m_41720_() instanceof MorningstarItem)) return;
        wielder.m_21011_(InteractionHand.MAIN_HAND, true);

        Vec3 look = wielder.m_20154_();
        Vec3 eye = wielder.m_146892_();
        List<LivingEntity> inArc = level.m_6443_(LivingEntity.class, wielder.m_20191_().m_82400_(REACH + 1.0),
                e -> e != wielder && e.m_6084_() && !MobMagic.isFriendlyTo(wielder, e)
                        && wielder.m_20270_(e) - e.m_20205_() * 0.5 <= REACH
                        && inFront(eye, look, e));
        inArc.sort(Comparator.comparingDouble(wielder::m_20280_));
        if (!sweeping && inArc.size() > 1) inArc = inArc.subList(0, 1);

        DamageSource source = wielder instanceof Player player
                ? wielder.m_269291_().m_269075_(player)
                : wielder.m_269291_().m_269333_(wielder);
        boolean struck = false;
        for (LivingEntity target : inArc) {
            float damage = (float) wielder.m_21133_(Attributes.f_22281_)
                    + EnchantmentHelper.m_44833_(stack, target.m_6336_());
            if (target.m_6469_(source, damage)) {
                struck = true;
                // Knocked away from the wielder.
                target.m_147240_(KNOCKBACK, wielder.m_20185_() - target.m_20185_(), wielder.m_20189_() - target.m_20189_());
            }
        }
        if (struck) {
            stack.m_41622_(1, wielder, w -> w.m_21166_(EquipmentSlot.MAINHAND));
        }
        level.m_6263_(null, wielder.m_20185_(), wielder.m_20186_(), wielder.m_20189_(),
                SoundEvents.f_12317_, SoundSource.HOSTILE, 1.0F, 0.6F);
    }

    private static boolean inFront(Vec3 eye, Vec3 look, LivingEntity target) {
        Vec3 to = target.m_20182_().m_82520_(0.0, target.m_20206_() * 0.5, 0.0).m_82546_(eye);
        if (to.m_82556_() < 1.0E-6) return true;
        return to.m_82541_().m_82526_(look) >= ARC_COS;
    }
}
