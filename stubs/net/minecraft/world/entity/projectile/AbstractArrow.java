// Stand-in for Minecraft's net.minecraft.world.entity.projectile.AbstractArrow (1.20.1): an arrow in flight or stuck in a block.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractArrow extends Projectile {
    private double baseDamage = 2.0;
    private boolean inGround;
    private int life;
    /** pickup */
    public Pickup f_36705_ = Pickup.DISALLOWED;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
    }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
        this(type, level);
        m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_());
        m_5602_(shooter);
        if (shooter instanceof net.minecraft.world.entity.player.Player) f_36705_ = Pickup.ALLOWED;
    }

    /** setBaseDamage */
    public void m_36781_(double value) {
        baseDamage = value;
    }

    /** tick: stuck in a block it waits (a minute, then goes); in flight it hits what it meets, moves on, slows and falls. */
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_213877_()) return;
        // Stays stuck even if its block is removed, unlike the game's arrow, which starts falling
        // again then.
        if (inGround) {
            if (++life >= 1200) m_146870_();
            return;
        }
        if (!m_9236_().m_5776_()) {
            flyAndHit();
            if (m_213877_() || inGround) return;
        }
        Vec3 motion = m_20184_();
        m_6478_(MoverType.SELF, motion);
        double drag = m_20069_() ? 0.6 : 0.99;
        motion = motion.m_82490_(drag);
        if (!m_20068_()) motion = motion.m_82520_(0.0, -0.05, 0.0);
        m_20256_(motion);
    }

    /** A hit entity takes the base damage times the speed as arrow damage; an arrow that does no harm bounces off. */
    @Override
    protected void m_5790_(EntityHitResult hit) {
        Entity target = hit.m_82443_();
        double speed = m_20184_().m_82553_();
        // No critical bonus here: the game adds a random extra to a critical arrow's damage.
        int damage = (int) Math.ceil(Math.max(0.0, Math.min(speed * baseDamage, Integer.MAX_VALUE)));
        Entity owner = m_19749_();
        DamageSource source = m_269291_().m_269418_(this, owner == null ? this : owner);
        if (owner instanceof LivingEntity living) living.m_21335_(target);
        if (m_6060_()) target.m_20254_(5);
        if (target.m_6469_(source, damage)) {
            m_146870_();
        } else {
            m_20256_(m_20184_().m_82490_(-0.1));
            m_146922_(m_146908_() + 180.0F);
            // Slowed to a stop it just goes; the game first drops it as an item when pickup is
            // ALLOWED.
            if (m_20184_().m_82556_() < 1.0E-7) m_146870_();
        }
    }

    /** A block stops it where it hit. */
    @Override
    protected void m_8060_(BlockHitResult hit) {
        m_146884_(hit.m_82450_());
        m_20256_(Vec3.f_82478_);
        inGround = true;
        life = 0;
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128376_("life", (short) life);
        tag.m_128379_("inGround", inGround);
        tag.m_128344_("pickup", (byte) f_36705_.ordinal());
        tag.m_128347_("damage", baseDamage);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        life = tag.m_128448_("life");
        inGround = tag.m_128471_("inGround");
        if (tag.m_128441_("damage")) baseDamage = tag.m_128459_("damage");
        int pickup = tag.m_128445_("pickup");
        f_36705_ = pickup >= 0 && pickup < Pickup.values().length ? Pickup.values()[pickup] : Pickup.DISALLOWED;
    }

    /**
     * Lacks the game's CREATIVE_ONLY, so a saved ordinal 2 loads here as DISALLOWED.
     */
    public enum Pickup { DISALLOWED, ALLOWED }
}
