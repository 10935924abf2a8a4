// Stand-in for Minecraft's net.minecraft.world.damagesource.DamageSource (1.20.1): a hit's damage type and who dealt it.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final ResourceKey<DamageType> type;
    private final Entity directEntity;
    private final Entity causingEntity;

    public DamageSource(ResourceKey<DamageType> type, Entity directEntity, Entity causingEntity) {
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    /** is(ResourceKey): whether this damage is of the given type */
    public boolean m_276093_(ResourceKey<DamageType> key) {
        return type.equals(key);
    }

    /** is(TagKey): whether the damage type is in the tag */
    public boolean m_269533_(TagKey<DamageType> tag) {
        return tag.contains(type);
    }

    /** type: the damage type, with its key */
    public Holder<DamageType> m_269150_() {
        return new Holder.Reference<>(type, new DamageType());
    }

    /** getEntity: who caused the damage */
    public Entity m_7639_() {
        return causingEntity;
    }

    /** getDirectEntity: what hit (the arrow, or the attacker itself) */
    public Entity m_7640_() {
        return directEntity;
    }

    @Override
    public String toString() {
        return "DamageSource (" + type.m_135782_() + ")";
    }
}
