/*
 * Tests whether a player holds the salt_reasoning protection by passing this class's identifier to
 * DivineProtections.has.
 */
package net.talvito.hahueuh;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public final class SaltReasoning {
    public static final ResourceLocation PROTECTION_ID = new ResourceLocation("hahueuh", "salt_reasoning");

    private SaltReasoning() {}

    public static boolean heldBy(Player player) {
        return DivineProtections.has(player, PROTECTION_ID);
    }
}
