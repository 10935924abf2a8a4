/*
 * Carries an integer index and a string name as a custom network payload identified by
 * hahueuh:spirit_rename_apply. The stream codec writes the index first, then the name, and
 * rebuilds the record on decode.
 */
package net.talvito.hahueuh.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record SpiritRenameApplyPayload(int index, String name) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<SpiritRenameApplyPayload> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("hahueuh", "spirit_rename_apply"));

    /**
     * Order matters: the index goes out as a VarInt (an index of 3 takes one byte), then the name
     * as a length-prefixed UTF-8 string. Decoding reads them in the same order into the canonical
     * constructor.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SpiritRenameApplyPayload> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.VAR_INT, SpiritRenameApplyPayload::index,
                    ByteBufCodecs.STRING_UTF8, SpiritRenameApplyPayload::name,
                    SpiritRenameApplyPayload::new);

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
