/*
 * Defines a field-less custom network payload identified by hahueuh:spirit_rename_open, so its
 * arrival alone is the whole message.
 */
package net.talvito.hahueuh.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record SpiritRenameOpenPayload() implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<SpiritRenameOpenPayload> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("hahueuh", "spirit_rename_open"));

    /**
     * unit writes no bytes and decodes to this one shared instance. Encoding expects a value equal
     * to it, which every field-less instance of this record is.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SpiritRenameOpenPayload> STREAM_CODEC =
            StreamCodec.unit(new SpiritRenameOpenPayload());

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
