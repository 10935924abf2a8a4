package net.talvito.hahueuh;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;
import net.talvito.hahueuh.network.DraftsTrailPacket;
import net.talvito.hahueuh.network.ModNetworking;

/**
 * Detect Exit: finds a route from the player's position to the nearest cell
 * under open sky and sends it to the client as a trail.
 *
 * The search is a best-first search over walkable moves (flat steps,
 * diagonals, step-ups, drops, gap jumps) and assisted moves through any clear
 * cell. Walking costs WALK_COST, moving straight down FALL_COST and assisted
 * moves without a floor ASSIST_COST; the priority adds a pull towards the
 * heightmap surface. Using it starts the ability cooldown.
 */
public final class Drafts {
    /**
     * Only static helpers; never instantiated.
     */
    private Drafts() {}

    public static final ResourceLocation PROTECTION_ID = new ResourceLocation("hahueuh", "drafts");

    // Search budget: the horizontal range comes from the config; the node cap
    // and the time budget end searches that never reach the sky.
    private static final int NODE_LIMIT = 60000;
    /**
     * Wall-clock budget per search, checked only every 256 polls in run().
     */
    private static final int SEARCH_MILLIS = 40;
    /**
     * Deepest drop, in cells, that a walking move may land after.
     */
    private static final int MAX_DROP = 3;

    // Move costs: walking is the reference, moving straight down costs
    // FALL_COST, an assisted move onto a cell without floor costs ASSIST_COST.
    private static final int WALK_COST = 1;
    private static final int FALL_COST = 2;
    private static final int ASSIST_COST = 4;

    // Weight of the depth below the heightmap surface in the search priority.
    private static final int SURFACE_PULL = 2;

    /**
     * Bits of the per-cell flag value that Terrain caches; a cell can carry both.
     */
    private static final int PASSABLE = 0b01;
    private static final int SUPPORTS = 0b10;

    /**
     * The first four entries are the axis directions and the last four the diagonals;
     * expandAssisted reads only indices 0 to 3, so this order must hold.
     */
    private static final int[] DX = {1, -1, 0, 0, 1, 1, -1, -1};
    private static final int[] DZ = {0, 0, 1, -1, 1, -1, 1, -1};

    public static boolean heldBy(LivingEntity entity) {
        return DivineProtections.has(entity, PROTECTION_ID);
    }

    /** Detect Exit trigger, server side. */
    public static void handleDetectExit(ServerPlayer player) {
        if (!DivineProtections.owns(player, PROTECTION_ID)) return;
        reveal(player, HahUeuhAbilities.DETECT_EXIT_ABILITY,
                ConfigDivineProtection.DRAFTS_COOLDOWN_SECONDS.get());
    }

