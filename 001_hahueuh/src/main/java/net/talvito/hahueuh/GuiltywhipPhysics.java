package net.talvito.hahueuh;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

/**
 * The Guiltywhip as a chain of nodes laid out from the wielder's hand to the tip. A hit lands on
 * one node; the further out the node, the faster it moves and the harder it strikes, the tip at
 * full damage.
 */
public final class GuiltywhipPhysics {

    /** Nodes from the first past the hand (0) to the tip ({@code NODES - 1}). */
    public static final int NODES = 8;
    /** Reach of the tip from the wielder's eyes, in blocks. */
    public static final double LENGTH = 4.0;
    /** Share of full damage the innermost node deals. */
    private static final double INNER_FRACTION = 0.25;

    private GuiltywhipPhysics() {}

    /** Share of the wielder's attack damage a hit on this node deals: 0.25 at the hand, 1 at the tip. */
    public static double damageFraction(int node) {
        int n = Mth.m_14045_(node, 0, NODES - 1);
        double t = (double) n / (NODES - 1);
        // Speed grows along the chain, so damage grows with the square of the way out.
        return INNER_FRACTION + (1.0 - INNER_FRACTION) * t * t;
    }

    /** Where the node lies when the whip is stretched straight along the wielder's view. */
    public static Vec3 nodePosition(LivingEntity wielder, int node) {
        double along = LENGTH * (node + 1) / NODES;
        return wielder.m_146892_().m_82549_(wielder.m_20154_().m_82490_(along));
    }
}
