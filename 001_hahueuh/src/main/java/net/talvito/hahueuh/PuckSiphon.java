package net.talvito.hahueuh;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.talvito.hahueuh.capability.PlayerData;
import net.talvito.hahueuh.capability.PlayerDataEvents;
import net.talvito.hahueuh.init.HahUeuhModGameRules;

/**
 * Where Puck's tablet draws its charge ({@link SpiritAnchorData#mana}) from.
 *
 * <ul>
 *   <li>{@link #PLAYER} — from the player's own mana pool, scaled by {@code SPIRIT_SIPHON_PERCENT}.
 *       The fallback when no mode can be read.</li>
 *   <li>{@link #NONE} — no charging.</li>
 *   <li>{@link #ENVIRONMENT} — from her surroundings, scaled by {@code PUCK_ENVIRONMENT_SIPHON_PERCENT},
 *       freezing blocks around her as she draws.</li>
 * </ul>
 */
public enum PuckSiphon {
    PLAYER("player"),
    NONE("none"),
    ENVIRONMENT("environment");

    /** Short form. */
    public final String id;

    /** Translation key of the message a cycle prints. */
    public final String translationKey;

    PuckSiphon(String id) {
        this.id = id;
        // Keys follow id, so renaming an id changes its message key.
        this.translationKey = "hahueuh.message.puck_siphon." + id;
    }

    public PuckSiphon next() {
        PuckSiphon[] all = values();
        // Constant order is the cycle order and wraps from ENVIRONMENT to PLAYER; reordering the
        // constants changes cycling.
        return all[(ordinal() + 1) % all.length];
    }

    public static PuckSiphon byId(String id) {
        for (PuckSiphon mode : values()) {
            // A null or unknown id matches nothing and falls through to PLAYER.
            if (mode.id.equalsIgnoreCase(id)) return mode;
        }
        return PLAYER;
    }

    /**
     * The siphon set on {@code player}'s Puck tablet; {@link #PLAYER} when no such tablet is carried.
     */
    public static PuckSiphon of(Player player) {
        ItemStack anchor = PuckAnchor.findAnchor(player);
        return anchor == null ? PLAYER : SpiritAnchor.readSiphon(anchor);
    }

    /**
     * Advances the siphon on {@code player}'s Puck tablet and says which it now is; {@code null}
     * when no such tablet is carried.
     */
    public static PuckSiphon cycle(ServerPlayer player) {
        ItemStack anchor = PuckAnchor.findAnchor(player);
        if (anchor == null) return null;
        PuckSiphon next = SpiritAnchor.readSiphon(anchor).next();
        SpiritAnchor.writeSiphon(anchor, next);
        player.m_5661_(Component.m_237115_(next.translationKey)
                .m_130940_(next == NONE ? ChatFormatting.GRAY : ChatFormatting.AQUA), true);
        return next;
    }

    /** One second of the current siphon. */
    public static void tick(ServerPlayer player, ItemStack anchor, SpiritAnchorData data) {
        PuckSiphon mode = SpiritAnchor.readSiphon(anchor);
        if (mode == NONE) return;

        int ceiling = data.overchargeCeiling();
        // Mana above the ceiling is clamped here, so an overcharged tablet simply stops charging.
        int have = Math.min(data.mana(), ceiling);
        if (have >= ceiling) return;

        // Example: capacity 200 at 5 percent per second gives 10.0; a 50 percent siphon makes it
        // 5.
        double rate = data.capacity()
                * ConfigMagic.MANA_CHARGE_PERCENT_PER_SECOND.get() / 100.0;

        if (mode == PLAYER) {
            rate *= ConfigSpirit.SPIRIT_SIPHON_PERCENT.get() / 100.0;
            // At least 1 even when the rate rounds to 0, then capped by the player's pool and the
            // room below the ceiling.
            int take = (int) Math.max(1L, Math.round(rate));
            PlayerData owned = PlayerData.get(player);
            int held = owned.getManaCurrent();
            take = Math.min(take, Math.min(held, ceiling - have));
            // An empty pool or a full tablet writes nothing and skips the sync.
            if (take <= 0) return;
            owned.setManaCurrent(held - take);
            // The pool changed, so the client is resynced before the tablet write.
            PlayerDataEvents.sync(player);
            SpiritAnchor.write(anchor, data.withMana(have + take));
            return;
        }

        rate *= ConfigSpirit.PUCK_ENVIRONMENT_SIPHON_PERCENT.get() / 100.0;
        int gain = (int) Math.max(1L, Math.round(rate));
        // This mode costs the player nothing; only the room below the ceiling limits it.
        gain = Math.min(gain, ceiling - have);
        if (gain <= 0) return;

        // Centred on her manifestation when there is one, else on the player.
        Entity place = PuckAnchor.findSummoned(player);
        if (place == null) place = player;
        if (!(place.m_9236_() instanceof ServerLevel level)) return;
        BlockPos at = place.m_20183_();

        // Biomes with a base temperature of 0.15 or below give nothing.
        Holder<Biome> biome = level.m_204166_(at);
        // Mana is written only past this check, so a cold biome yields neither charge nor frost.
        if (biome.m_203334_().m_47554_() <= 0.15f) return;

        SpiritAnchor.write(anchor, data.withMana(have + gain));
        freeze(level, at);
    }

