/*
 * Declares the mod's game rules as static keys, all in the player category, built when the class
 * is loaded. Other code reads them through the level's rule set by key. For example,
 * GhostEntityTickProcedure reads checkpointTime and CMDReturnByDeathProcedure reads
 * allReturnByDeath. The mod-bus annotation makes Forge load the class at startup, so the keys
 * exist before any world is opened.
 */
package net.talvito.hahueuh.init;

import net.minecraft.world.level.GameRules;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class HahUeuhModGameRules {
	/**
	 * Integer rule, default 600. GhostEntityTickProcedure compares the map's CheckpointTimer with
	 * it by exact equality, so it is counted in the same unit as that timer.
	 */
	public static final GameRules.Key<GameRules.IntegerValue> CHECKPOINT_TIME = GameRules.m_46189_("checkpointTime", GameRules.Category.PLAYER,
			GameRules.IntegerValue.m_46312_(600));
	public static final GameRules.Key<GameRules.BooleanValue> SLEEP_CHECKPOINTS = GameRules.m_46189_("sleepCheckpoints",
			GameRules.Category.PLAYER, GameRules.BooleanValue.m_46250_(true));
	public static final GameRules.Key<GameRules.BooleanValue> ACHIEVEMENT_CHECKPOINTS = GameRules.m_46189_("achievementCheckpoints",
			GameRules.Category.PLAYER, GameRules.BooleanValue.m_46250_(true));
	public static final GameRules.Key<GameRules.BooleanValue> RANDOM_CHECKPOINTS = GameRules.m_46189_("randomCheckpoints",
			GameRules.Category.PLAYER, GameRules.BooleanValue.m_46250_(true));
	public static final GameRules.Key<GameRules.BooleanValue> NOTIFY_CHECKPOINTS = GameRules.m_46189_("notifyCheckpoints",
			GameRules.Category.PLAYER, GameRules.BooleanValue.m_46250_(false));
	/**
	 * Defaults to true. While it is on, the returnbydeath command still stores the per-player flag
	 * but only tells the sender that this rule is active.
	 */
	public static final GameRules.Key<GameRules.BooleanValue> ALL_RETURN_BY_DEATH = GameRules.m_46189_("allReturnByDeath",
			GameRules.Category.PLAYER, GameRules.BooleanValue.m_46250_(true));
	/**
	 * Both integer rules here default to 100 and are read by key like the others.
	 */
	public static final GameRules.Key<GameRules.IntegerValue> CHECKPOINT_RANDOMNESS = GameRules.m_46189_("checkpointRandomness",
			GameRules.Category.PLAYER, GameRules.IntegerValue.m_46312_(100));
	public static final GameRules.Key<GameRules.IntegerValue> CHECKPOINT_CHANCE = GameRules.m_46189_("checkpointChance",
			GameRules.Category.PLAYER, GameRules.IntegerValue.m_46312_(100));
	/**
	 * Whether the 001 features may overwrite solid blocks (Puck's frost turning listed blocks to
	 * ice); with it off they only ice over water and lay snow.
	 */
	public static final GameRules.Key<GameRules.BooleanValue> REZERO_BLOCK_DESTRUCTION = GameRules.m_46189_("rezeroBlockDestruction",
			GameRules.Category.PLAYER, GameRules.BooleanValue.m_46250_(true));
}
