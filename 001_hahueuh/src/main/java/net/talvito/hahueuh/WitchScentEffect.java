/*
 * Mob effect that, for a ServerPlayer, gathers mobs in a box grown by the amplifier that are Enemy
 * but not NeutralMob, pass m_6084_, are not pacified per MobTargetUtil and lack a target passing
 * m_6084_, then calls m_6710_ with the player on each one passing m_148306_. m_6584_ limits runs
 * to every 20th duration value, and the shared snapshot manager can suppress it.
 */
package net.talvito.hahueuh;

import java.util.Collections;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;

public final class WitchScentEffect extends MobEffect {
    private static final int SCAN_INTERVAL_TICKS = 20;
    private static final double BASE_RADIUS = 24.0D;
    private static final double RADIUS_PER_LEVEL = 8.0D;

    public WitchScentEffect(MobEffectCategory category, int color) {
        super(category, color);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        if (!(entity instanceof ServerPlayer player)) {
            return;
        }
        if (player.m_7500_() || player.m_5833_()) {
            return;
        }
        // Checked before the box query, so a suppressed state skips the mob search entirely.
        if (HahUeuh.SNAPSHOT_MANAGER.isTargetingSuppressed()) {
            return;
        }

        // Amplifier 0 gives radius 24, amplifier 2 gives 24 + 16 = 40.
        double radius = BASE_RADIUS + RADIUS_PER_LEVEL * amplifier;
        AABB box = player.m_20191_().m_82400_(radius);
        // Hostile, non-neutral mobs without a living target
        List<Mob> nearby = player.m_9236_().m_6443_(
            Mob.class,
            box,
            mob -> mob instanceof Enemy
                && !(mob instanceof NeutralMob)
                && mob.m_6084_()
                && !MobTargetUtil.isPacified(mob)
                && (mob.m_5448_() == null || !mob.m_5448_().m_6084_())
        );

        for (Mob mob : nearby) {
            if (mob.m_21574_().m_148306_(player)) {
                mob.m_6710_(player);
            }
        }
    }

    @Override
    public List<ItemStack> getCurativeItems() {
        return Collections.emptyList();
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        // With the interval of 20, duration 40 gives true and 41 gives false.
        return duration % SCAN_INTERVAL_TICKS == 0;
    }
}
