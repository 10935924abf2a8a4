package net.talvito.hahueuh;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.TicketType;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Keeps spirits within reach of their owner.
 *
 * Last known spirit locations are saved per owner. While an owner is online, their
 * spirits are periodically recalled: sitting spirits stay unless the recall is forced,
 * loaded spirits are teleported directly, and unloaded spirits get their chunk ticketed
 * and are teleported once they load.
 */
public final class SpiritRecall {

    private static final String FILE = "hahueuh_spirit_locations";

    /* How many ticks to hold a chunk open for a spirit that has not loaded yet. */
    private static final int PENDING_TIMEOUT_TICKS = 100;

    /* Recall is skipped inside this squared distance. */
    private static final double RECALL_DISTANCE_SQR = 12.0 * 12.0;

    /* How often free-roaming spirits are swept back. */
    private static final int AUTO_RECALL_INTERVAL_TICKS = 100;

    /* How often a loaded spirit's location is noted. */
    private static final int NOTE_INTERVAL_TICKS = 40;

    /**
     * Add and release pass the same ChunkPos and radius, which is how each release matches its
     * add.
     */
    private static final TicketType<ChunkPos> RECALL_TICKET = TicketType.m_9465_(
            "hahueuh_spirit_recall", Comparator.comparingLong(ChunkPos::m_45588_), 200);

    /**
     * Must be the same for adding and releasing the ticket, or the release will not match it.
     */
    private static final int TICKET_RADIUS = 2;

    /* Spirits whose chunks are ticketed and which are waiting to load. */
    private static final List<Pending> PENDING = new ArrayList<>();

    private SpiritRecall() {
    }

    private static final class Pending {
        final UUID spiritUuid;
        final UUID ownerUuid;
        final ResourceKey<Level> dimension;
        final ChunkPos chunk;
        final boolean force;
        int ticksRemaining = PENDING_TIMEOUT_TICKS;

        Pending(UUID spiritUuid, UUID ownerUuid, ResourceKey<Level> dimension, ChunkPos chunk, boolean force) {
            this.spiritUuid = spiritUuid;
            this.ownerUuid = ownerUuid;
            this.dimension = dimension;
            this.chunk = chunk;
            this.force = force;
        }
    }

    /**
     * One saved location; sitting is the state when the location was noted and may be stale.
     */
    public record Entry(UUID spiritUuid, ResourceKey<Level> dimension, double x, double y, double z, boolean sitting) {
    }

    /* Last known spirit locations per owner, one file for the whole server. */
    public static class Locations extends SavedData {

        /**
         * Owner uuid to spirit uuid to entry; an owner with no spirits left is removed, never kept
         * empty.
         */
        private final Map<UUID, Map<UUID, Entry>> byOwner = new HashMap<>();

        public static Locations get(MinecraftServer server) {
            return server.m_129783_().m_8895_().m_164861_(
                    Locations::load, Locations::new, FILE);
        }

        public static Locations load(CompoundTag tag) {
            Locations data = new Locations();
            // Only compound elements (NBT type 10) are read.
            ListTag list = tag.m_128437_("Spirits", 10);
            for (int i = 0; i < list.size(); i++) {
                CompoundTag entry = list.m_128728_(i);
                // An entry lacking either uuid is skipped rather than failing the whole file.
                if (!entry.m_128403_("Owner") || !entry.m_128403_("Spirit")) {
                    continue;
                }
                UUID owner = entry.m_128342_("Owner");
                // The spirit uuid is the map key, so if it is repeated for one owner, the last
                // entry read wins.
                data.byOwner.computeIfAbsent(owner, k -> new HashMap<>()).put(entry.m_128342_("Spirit"), new Entry(
                        entry.m_128342_("Spirit"),
                        ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(entry.m_128461_("Dimension"))),
                        entry.m_128459_("X"), entry.m_128459_("Y"), entry.m_128459_("Z"),
                        entry.m_128471_("Sitting")));
            }
            return data;
        }

        @Override
        public CompoundTag m_7176_(CompoundTag tag) {
            ListTag list = new ListTag();
            // Saved as one flat list, with the owner repeated on each entry.
            byOwner.forEach((owner, spirits) -> spirits.values().forEach(entry -> {
                CompoundTag entryTag = new CompoundTag();
                entryTag.m_128362_("Owner", owner);
                entryTag.m_128362_("Spirit", entry.spiritUuid());
                entryTag.m_128359_("Dimension", entry.dimension().m_135782_().toString());
                entryTag.m_128347_("X", entry.x());
                entryTag.m_128347_("Y", entry.y());
                entryTag.m_128347_("Z", entry.z());
                entryTag.m_128379_("Sitting", entry.sitting());
                list.add(entryTag);
            }));
            tag.m_128365_("Spirits", list);
            return tag;
        }

