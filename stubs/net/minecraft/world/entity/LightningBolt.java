// Stand-in for Minecraft's net.minecraft.world.entity.LightningBolt (1.20.1): a bolt that strikes the entities near it (through Forge's EntityStruckByLightningEvent) and fades.
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityStruckByLightningEvent;

public class LightningBolt extends Entity {
    private int life = 2;
    private final Set<Entity> hitEntities = new HashSet<>();

    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) {
        super(type, level);
    }

    /** tick: while it lasts, each entity within three blocks that it has not struck yet is struck, unless EntityStruckByLightningEvent is cancelled. */
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (--life < 0) {
            m_146870_();
            return;
        }
        if (!(m_9236_() instanceof ServerLevel level)) return;
        for (Entity entity : level.m_6443_(Entity.class, m_20191_().m_82400_(3.0).m_82386_(0.0, 3.0, 0.0), e -> e.m_6084_() && e != this)) {
            if (!hitEntities.add(entity)) continue;
            if (MinecraftForge.EVENT_BUS.post(new EntityStruckByLightningEvent(entity, this))) continue;
            entity.m_8038_(level, this);
        }
    }
}
