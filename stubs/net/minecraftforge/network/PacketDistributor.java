// Stand-in for Forge's net.minecraftforge.network.PacketDistributor: where a server packet goes.
package net.minecraftforge.network;

import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.server.ServerLifecycleHooks;

public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(p -> List.of(p));
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>(v -> ServerLifecycleHooks.getCurrentServer().m_6846_().m_11314_());

    private final Function<T, List<ServerPlayer>> players;

    private PacketDistributor(Function<T, List<ServerPlayer>> players) {
        this.players = players;
    }

    public PacketTarget with(Supplier<T> input) {
        return new PacketTarget(players.apply(input.get()));
    }

    public PacketTarget noArg() {
        return new PacketTarget(players.apply(null));
    }

    /**
     * Holds just the resolved list of receiving players, whereas Forge's PacketTarget carries a
     * send function and a network direction.
     */
    public record PacketTarget(List<ServerPlayer> players) {
    }
}