        List<Entry> entriesFor(UUID owner) {
            Map<UUID, Entry> spirits = byOwner.get(owner);
            // Returns a copy because callers loop over it while note() puts into the same map;
            // iterating the live values would throw ConcurrentModificationException.
            return spirits == null ? List.of() : List.copyOf(spirits.values());
        }

        void put(UUID owner, Entry entry) {
            byOwner.computeIfAbsent(owner, k -> new HashMap<>()).put(entry.spiritUuid(), entry);
            m_77762_();
        }

        void remove(UUID owner, UUID spirit) {
            Map<UUID, Entry> spirits = byOwner.get(owner);
            // A spirit that was never stored changes nothing and marks nothing.
            if (spirits == null || spirits.remove(spirit) == null) {
                return;
            }
            if (spirits.isEmpty()) {
                byOwner.remove(owner);
            }
            m_77762_();
        }
    }

    /** Remember where a living, loaded spirit is. */
    public static void note(TamableAnimal spirit) {
        if (spirit.m_9236_().f_46443_ || !spirit.m_6084_()) {
            return;
        }
        UUID owner = spirit.m_21805_();
        MinecraftServer server = spirit.m_9236_().m_7654_();
        // A spirit with no owner uuid has nowhere to be recalled to, so it is not noted.
        if (owner == null || server == null) {
            return;
        }

        Locations data = Locations.get(server);
        data.put(owner, new Entry(
                spirit.m_20148_(),
                spirit.m_9236_().m_46472_(),
                spirit.m_20185_(), spirit.m_20186_(), spirit.m_20189_(),
                spirit.m_21827_()));
    }

    /** Remember only every {@link #NOTE_INTERVAL_TICKS} ticks, for a per-tick call site. */
    public static void noteEvery(TamableAnimal spirit) {
        // Uses the spirit's own tick count, so spirits of different ages note on different ticks.
        if (spirit.f_19797_ % NOTE_INTERVAL_TICKS == 0) {
            note(spirit);
        }
    }

    /** Forget a spirit's saved location. */
    public static void forget(TamableAnimal spirit) {
        UUID owner = spirit.m_21805_();
        MinecraftServer server = spirit.m_9236_().m_7654_();
        if (owner == null || server == null) {
            return;
        }
        Locations.get(server).remove(owner, spirit.m_20148_());
    }

    /**
     * @param force also recall sitting spirits, making them stand.
     * @return how many spirits were moved or queued for recall.
     */
    public static int recall(ServerPlayer owner, boolean force) {
        MinecraftServer server = owner.m_20194_();
        if (server == null) {
            return 0;
        }

        Locations data = Locations.get(server);
        int moved = 0;
        for (Entry entry : data.entriesFor(owner.m_20148_())) {
            // The saved sitting flag filters first; a loaded spirit is checked again below because
            // the saved flag may be up to a note interval old.
            if (!force && entry.sitting()) {
                continue;
            }

            // All levels are searched, so a spirit that changed dimension is still found.
            Entity loaded = findLoaded(server, entry.spiritUuid());
            if (loaded instanceof TamableAnimal spirit) {
                // Sitting spirits stay unless the recall is forced.
                if (!force && spirit.m_21827_()) {
                    continue;
                }
                // Counts only teleports that happened; a spirit already within range is not
                // counted.
                if (teleportToOwner(spirit, owner, force)) {
                    moved++;
                }
                continue;
            }

            // A loaded entity of another kind is left alone, and a spirit already pending is not
            // ticketed twice.
            if (loaded != null || hasPending(entry.spiritUuid())) {
                continue;
            }

            // An unknown dimension skips the spirit but keeps its saved entry.
            ServerLevel level = server.m_129880_(entry.dimension());
            if (level == null) {
                continue;
            }

            // The ticket goes on the chunk holding the saved position, and that ChunkPos is kept
            // in Pending so the release matches.
            ChunkPos chunk = new ChunkPos(SectionPos.m_123171_(Mth.m_14107_(entry.x())),
                    SectionPos.m_123171_(Mth.m_14107_(entry.z())));
            level.m_7726_().addRegionTicket(RECALL_TICKET, chunk, TICKET_RADIUS, chunk, true);
            PENDING.add(new Pending(entry.spiritUuid(), owner.m_20148_(), entry.dimension(), chunk, force));
            // Queued spirits count even though they may later time out.
            moved++;
        }
        return moved;
    }

    /**
     * Runs once per server tick: first resolves pending recalls, then every 100 ticks sweeps all
     * online players.
     */
    public static void tick(MinecraftServer server) {
        if (!PENDING.isEmpty()) {
            Iterator<Pending> it = PENDING.iterator();
            while (it.hasNext()) {
                Pending pending = it.next();
                ServerPlayer owner = server.m_6846_().m_11259_(pending.ownerUuid);
                Entity found = findLoaded(server, pending.spiritUuid);

                // Needs both the spirit loaded and the owner online; otherwise the pending entry
                // waits and counts down.
                if (found instanceof TamableAnimal spirit && owner != null) {
                    try {
                        // Sitting spirits stay unless the recall is forced.
                        if (pending.force || !spirit.m_21827_()) {
                            teleportToOwner(spirit, owner, pending.force);
                        }
                    } catch (Exception e) {
                        HahUeuh.LOGGER.warn("Failed to recall spirit {} to {}",
                                pending.spiritUuid, owner.m_36316_().getName(), e);
                    }

                    // The ticket is released and the entry dropped even when the teleport threw.
                    releaseTicket(server, pending);
                    it.remove();
                    continue;
                }

                // After 100 ticks without a result, the saved location is deleted, so the spirit
                // is not recalled again until it is noted anew.
                if (--pending.ticksRemaining <= 0) {
                    releaseTicket(server, pending);
                    Locations.get(server).remove(pending.ownerUuid, pending.spiritUuid);
                    it.remove();
                }
            }
        }

        // The sweep is not forced, so sitting spirits stay put.
        if (server.m_129921_() % AUTO_RECALL_INTERVAL_TICKS != 0) {
            return;
        }
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            try {
                recall(player, false);
            } catch (Exception e) {
                // A failure for one player must not stop the sweep for the others.
                HahUeuh.LOGGER.warn("Failed automatic spirit recall for {}", player.m_36316_().getName(), e);
            }
        }
    }

    public static void onServerStopping() {
        // The list is static and would otherwise carry into the next server started in the same
        // JVM; tickets are not released here.
        PENDING.clear();
    }

    private static boolean hasPending(UUID spiritUuid) {
        for (Pending pending : PENDING) {
            if (pending.spiritUuid.equals(spiritUuid)) {
                return true;
            }
        }
        return false;
    }

    private static void releaseTicket(MinecraftServer server, Pending pending) {
        ServerLevel level = server.m_129880_(pending.dimension);
        if (level == null) {
            return;
        }
        level.m_7726_().removeRegionTicket(RECALL_TICKET, pending.chunk, TICKET_RADIUS, pending.chunk, true);
    }

    private static Entity findLoaded(MinecraftServer server, UUID uuid) {
        for (ServerLevel level : server.m_129785_()) {
            Entity found = level.m_8791_(uuid);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Place a spirit at a random free spot near its owner rather than on top of them.
     *
     * @return false when the spirit is already close, no free spot was found nearby, or
     *         the teleport failed; the spirit is left where it is.
     */
    public static boolean teleportToOwner(TamableAnimal spirit, ServerPlayer owner, boolean force) {
        // Standing up happens before the distance check, so a forced recall of a nearby sitting
        // spirit still makes it stand, yet returns false.
        if (force && spirit.m_21827_()) {
            spirit.m_21839_(false);
            spirit.m_21837_(false);
        }

        ServerLevel target = owner.m_284548_();
        boolean sameLevel = spirit.m_9236_() == target;

        // The distance check only applies within one level; a spirit in another dimension is
        // always moved.
        if (sameLevel && spirit.m_20280_(owner) < RECALL_DISTANCE_SQR) {
            return false;
        }

        // Up to 10 random spots around the owner are tried before giving up.
        for (int attempt = 0; attempt < 10; attempt++) {
            int x = (int) owner.m_20185_() + spirit.m_217043_().m_188503_(7) - 3;
            int y = (int) owner.m_20186_() + spirit.m_217043_().m_188503_(3) - 1;
            int z = (int) owner.m_20189_() + spirit.m_217043_().m_188503_(7) - 3;
            BlockPos pos = new BlockPos(x, y, z);

            if (!target.m_8055_(pos.m_7495_()).m_60804_(target, pos.m_7495_())) {
                continue;
            }
            /* Make sure the spirit's bounding box fits at the new spot. */
            if (!target.m_45756_(spirit, spirit.m_20191_().m_82386_(
                    x + 0.5 - spirit.m_20185_(),
                    y - spirit.m_20186_(),
                    z + 0.5 - spirit.m_20189_()))) {
                continue;
            }

            // A failed teleport ends the attempt at once; no other spot is tried.
            if (!spirit.m_264318_(target, x + 0.5, y, z + 0.5, Set.of(),
                    spirit.m_146908_(), spirit.m_146909_())) {
                return false;
            }
            if (sameLevel) {
                spirit.m_21573_().m_26573_();
                note(spirit);
            } else {
                // Changing dimension replaces the entity, so look it up in the target level.
                Entity moved = target.m_8791_(spirit.m_20148_());
                if (moved instanceof TamableAnimal arrived) {
                    arrived.m_21573_().m_26573_();
                    note(arrived);
                }
            }
            return true;
        }
        return false;
    }
}
