// Stand-in for Minecraft's net.minecraft.world.entity.TamableAnimal (1.20.1): an animal with an owner, that can be told to sit.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends Animal implements OwnableEntity {
    private UUID ownerUUID;
    private boolean tame;
    private boolean orderedToSit;
    private boolean inSittingPose;

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }

    /** getOwnerUUID */
    @Override
    public UUID m_21805_() {
        return ownerUUID;
    }

    /** setOwnerUUID */
    public void m_21816_(UUID id) {
        ownerUUID = id;
    }

    /** getOwner: the owner, while it is a player in this level */
    @Override
    public LivingEntity m_269323_() {
        return OwnableEntity.super.m_269323_();
    }

    /** isOwnedBy */
    public boolean m_21830_(LivingEntity entity) {
        return entity != null && entity == m_269323_();
    }

    /** tame: the player becomes the owner */
    public void m_21828_(Player player) {
        m_7105_(true);
        m_21816_(player.m_20148_());
    }

    /** isTame */
    public boolean m_21824_() {
        return tame;
    }

    /** setTame */
    public void m_7105_(boolean value) {
        tame = value;
    }

    /** isOrderedToSit */
    public boolean m_21827_() {
        return orderedToSit;
    }

    /** setOrderedToSit */
    public void m_21839_(boolean value) {
        orderedToSit = value;
    }

    /** setInSittingPose */
    public void m_21837_(boolean value) {
        inSittingPose = value;
    }

    /** wantsToAttack: whatever its owner fights */
    public boolean m_7757_(LivingEntity target, LivingEntity owner) {
        return true;
    }

    /** canAttack: never its owner */
    @Override
    public boolean m_6779_(LivingEntity target) {
        return !m_21830_(target) && super.m_6779_(target);
    }

    /** isAlliedTo: its owner, and what its owner is allied to */
    @Override
    public boolean m_7307_(Entity other) {
        if (m_21824_()) {
            LivingEntity owner = m_269323_();
            if (other == owner) return true;
            if (owner != null) return owner.m_7307_(other);
        }
        return super.m_7307_(other);
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        if (ownerUUID != null) tag.m_128362_("Owner", ownerUUID);
        tag.m_128379_("Sitting", orderedToSit);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128403_("Owner")) {
            m_21816_(tag.m_128342_("Owner"));
            m_7105_(true);
        }
        orderedToSit = tag.m_128471_("Sitting");
        m_21837_(orderedToSit);
    }
}
