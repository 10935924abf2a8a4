package net.talvito.hahueuh.network;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.world.phys.Vec3;

/**
 * The client's current set of glowing Trisection members, each a uuid with a position.
 */
public final class ClientTrisectionGlowState {

    private ClientTrisectionGlowState() {}

    public record Member(UUID id, Vec3 pos) {}

    /**
     * Volatile, and only ever assigned an unmodifiable list, so a reader of members() gets one
     * whole set and never one being built.
     */
    private static volatile List<Member> members = List.of();

    /** Replace the set; the four lists are parallel and only the common length is read. */
    public static void set(List<UUID> uuids, List<Double> xs, List<Double> ys, List<Double> zs) {
        List<Member> next = new ArrayList<>(uuids.size());
        // Stops at the shortest of the four lists, so extra trailing entries in any list are
        // dropped.
        for (int i = 0; i < uuids.size() && i < xs.size() && i < ys.size() && i < zs.size(); i++) {
            next.add(new Member(uuids.get(i), new Vec3(xs.get(i), ys.get(i), zs.get(i))));
        }
        members = List.copyOf(next);
    }

    public static List<Member> members() {
        return members;
    }

    public static boolean isEmpty() {
        return members.isEmpty();
    }

    public static void clear() {
        members = List.of();
    }
}
