// Stand-in for Minecraft's net.minecraft.world.level.levelgen.Heightmap (1.20.1): kinds of column height.
package net.minecraft.world.level.levelgen;

import java.util.function.Predicate;

import net.minecraft.world.level.block.state.BlockState;

public class Heightmap {
    public enum Types {
        MOTION_BLOCKING(s -> blocksMotion(s) || !s.m_60819_().m_76178_());

        private final Predicate<BlockState> isOpaque;

        Types(Predicate<BlockState> isOpaque) {
            this.isOpaque = isOpaque;
        }

        /** isOpaque: the predicate a block must meet to count for this height */
        public Predicate<BlockState> m_64299_() {
            return isOpaque;
        }

        private static boolean blocksMotion(BlockState s) {
            return !s.m_60812_(null, net.minecraft.core.BlockPos.f_121853_).m_83281_();
        }
    }
}
