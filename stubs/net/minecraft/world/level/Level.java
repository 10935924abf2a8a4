// Stand-in for Minecraft's net.minecraft.world.level.Level (1.20.1): a dimension with its entities, blocks, block entities, chunks, rules, random and time.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;
import net.minecraftforge.event.level.ExplosionEvent;

/**
 * Keeps blocks, block entities and entities in its own maps and a list, where the game's Level
 * stores them in chunks, and does no lighting, neighbour updates or client syncing.
 */
public abstract class Level implements LevelAccessor {
    /** OVERWORLD */
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("overworld"));
    /** NETHER */
    public static final ResourceKey<Level> f_46429_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("the_nether"));
    /** END */
    public static final ResourceKey<Level> f_46430_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("the_end"));

    /** isClientSide */
    public final boolean f_46443_;
    /** random */
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    private final ResourceKey<Level> dimension;
    private final LevelData levelData;
    protected final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final Map<Long, LevelChunk> chunks = new HashMap<>();
    private final DimensionType dimensionType;
    private Holder<Biome> biome;

    protected Level(ResourceKey<Level> dimension, LevelData levelData, boolean clientSide) {
        this.dimension = dimension;
        this.levelData = levelData;
        this.f_46443_ = clientSide;
        boolean overworld = f_46428_.equals(dimension);
        this.dimensionType = overworld ? DimensionType.OVERWORLD : f_46429_.equals(dimension) ? DimensionType.NETHER : DimensionType.END;
        float temperature = overworld ? 0.8F : f_46429_.equals(dimension) ? 2.0F : 0.5F;
        this.biome = Holder.m_205709_(new Biome(temperature));
    }

    /** dimension */
    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    /** dimensionType */
    public DimensionType m_6042_() {
        return dimensionType;
    }

    @Override
    public boolean m_5776_() {
        return f_46443_;
    }

    @Override
    public LevelData m_6106_() {
        return levelData;
    }

    @Override
    public RandomSource m_213780_() {
        return f_46441_;
    }

    /** getSharedSpawnPos: the world spawn */
    public BlockPos m_220360_() {
        return levelData.getSpawnPos();
    }

    /** getGameRules */
    public GameRules m_46469_() {
        return levelData.m_5470_();
    }

    /** getGameTime */
    public long m_46467_() {
        return levelData.m_6793_();
    }

    /** getDayTime */
    public long m_46468_() {
        return levelData.m_6792_();
    }

    /** isDay: the sun is up (day time 0..12999 of each day), in a dimension whose sun moves */
    public boolean m_46461_() {
        // Reads only the day clock; the game's isDay uses sky darkness, which weather raises, so a
        // thunderstorm can make it false.
        return !dimensionType.m_63967_() && Math.floorMod(m_46468_(), 24000L) < 13000L;
    }

    /** isNight */
    public boolean m_46462_() {
        return !dimensionType.m_63967_() && !m_46461_();
    }

    /** isRaining: the world's weather, in a dimension with sky light */
    public boolean m_46471_() {
        // Reads the weather flag at once; the game fades its rain and thunder levels over ticks,
        // so its isRaining and isThundering turn true or false later.
        return dimensionType.f_63856_() && levelData.m_6533_();
    }

    /** isThundering: a thunderstorm in the rain, in a dimension without a ceiling */
    public boolean m_46470_() {
        return m_46471_() && !dimensionType.f_63857_() && levelData.m_6534_();
    }

    // ---- entities ----------------------------------------------------------------------------------

    /** addFreshEntity: EntityJoinLevelEvent first; a cancelled entity stays out. */
    public boolean m_7967_(Entity entity) {
        if (entity.m_213877_()) return false;
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) return false;
        entity.setLevel(this);
        if (!entities.contains(entity)) entities.add(entity);
        return true;
    }

    /** Takes the entity out of this level's list, with EntityLeaveLevelEvent. */
    protected void removeEntity(Entity entity) {
        if (entities.remove(entity)) MinecraftForge.EVENT_BUS.post(new EntityLeaveLevelEvent(entity));
    }

    @Override
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity e : List.copyOf(entities)) {
            if (!e.m_213877_() && type.isInstance(e) && e.m_20191_().m_82381_(box) && filter.test(type.cast(e))) found.add(type.cast(e));
        }
        return found;
    }

    @Override
    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) {
        List<Entity> found = new ArrayList<>();
        for (Entity e : List.copyOf(entities)) {
            if (e != except && !e.m_213877_() && e.m_20191_().m_82381_(box) && filter.test(e)) found.add(e);
        }
        return found;
    }

    /** getEntities(except, box) */
    public List<Entity> m_45933_(Entity except, AABB box) {
        return m_6249_(except, box, e -> true);
    }

    /** noCollision(entity, box): no block's collision shape meets the box */
    public boolean m_45756_(Entity entity, AABB box) {
        // Tests block collision shapes only; the game's noCollision also counts colliding entities
        // such as boats and the world border.
        int x1 = (int) Math.floor(box.f_82288_), x2 = (int) Math.floor(box.f_82291_);
        int y1 = (int) Math.floor(box.f_82289_), y2 = (int) Math.floor(box.f_82292_);
        int z1 = (int) Math.floor(box.f_82290_), z2 = (int) Math.floor(box.f_82293_);
        net.minecraft.world.phys.shapes.CollisionContext ctx = entity == null ? net.minecraft.world.phys.shapes.CollisionContext.m_82749_() : net.minecraft.world.phys.shapes.CollisionContext.m_82750_(entity);
        for (int x = x1; x <= x2; x++)
            for (int y = y1; y <= y2; y++)
                for (int z = z1; z <= z2; z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    for (AABB local : m_8055_(pos).m_60742_(this, pos, ctx).m_83299_()) {
                        AABB solid = local.m_82386_(x, y, z);
                        if (solid.f_82288_ < box.f_82291_ && solid.f_82291_ > box.f_82288_ && solid.f_82289_ < box.f_82292_
                                && solid.f_82292_ > box.f_82289_ && solid.f_82290_ < box.f_82293_ && solid.f_82293_ > box.f_82290_) return false;
                    }
                }
        return true;
    }

    /** getEntity(id) */
    public Entity m_6815_(int id) {
        for (Entity e : entities) if (e.m_19879_() == id) return e;
        return null;
    }

    /** getPlayerByUUID */
    public Player m_46003_(UUID id) {
        for (Player p : m_6907_()) if (p.m_20148_().equals(id)) return p;
        return null;
    }

    // ---- blocks ------------------------------------------------------------------------------------

    @Override
    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_());
    }

    @Override
    public FluidState m_6425_(BlockPos pos) {
        return m_8055_(pos).m_60819_();
    }

    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /** setBlockEntity */
    public void m_151523_(BlockEntity blockEntity) {
        blockEntities.put(blockEntity.m_58899_(), blockEntity);
    }

    /** removeBlockEntity */
    public void m_46747_(BlockPos pos) {
        blockEntities.remove(pos);
    }

    /** setBlock: stores the state; a block entity comes with an entity block and goes with a changed block */
    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        // The flags argument is never read, so no neighbour updates or client packets follow,
        // whatever the caller passes, unlike the game.
        if (m_151570_(pos)) return false;
        pos = pos.m_7949_();
        BlockState old = m_8055_(pos);
        if (old == state) return false;
        if (state.m_60795_()) blocks.remove(pos);
        else blocks.put(pos, state);
        if (old.m_60734_() != state.m_60734_()) m_46747_(pos);
        BlockEntity be = blockEntities.get(pos);
        if (be == null && state.m_60734_() instanceof EntityBlock eb) {
            BlockEntity made = eb.m_142194_(pos, state);
            if (made != null) m_151523_(made);
        }
        return true;
    }

    /** setBlockAndUpdate */
    public boolean m_46597_(BlockPos pos, BlockState state) {
        return m_7731_(pos, state, 3);
    }

    @Override
    public int m_141937_() {
        return dimensionType.f_156647_();
    }

    @Override
    public int m_141928_() {
        return dimensionType.f_156648_();
    }

    @Override
    public int m_6924_(Heightmap.Types type, int x, int z) {
        for (int y = m_151558_() - 1; y >= m_141937_(); y--) {
            if (type.m_64299_().test(m_8055_(new BlockPos(x, y, z)))) return y + 1;
        }
        return m_141937_();
    }

    /** canSeeSky: no block that stops motion or holds fluid above the position */
    public boolean m_45527_(BlockPos pos) {
        // Uses the motion-blocking heightmap; the game reads sky light, which passes through
        // glass, so glass overhead hides the sky here but not there.
        return pos.m_123342_() >= m_6924_(Heightmap.Types.MOTION_BLOCKING, pos.m_123341_(), pos.m_123343_());
    }

    @Override
    public Holder<Biome> m_204166_(BlockPos pos) {
        // Every position shares the level's one biome; the game has a biome per position.
        return biome;
    }

    /** getChunkAt */
    public LevelChunk m_46745_(BlockPos pos) {
        return m_6325_(pos.m_123341_() >> 4, pos.m_123343_() >> 4);
    }

    /** getChunk(x, z): the chunk, made on first use */
    public LevelChunk m_6325_(int x, int z) {
        return chunks.computeIfAbsent(ChunkPos.m_45589_(x, z), k -> new LevelChunk(this, new ChunkPos(x, z)));
    }

    /** clip: the first block (or fluid) face the segment from..to passes into, else a miss at to */
    public BlockHitResult m_45547_(ClipContext ctx) {
        Vec3 from = ctx.m_45702_();
        Vec3 to = ctx.m_45693_();
        Vec3 d = to.m_82546_(from);
        BlockPos pos = BlockPos.m_274446_(from);
        int stepX = (int) Math.signum(d.f_82479_), stepY = (int) Math.signum(d.f_82480_), stepZ = (int) Math.signum(d.f_82481_);
        double tDeltaX = stepX == 0 ? Double.MAX_VALUE : Math.abs(1.0 / d.f_82479_);
        double tDeltaY = stepY == 0 ? Double.MAX_VALUE : Math.abs(1.0 / d.f_82480_);
        double tDeltaZ = stepZ == 0 ? Double.MAX_VALUE : Math.abs(1.0 / d.f_82481_);
        double tMaxX = stepX == 0 ? Double.MAX_VALUE : tDeltaX * (stepX > 0 ? Math.floor(from.f_82479_) + 1 - from.f_82479_ : from.f_82479_ - Math.floor(from.f_82479_));
        double tMaxY = stepY == 0 ? Double.MAX_VALUE : tDeltaY * (stepY > 0 ? Math.floor(from.f_82480_) + 1 - from.f_82480_ : from.f_82480_ - Math.floor(from.f_82480_));
        double tMaxZ = stepZ == 0 ? Double.MAX_VALUE : tDeltaZ * (stepZ > 0 ? Math.floor(from.f_82481_) + 1 - from.f_82481_ : from.f_82481_ - Math.floor(from.f_82481_));
        // Gives up after 4096 block steps and returns a miss, where the game walks the whole
        // segment.
        for (int guard = 0; guard < 4096; guard++) {
            BlockHitResult hit = clipBlock(ctx, pos, from, to);
            if (hit != null) return hit;
            if (tMaxX > 1 && tMaxY > 1 && tMaxZ > 1) break;
            if (tMaxX < tMaxY && tMaxX < tMaxZ) {
                pos = pos.m_7918_(stepX, 0, 0);
                tMaxX += tDeltaX;
            } else if (tMaxY < tMaxZ) {
                pos = pos.m_7918_(0, stepY, 0);
                tMaxY += tDeltaY;
            } else {
                pos = pos.m_7918_(0, 0, stepZ);
                tMaxZ += tDeltaZ;
            }
        }
        Vec3 back = from.m_82546_(to);
        return BlockHitResult.m_82426_(to, Direction.m_122366_(back.f_82479_, back.f_82480_, back.f_82481_), BlockPos.m_274446_(to));
    }

    private BlockHitResult clipBlock(ClipContext ctx, BlockPos pos, Vec3 from, Vec3 to) {
        BlockState state = m_8055_(pos);
        BlockHitResult best = clipShape(ctx.m_45694_(state, this, pos), pos, from, to);
        BlockHitResult fluid = clipShape(ctx.m_45698_(m_6425_(pos), this, pos), pos, from, to);
        if (best == null || (fluid != null && from.m_82557_(fluid.m_82450_()) < from.m_82557_(best.m_82450_()))) best = fluid;
        return best;
    }

    private static BlockHitResult clipShape(VoxelShape shape, BlockPos pos, Vec3 from, Vec3 to) {
        BlockHitResult best = null;
        double bestSq = Double.MAX_VALUE;
        for (AABB local : shape.m_83299_()) {
            AABB box = local.m_82386_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
            if (box.m_82390_(from)) return new BlockHitResult(from, Direction.m_122366_(-(to.f_82479_ - from.f_82479_), -(to.f_82480_ - from.f_82480_), -(to.f_82481_ - from.f_82481_)), pos);
            var point = box.m_82371_(from, to);
            if (point.isEmpty()) continue;
            Vec3 p = point.get();
            double sq = from.m_82557_(p);
            if (sq < bestSq) {
                bestSq = sq;
                best = new BlockHitResult(p, faceOf(box, p), pos);
            }
        }
        return best;
    }

    private static Direction faceOf(AABB box, Vec3 p) {
        double eps = 1.0E-7;
        if (Math.abs(p.f_82479_ - box.f_82288_) < eps) return Direction.WEST;
        if (Math.abs(p.f_82479_ - box.f_82291_) < eps) return Direction.EAST;
        if (Math.abs(p.f_82480_ - box.f_82289_) < eps) return Direction.DOWN;
        if (Math.abs(p.f_82480_ - box.f_82292_) < eps) return Direction.UP;
        if (Math.abs(p.f_82481_ - box.f_82290_) < eps) return Direction.NORTH;
        return Direction.SOUTH;
    }

    // ---- effects -----------------------------------------------------------------------------------

    /** playSound: the stand-in has no sound. */
    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    /** playSound(except, x, y, z, ...): the stand-in has no sound. */
    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    /** playSound(except, entity, ...): the stand-in has no sound. */
    public void m_6269_(Player except, Entity entity, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    /** playLocalSound: the stand-in has no sound. */
    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
    }

    /** addParticle: the stand-in draws no particles. */
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
    }

    /** levelEvent(except, ...): the stand-in shows nothing. */
    public void m_5898_(Player except, int type, BlockPos pos, int data) {
    }

    @Override
    public void m_46796_(int type, BlockPos pos, int data) {
        m_5898_(null, type, pos, data);
    }

    /** explode: every block within the radius is hit; ExplosionEvent.Detonate sees them before they turn to air. */
    public Explosion m_254849_(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        Explosion explosion = new Explosion();
        if (interaction != ExplosionInteraction.NONE) {
            BlockPos centre = BlockPos.m_274561_(x, y, z);
            // Takes every block within the radius regardless of blast resistance; the game casts
            // rays that resistance weakens.
            int r = (int) Math.ceil(radius);
            for (int dx = -r; dx <= r; dx++)
                for (int dy = -r; dy <= r; dy++)
                    for (int dz = -r; dz <= r; dz++)
                        if (dx * dx + dy * dy + dz * dz <= radius * radius) explosion.m_46081_().add(centre.m_7918_(dx, dy, dz));
        }
        // Only Detonate is posted; the game also posts ExplosionEvent.Start first, and cancelling
        // it stops the explosion.
        MinecraftForge.EVENT_BUS.post(new ExplosionEvent.Detonate(this, explosion));
        // Blocks turn to air with no drops and no entity is hurt or pushed, unlike the game.
        for (BlockPos pos : explosion.m_46081_()) m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
        return explosion;
    }

    public enum ExplosionInteraction { NONE, BLOCK }
}
