// Stand-in for Minecraft's net.minecraft.world.level.LevelAccessor (1.20.1): the level view handed to procedures.
package net.minecraft.world.level;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.phys.AABB;

public interface LevelAccessor extends LevelReader {
    /** isClientSide */
    boolean m_5776_();

    /** getServer */
    MinecraftServer m_7654_();

    /** getLevelData */
    LevelData m_6106_();

    /** getRandom */
    RandomSource m_213780_();

    /** players */
    List<? extends Player> m_6907_();

    /** getEntitiesOfClass */
    <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter);

    /** getEntities(except, box, filter) */
    List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter);

    /** setBlock */
    boolean m_7731_(BlockPos pos, BlockState state, int flags);

    /** levelEvent (particles and sounds of a numbered world event; the stand-in shows nothing) */
    void m_46796_(int type, BlockPos pos, int data);
}
