/*
 * Carries an ordered list of strings as a custom network payload identified by
 * hahueuh:spirit_rename_list. The stream codec encodes and decodes the whole list.
 */
package net.talvito.hahueuh.network;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record SpiritRenameListPayload(List<String> entries) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<SpiritRenameListPayload> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("hahueuh", "spirit_rename_list"));

    /**
     * list() wraps the string codec, so the payload is a VarInt count followed by each entry as
     * UTF-8. An empty list encodes as a single zero count, and decoding yields a list of the same
     * size and order.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SpiritRenameListPayload> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.STRING_UTF8.apply(ByteBufCodecs.list()),
                    SpiritRenameListPayload::entries,
                    SpiritRenameListPayload::new);

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
