// Stand-in for Minecraft's net.minecraft.server.level.ServerChunkCache (1.20.1): a server level's chunk source; every chunk of the stand-in is loaded, so it keeps the tickets and chunk holders only.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.world.level.ChunkPos;

public class ServerChunkCache {
    /** chunkMap */
    public final ChunkMap f_8325_;
    private final List<Ticket> tickets = new ArrayList<>();

    public ServerChunkCache() {
        this.f_8325_ = new ChunkMap();
    }

    /** addRegionTicket (Forge's form with forceTicks) */
    public <T> void addRegionTicket(TicketType<T> type, ChunkPos pos, int distance, T value, boolean forceTicks) {
        tickets.add(new Ticket(type, pos, distance, value, forceTicks));
        f_8325_.holderFor(pos);
    }

    /** removeRegionTicket (Forge's form with forceTicks) */
    public <T> void removeRegionTicket(TicketType<T> type, ChunkPos pos, int distance, T value, boolean forceTicks) {
        for (int i = 0; i < tickets.size(); i++) {
            Ticket t = tickets.get(i);
            if (t.type == type && t.pos.equals(pos) && t.distance == distance && Objects.equals(t.value, value) && t.forceTicks == forceTicks) {
                tickets.remove(i);
                return;
            }
        }
    }

    private record Ticket(TicketType<?> type, ChunkPos pos, int distance, Object value, boolean forceTicks) {
    }
}
