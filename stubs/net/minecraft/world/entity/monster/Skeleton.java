// Stand-in for Minecraft's net.minecraft.world.entity.monster.Skeleton (1.20.1): an undead archer.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RangedBowAttackGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class Skeleton extends Monster implements RangedAttackMob {
    public Skeleton(EntityType<? extends Skeleton> type, Level level) {
        super(type, level);
    }

    /** createAttributes */
    public static AttributeSupplier.Builder m_32166_() {
        return Monster.m_33035_().m_22268_(Attributes.f_22279_, 0.25);
    }

    /** Shoots with a bow in hand, else fights hand to hand. */
    @Override
    protected void m_8099_() {
        f_21345_.m_25352_(4, new RangedBowAttackGoal<>(this, 1.0, 20, 15.0F));
        // Minecraft adds a single weapon goal, bow or melee, at priority 4 as the held item
        // changes; here both stay registered, with melee at 5 and held off while a bow is in hand.
        f_21345_.m_25352_(5, new MeleeAttackGoal(this, 1.2, false) {
            @Override
            public boolean m_8036_() {
                return !(m_21205_().m_41720_() instanceof net.minecraft.world.item.BowItem) && super.m_8036_();
            }
        });
        f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 1.0));
        f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
        f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    /** A spawned skeleton carries a bow. */
    @Override
    public void finalizeSpawn(MobSpawnType reason) {
        super.finalizeSpawn(reason);
        m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42411_));
    }

    /** performRangedAttack: an arrow at the target's middle, aimed a little high for the distance. */
    @Override
    public void m_6504_(LivingEntity target, float power) {
        AbstractArrow arrow = ProjectileUtil.m_37300_(this, new ItemStack(Items.f_42412_), power);
        double dx = target.m_20185_() - m_20185_();
        double dy = target.m_20227_(1.0 / 3.0) - arrow.m_20186_();
        double dz = target.m_20189_() - m_20189_();
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        // The spread is always 6, what Minecraft gives on normal difficulty; there it is 14 minus
        // four times the difficulty id.
        arrow.m_6686_(dx, dy + horizontal * 0.2, dz, 1.6F, 6.0F);
        m_9236_().m_7967_(arrow);
    }

    @Override
    public MobType m_6336_() {
        return MobType.f_21641_;
    }
}