    /** The creep: throw {@code PUCK_FREEZE_ATTEMPTS} points into the cube and lay what lands. */
    private static void freeze(ServerLevel level, BlockPos center) {
        int radius = ConfigSpirit.PUCK_FREEZE_RADIUS.get();
        // With radius 0 or below, charging still happens but nothing freezes.
        if (radius <= 0) return;

        // Turning listed blocks into ice needs the block destruction gamerule.
        boolean rezero = level.m_46469_().m_46207_(HahUeuhModGameRules.REZERO_BLOCK_DESTRUCTION);

        int attempts = ConfigSpirit.PUCK_FREEZE_ATTEMPTS.get();
        for (int i = 0; i < attempts; i++) {
            // Each axis is uniform in -radius..radius: radius 3 gives a 7×7×7 cube of 343 spots.
            // Picks can repeat.
            BlockPos spot = center.m_7918_(
                    level.f_46441_.m_188503_(radius * 2 + 1) - radius,
                    level.f_46441_.m_188503_(radius * 2 + 1) - radius,
                    level.f_46441_.m_188503_(radius * 2 + 1) - radius);
            if (freezeAt(level, spot, rezero)) {
                level.m_8767_(ParticleTypes.f_175821_,
                        spot.m_123341_() + 0.5, spot.m_123342_() + 1.0, spot.m_123343_() + 0.5,
                        4, 0.3, 0.3, 0.3, 0.01);
            }
        }
    }

    /**
     * Freezes one spot, if anything there can be frozen.
     *
     * @param rezero whether the block destruction gamerule is on — see {@link #freeze}.
     */
    private static boolean freezeAt(ServerLevel level, BlockPos pos, boolean rezero) {
        BlockState near = level.m_8055_(pos);
        // Source water turns to ice; waterlogged blocks only with block destruction on.
        if (near.m_60819_().m_76152_() == Fluids.f_76193_ && near.m_60819_().m_76170_()
                && (rezero || near.m_60713_(Blocks.f_49990_))) {
            level.m_46597_(pos, Blocks.f_50126_.m_49966_());
            return true;
        }
        // Air above a sturdy top face gets snow, one try in three.
        if (near.m_60795_()
                && level.m_8055_(pos.m_7495_()).m_60783_(level, pos.m_7495_(), Direction.UP)) {
            if (level.f_46441_.m_188503_(3) == 0) {
                level.m_46597_(pos, Blocks.f_50125_.m_49966_());
                return true;
            }
            // Air never reaches the listed-block check, even when the snow roll fails.
            return false;
        }
        // With block destruction on, a listed block is replaced by a frozen one.
        if (rezero) {
            if (near.m_60795_() || !matchesFreezable(near)) return false;
            level.m_46597_(pos, iceVariant(level));
            return true;
        }
        return false;
    }

    /** What a listed block freezes to, one of three picked at random. */
    private static BlockState iceVariant(ServerLevel level) {
        return switch (level.f_46441_.m_188503_(3)) {
            case 0 -> Blocks.f_50127_.m_49966_();
            case 1 -> Blocks.f_50354_.m_49966_();
            default -> Blocks.f_50568_.m_49966_();
        };
    }

    /** {@code PUCK_FREEZABLE_BLOCKS}: each entry is tried both as a block tag and as a block id. */
    private static boolean matchesFreezable(BlockState state) {
        // The config list is reread and every entry parsed again on each call.
        for (String entry : ConfigSpirit.PUCK_FREEZABLE_BLOCKS.get()) {
            ResourceLocation id = ResourceLocation.m_135820_(entry);
            // Entries that fail to parse are skipped.
            if (id == null) continue;
            // The tag test comes first; an entry naming both a tag and a block matches either.
            if (state.m_204336_(TagKey.m_203882_(Registries.f_256747_, id))) return true;
            Block block = blockOf(id);
            if (block != null && state.m_60734_() == block) return true;
        }
        return false;
    }

    /** The block registered under {@code id}. */
    private static Block blockOf(ResourceLocation id) {
        return BuiltInRegistries.f_256975_.m_7745_(id);
    }
}
