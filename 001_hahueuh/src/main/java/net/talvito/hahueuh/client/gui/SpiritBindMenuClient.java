package net.talvito.hahueuh.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.talvito.hahueuh.network.SpiritBindMenuPacket;

/** Client-side handler for the bind-menu packet, kept out of the common class. */
public final class SpiritBindMenuClient {

    private SpiritBindMenuClient() {}

    /** Stores the packet's entries and stats for the bind screen. */
    public static void open(SpiritBindMenuPacket packet) {
        List<Component> entries = new ArrayList<>();
        for (String entry : packet.entries()) {
            // Entries arrive as plain strings and become literal text, not translation keys.
            entries.add(Component.m_237113_(entry));
        }
        // This only stores the lists; the bind screen reads them on every frame it draws.
        SpiritBindContainerScreen.setEntries(entries);
        SpiritBindContainerScreen.setStats(packet.stats());
    }
}
