// Stand-in for Minecraft's net.minecraft.network.chat.Component (1.20.1): chat text, literal or translatable, with style and siblings.
package net.minecraft.network.chat;

import com.mojang.brigadier.Message;

public interface Component extends Message {
    /** copy: same contents, style and siblings, now mutable */
    MutableComponent m_6881_();

    /**
     * The readable text, siblings included. There are no language files here, so a translatable
     * component reads as its key, followed by its arguments in brackets when it has any:
     * "hahueuh.message.x[Steve, 3]".
     */
    @Override
    String getString();

    /** literal */
    static MutableComponent m_237113_(String text) { return MutableComponent.literal(text); }

    /** translatable */
    static MutableComponent m_237115_(String key) { return MutableComponent.translatable(key, new Object[0]); }

    /** translatable, with arguments (components, strings or numbers) */
    static MutableComponent m_237110_(String key, Object... args) { return MutableComponent.translatable(key, args); }

    /** empty */
    static MutableComponent m_237119_() { return MutableComponent.literal(""); }
}
