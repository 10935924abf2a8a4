package net.talvito.hahueuh;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.NetherWartBlock;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The "Gardening" divine protection: a holder harvesting a grown crop gets
 * random extra copies of each drop, and a holder mob drops extra items from a
 * configured list when it dies.
 */
public final class Gardening {
    public static final ResourceLocation PROTECTION_ID =
        new ResourceLocation("hahueuh", "gardening");

    private Gardening() {}

    public static boolean heldBy(LivingEntity entity) {
        return DivineProtections.has(entity, PROTECTION_ID);
    }

    /** A full-grown crop, or a grown nether wart. */
    public static boolean isHarvest(BlockState state) {
        Block block = state.m_60734_();
        if (block instanceof CropBlock crop) {
            return crop.m_52307_(state);
        }
        if (block instanceof NetherWartBlock) {
            // For nether wart, age 3 or more counts as grown.
            return state.m_61143_(NetherWartBlock.f_54967_) >= 3;
        }
        return false;
    }

    /** How many of the configured number of independent chances came up. */
    public static int bonusRolls(RandomSource random) {
        int rolls = ConfigDivineProtection.GARDENING_BONUS_ROLLS.get();
        double chance = ConfigDivineProtection.GARDENING_BONUS_CHANCE.get();
        int extra = 0;
        // Each roll is an independent draw. E.g. 4 rolls at chance 0.25 give 1 extra on average,
        // anywhere from 0 to 4; 0 or fewer rolls give 0.
        for (int i = 0; i < rolls; i++) {
            if (random.m_188500_() < chance) {
                extra++;
            }
        }
        return extra;
    }

    /** Grows every non-empty drop of a harvested crop broken by a holder by its bonus rolls. */
    public static void enrich(BlockState state, ServerLevel level, Entity breaker,
                              List<ItemStack> drops) {
        // A null or empty drop list is accepted and left alone.
        if (drops == null || drops.isEmpty()) {
            return;
        }
        if (!(breaker instanceof LivingEntity living) || !heldBy(living)) {
            return;
        }
        if (!isHarvest(state)) {
            return;
        }
        // Stacks are grown in place; the list itself is never resized.
        for (ItemStack stack : drops) {
            if (stack.m_41619_()) {
                continue;
            }
            // Each stack draws its own rolls, so drops of one harvest can grow by different
            // amounts.
            int extra = bonusRolls(level.m_213780_());
            if (extra > 0) {
                stack.m_41769_(extra);
            }
        }
    }

    // ---- the other face: mob deaths ----

    /** The configured drop list as real Items (entries that don't name a
     *  registered item are skipped, duplicates kept once). */
    private static List<Item> pool() {
        List<Item> out = new ArrayList<>();
        // Rebuilt from config on every call, so an edited list applies to the next death.
        for (String listed : ConfigDivineProtection.GARDENING_MOB_DROPS.get()) {
            ResourceLocation id = ResourceLocation.m_135820_(listed);
            // Entries that fail to parse or name no registered item are skipped.
            if (id != null
                    && BuiltInRegistries.f_257033_.m_7804_(id)) {
                Item item = BuiltInRegistries.f_257033_.m_7745_(id);
                // Duplicates are kept once so that they cannot weight the random pick.
                if (!out.contains(item)) {
                    out.add(item);
                }
            }
        }
        return out;
    }

    /** A dying holder mob drops random picks from the list, each grown by the bonus rolls. */
    public static void onDeathDrops(Mob mob,
                                    Collection<ItemEntity> drops) {
        if (mob.m_9236_().f_46443_ || !heldBy(mob)) {
            return;
        }
        List<Item> pool = pool();
        int count = ConfigDivineProtection.GARDENING_MOB_DROP_COUNT.get();
        // No valid items or a non-positive count means no extra drops.
        if (pool.isEmpty() || count <= 0) {
            return;
        }
        for (int i = 0; i < count; i++) {
            ItemStack stack = new ItemStack(
                pool.get(mob.m_217043_().m_188503_(pool.size())));
            // A new stack starts at one, so each drop is 1 plus its successes, e.g. 2 successes
            // give 3 items.
            stack.m_41769_(bonusRolls(mob.m_217043_()));
            // Spawned at the mob's position and added to the death-drop collection.
            drops.add(new ItemEntity(mob.m_9236_(), mob.m_20185_(), mob.m_20186_(), mob.m_20189_(), stack));
        }
    }
}