    /** Settles the player on the floor, runs the exit search out to the range,
     * reveals the route. */
    public static void reveal(ServerPlayer player, ResourceLocation abilityId, int cooldownSeconds) {
        // Nothing runs while the ability is cooling down.
        if (!ProtectionCooldowns.ready(player, abilityId)) return;

        ServerLevel level = player.m_284548_();
        Terrain terrain = new Terrain(level);
        BlockPos start = terrain.settle(player.m_20183_());
        // Already under open sky: report it and return before the cooldown starts.
        if (terrain.seesSky(start)) {
            player.m_5661_(
                    Component.m_237115_("hahueuh.message.drafts_outside").m_130940_(ChatFormatting.AQUA), true);
            return;
        }

        List<BlockPos> path = new Search(terrain, start, ConfigDivineProtection.DRAFTS_SEARCH_RANGE.get()).run();
        // The cooldown starts whether or not a route was found.
        ProtectionCooldowns.start(player, abilityId, cooldownSeconds);

        if (path.isEmpty()) {
            player.m_5661_(
                    Component.m_237115_("hahueuh.message.drafts_no_exit").m_130940_(ChatFormatting.RED), true);
            return;
        }

        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_12230_, SoundSource.PLAYERS, 0.8F, 1.4F);
        // The route goes out start first, one long per cell; the trail time is converted at 20
        // ticks per second, so 10 seconds gives 200.
        List<Long> packed = new ArrayList<>(path.size());
        for (BlockPos pos : path) packed.add(pos.m_121878_());
        ModNetworking.sendToPlayer(player, new DraftsTrailPacket(
                packed, ConfigDivineProtection.DRAFTS_TRAIL_SECONDS.get() * 20));
    }

    /** Block classification, memoized: passable = a body fits, supports = a body
     * stands. Water counts as both; any other fluid is never passable. */
    private static final class Terrain {
        private final ServerLevel level;
        /**
         * One Terrain serves one reveal call, so this cache is never invalidated; block changes
         * during the search are not seen.
         */
        private final Map<Long, Integer> cells = new HashMap<>();

        private Terrain(ServerLevel level) {
            this.level = level;
        }

        private int flags(BlockPos pos) {
            long key = pos.m_121878_();
            Integer cached = cells.get(key);
            if (cached != null) return cached;
            int flags = 0;
            // Cells failing either level check keep flags 0: neither passable nor supporting, so
            // no move ever enters them.
            if (level.m_46805_(pos) && !level.m_151570_(pos)) {
                BlockState state = level.m_8055_(pos);
                FluidState fluid = state.m_60819_();
                // Any non-empty fluid outside the f_13131_ tag blocks passage, even in a block
                // with no collision shape.
                boolean dangerous = !fluid.m_76178_() && !fluid.m_205070_(FluidTags.f_13131_);
                if (!dangerous && (state.m_204336_(BlockTags.f_13095_)
                        || (state.m_60734_() instanceof DoorBlock && state.m_61143_(DoorBlock.f_52727_))
                        || (state.m_60734_() instanceof TrapDoorBlock && state.m_61143_(TrapDoorBlock.f_57514_))
                        || state.m_60812_(level, pos).m_83281_())) {
                    flags |= PASSABLE;
                }
                // Fluid in that tag supports on its own, so such a cell can be both passable and
                // supporting.
                if (fluid.m_205070_(FluidTags.f_13131_) || !state.m_60812_(level, pos).m_83281_()) {
                    flags |= SUPPORTS;
                }
            }
            cells.put(key, flags);
            return flags;
        }

        private boolean passable(BlockPos pos) {
            return (flags(pos) & PASSABLE) != 0;
        }

        private boolean supports(BlockPos pos) {
            return (flags(pos) & SUPPORTS) != 0;
        }

        /**
         * A body is two cells tall: feet and the cell above both have to be passable.
         */
        private boolean clear(BlockPos feet) {
            return passable(feet) && passable(feet.m_7494_());
        }

        private boolean standable(BlockPos feet) {
            return clear(feet) && supports(feet.m_7495_());
        }

        /** World surface height at the column, from the motion-blocking heightmap. */
        private int surfaceAt(BlockPos pos) {
            return level.m_6924_(Heightmap.Types.MOTION_BLOCKING, pos.m_123341_(), pos.m_123343_());
        }

        private boolean seesSky(BlockPos feet) {
            // Feet at or above the heightmap surface are under open sky.
            return feet.m_123342_() >= surfaceAt(feet);
        }

        /** Drops up to eight cells to the first standable floor, else tries one
         * cell up, else keeps the position as it is. */
        private BlockPos settle(BlockPos feet) {
            BlockPos cursor = feet;
            // Checks the starting cell and up to eight below it; a cell that is not passable ends
            // the descent.
            for (int i = 0; i <= 8; i++) {
                if (standable(cursor)) return cursor;
                if (!passable(cursor)) break;
                cursor = cursor.m_7495_();
            }
            // With no floor below, the cell one up is tried, for feet that are inside a floor
            // block.
            return standable(feet.m_7494_()) ? feet.m_7494_() : feet;
        }
    }

    /** Best-first search from the start towards the first cell under open sky. */
    private static final class Search {
        private final Terrain terrain;
        private final BlockPos start;
        private final int range;

        private final Map<Long, Long> cameFrom = new HashMap<>();
        private final Map<Long, Long> bestCost = new HashMap<>();
        /**
         * Entries are {key, cost, priority}; the lowest priority is polled first, and ties go to
         * the lower cost.
         */
        private final PriorityQueue<long[]> queue = new PriorityQueue<>((a, b) ->
                a[2] != b[2] ? Long.compare(a[2], b[2]) : Long.compare(a[1], b[1]));

        private Search(Terrain terrain, BlockPos start, int range) {
            this.terrain = terrain;
            this.start = start;
            this.range = range;
        }

        private List<BlockPos> run() {
            long startKey = start.m_121878_();
            long deadline = System.nanoTime() + SEARCH_MILLIS * 1_000_000L;
            int iterations = 0;
            queue.add(new long[]{startKey, 0L, priority(start, 0L)});
            // The start is its own parent, which is where rebuild() stops.
            cameFrom.put(startKey, startKey);
            bestCost.put(startKey, 0L);

            // The node cap counts every cell reached so far, not only the cells expanded.
            while (!queue.isEmpty() && bestCost.size() < NODE_LIMIT) {
                // nanoTime is read only once every 256 iterations.
                if ((++iterations & 255) == 0 && System.nanoTime() > deadline) break;
                long[] head = queue.poll();
                long key = head[0];
                long cost = head[1];
                Long best = bestCost.get(key);
                // relax() adds duplicates rather than updating entries, so an entry whose cost was
                // later beaten is skipped here.
                if (best != null && cost > best) continue;
                BlockPos pos = BlockPos.m_122022_(key);
                // The goal is tested when a cell is polled, not when it is reached.
                if (terrain.seesSky(pos)) return rebuild(key, startKey);

                expandWalkable(pos, key, cost);
                expandAssisted(pos, key, cost);
            }
            return List.of();
        }

        /** Walking moves: flat steps, diagonals, step-ups, drops and gap jumps. */
        private void expandWalkable(BlockPos pos, long key, long cost) {
            for (int i = 0; i < 8; i++) {
                BlockPos next = pos.m_7918_(DX[i], 0, DZ[i]);
                if (outOfRange(next)) continue;
                if (DX[i] != 0 && DZ[i] != 0) {
                    // Diagonals only when both adjacent cells are clear.
                    if (terrain.clear(pos.m_7918_(DX[i], 0, 0)) && terrain.clear(pos.m_7918_(0, 0, DZ[i]))
                            && terrain.standable(next)) {
                        relax(next, key, cost + WALK_COST);
                    }
                } else if (terrain.standable(next)) {
                    relax(next, key, cost + WALK_COST);
                } else if (terrain.clear(next)) {
                    BlockPos fall = dropLanding(next);
                    if (fall != null) {
                        // A drop of any depth up to MAX_DROP costs the same as one flat step.
                        relax(fall, key, cost + WALK_COST);
                    } else if (terrain.passable(pos.m_6630_(2)) && terrain.passable(next.m_6630_(2))) {
                        // Nothing to land on below: try a jump across the gap.
                        BlockPos landing = jumpLanding(pos, DX[i], DZ[i]);
                        if (landing != null) relax(landing, key, cost + WALK_COST);
                    }
                } else if (terrain.standable(next.m_7494_())) {
                    relax(next.m_7494_(), key, cost + WALK_COST);
                }
            }
        }

        /** Assisted moves into any clear cell: the four horizontal directions,
         * up and down. */
        private void expandAssisted(BlockPos pos, long key, long cost) {
            for (int i = 0; i < 6; i++) {
                // Index 4 is straight up, index 5 straight down.
                BlockPos next = i < 4 ? pos.m_7918_(DX[i], 0, DZ[i]) : (i == 4 ? pos.m_7494_() : pos.m_7495_());
                if (outOfRange(next) || !terrain.clear(next)) continue;
                // Moving down always costs FALL_COST, even onto a floor; other moves cost
                // WALK_COST onto a floor and ASSIST_COST without one.
                long move = i == 5 ? FALL_COST : (terrain.standable(next) ? WALK_COST : ASSIST_COST);
                relax(next, key, cost + move);
            }
        }

        /** The landing cell after a drop of one to MAX_DROP cells through
         * passable cells, or null. */
        private BlockPos dropLanding(BlockPos from) {
            for (int drop = 1; drop <= MAX_DROP; drop++) {
                BlockPos feet = from.m_6625_(drop);
                // The fall stops at the first cell that is not passable; nothing below it is
                // reached.
                if (!terrain.passable(feet)) return null;
                if (terrain.supports(feet.m_7495_())) return feet;
            }
            return null;
        }

        /** Landing of a jump two or three cells along the direction, on a floor
         * at the same height or after a short drop; the first obstacle ends the
         * jump. */
        private BlockPos jumpLanding(BlockPos from, int dx, int dz) {
            // A floor two cells away is taken before the drop below it, and both before three
            // cells away.
            for (int length = 2; length <= 3; length++) {
                BlockPos column = from.m_7918_(dx * length, 0, dz * length);
                if (outOfRange(column)) return null;
                if (terrain.standable(column)) return column;
                if (!terrain.clear(column) || !terrain.passable(column.m_6630_(2))) return null;
                BlockPos far = dropLanding(column);
                if (far != null) return far;
            }
            return null;
        }

        /**
         * The range is a square around the start in x and z; height is not limited.
         */
        private boolean outOfRange(BlockPos next) {
            return Math.abs(next.m_123341_() - start.m_123341_()) > range
                    || Math.abs(next.m_123343_() - start.m_123343_()) > range;
        }

        // Pull towards the surface: the deeper below the heightmap, the later a
        // cell is expanded.
        private long priority(BlockPos pos, long cost) {
            // Cost plus twice the depth below the surface: cost 5 at y 60 under a surface at 70
            // gives 5 + 2 * 10 = 25; at or above the surface the pull adds nothing.
            return cost + SURFACE_PULL * Math.max(0, terrain.surfaceAt(pos) - pos.m_123342_());
        }

        private void relax(BlockPos next, long fromKey, long newCost) {
            long key = next.m_121878_();
            Long best = bestCost.get(key);
            // An equal cost keeps the earlier parent.
            if (best != null && best <= newCost) return;
            bestCost.put(key, newCost);
            cameFrom.put(key, fromKey);
            queue.add(new long[]{key, newCost, priority(next, newCost)});
        }

        /**
         * Follows the parents back to the start, then reverses, so the list runs from start to
         * goal and includes both.
         */
        private List<BlockPos> rebuild(long key, long startKey) {
            List<BlockPos> path = new ArrayList<>();
            long cursor = key;
            while (true) {
                path.add(BlockPos.m_122022_(cursor));
                if (cursor == startKey) break;
                cursor = cameFrom.get(cursor);
            }
            Collections.reverse(path);
            return path;
        }
    }
}
