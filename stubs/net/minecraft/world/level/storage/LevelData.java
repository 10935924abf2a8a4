// Stand-in for Minecraft's net.minecraft.world.level.storage.LevelData (1.20.1): the world's settings and clock, shared by its levels.
package net.minecraft.world.level.storage;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.GameRules;

public class LevelData {
    private final GameRules gameRules = new GameRules();
    private boolean hardcore;
    private long gameTime;
    private long dayTime;
    private BlockPos spawnPos = BlockPos.f_121853_;
    private boolean raining;
    private boolean thundering;

    /** isHardcore */
    public boolean m_5466_() {
        return hardcore;
    }

    /** The stand-in world's hardcore setting, chosen when the world is made. */
    public void setHardcore(boolean hardcore) {
        this.hardcore = hardcore;
    }

    /** getGameRules */
    public GameRules m_5470_() {
        return gameRules;
    }

    /** getGameTime */
    public long m_6793_() {
        return gameTime;
    }

    /** getDayTime */
    public long m_6792_() {
        return dayTime;
    }

    /** setDayTime */
    public void m_7831_(long time) {
        dayTime = time;
    }

    /** getSpawnPos (the shared world spawn) */
    public BlockPos getSpawnPos() {
        return spawnPos;
    }

    /** isRaining */
    public boolean m_6533_() {
        return raining;
    }

    /** setRaining */
    public void m_5565_(boolean raining) {
        this.raining = raining;
    }

    /** isThundering */
    public boolean m_6534_() {
        return thundering;
    }

    /** setThundering */
    public void m_5557_(boolean thundering) {
        this.thundering = thundering;
    }

    /** Advances the clock one tick. */
    public void tick() {
        gameTime++;
        dayTime++;
    }
}
