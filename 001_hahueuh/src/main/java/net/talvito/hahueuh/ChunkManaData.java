package net.talvito.hahueuh;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * The ambient mana of each chunk, one store per level, saved with it. A chunk holds up to
 * {@link ConfigMagic#CHUNK_AMBIENT_MANA_CAP}. Drawing takes mana out; a drawn chunk seeps back
 * toward its cap at {@link ConfigMagic#MANA_CHARGE_PERCENT_PER_SECOND} of the cap per second.
 * Only chunks below their cap are stored; a chunk never drawn from is full.
 */
public final class ChunkManaData extends SavedData {

    private static final String FILE = "hahueuh_chunk_mana";
    private static final String MANA_KEY = "Mana";
    private static final String TICK_KEY = "Tick";

    /** The mana a drawn chunk held at a given game tick. */
    private record Sample(double mana, long tick) {}

    /** Chunk position (as a long) -> its mana when last drawn from. */
    private final Map<Long, Sample> drawn = new HashMap<>();

    /** The whole mana the chunk can give right now. */
    public static int available(LevelChunk chunk) {
        ChunkManaData data = of(chunk);
        if (data == null) return 0;
        return (int) Math.floor(data.current(chunk.m_7697_().m_45588_(), now(chunk)));
    }

    /**
     * Takes up to {@code want} whole mana out of the chunk and returns how much it gave: all of
     * it while the chunk holds enough, what is left when it does not, 0 when it is dry.
     */
    public static int drain(LevelChunk chunk, int want) {
        if (want <= 0) return 0;
        ChunkManaData data = of(chunk);
        if (data == null) return 0;
        long key = chunk.m_7697_().m_45588_();
        long now = now(chunk);
        double have = data.current(key, now);
        int given = (int) Math.min(want, Math.floor(have));
        if (given <= 0) return 0;
        data.drawn.put(key, new Sample(have - given, now));
        data.m_77762_();
        return given;
    }

    /** The store of the chunk's level; only server levels keep one. */
    private static ChunkManaData of(LevelChunk chunk) {
        if (!(chunk.m_62953_() instanceof ServerLevel level)) return null;
        return level.m_8895_().m_164861_(ChunkManaData::load, ChunkManaData::new, FILE);
    }

    private static long now(LevelChunk chunk) {
        return chunk.m_62953_().m_46467_();
    }

    private static int cap() {
        return Math.max(0, ConfigMagic.CHUNK_AMBIENT_MANA_CAP.get());
    }

    /**
     * The chunk's mana at {@code now}: the cap for a chunk never drawn from, else what it held
     * plus what has seeped back since, never above the cap. A chunk back at its cap is forgotten.
     */
    private double current(long key, long now) {
        int cap = cap();
        Sample last = drawn.get(key);
        if (last == null) return cap;
        // The refill rate is a percent of the cap per second, spread over 20 ticks: a cap of
        // 1000 at 5% comes back at 2.5 a tick.
        double perTick = cap * ConfigMagic.MANA_CHARGE_PERCENT_PER_SECOND.get() / 100.0 / 20.0;
        double mana = Math.min(cap, last.mana() + perTick * Math.max(0L, now - last.tick()));
        if (mana >= cap) {
            drawn.remove(key);
            m_77762_();
        }
        return mana;
    }

    public static ChunkManaData load(CompoundTag tag) {
        ChunkManaData data = new ChunkManaData();
        for (String key : tag.m_128431_()) {
            try {
                CompoundTag entry = tag.m_128469_(key);
                data.drawn.put(Long.parseLong(key), new Sample(entry.m_128459_(MANA_KEY), entry.m_128454_(TICK_KEY)));
            } catch (NumberFormatException ignored) {
                // Keys that are not chunk positions are skipped.
            }
        }
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        drawn.forEach((pos, sample) -> {
            CompoundTag entry = new CompoundTag();
            entry.m_128347_(MANA_KEY, sample.mana());
            entry.m_128356_(TICK_KEY, sample.tick());
            tag.m_128365_(Long.toString(pos), entry);
        });
        return tag;
    }
}
