// Stand-in for Minecraft's net.minecraft.world.entity.OwnableEntity (1.20.1): an entity that has an owner.
package net.minecraft.world.entity;

import java.util.UUID;

public interface OwnableEntity {
    /** getOwnerUUID */
    UUID m_21805_();

    /** level */
    net.minecraft.world.level.Level m_9236_();

    /** getOwner: the player with the owner's UUID in the same level, if any */
    default LivingEntity m_269323_() {
        UUID id = m_21805_();
        return id == null ? null : m_9236_().m_46003_(id);
    }
}
