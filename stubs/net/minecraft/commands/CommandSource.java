// Stand-in for Minecraft's net.minecraft.commands.CommandSource (1.20.1): where command output goes.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;

public interface CommandSource {
    /** NULL: a source that hears nothing. */
    CommandSource f_80164_ = message -> {
    };

    /** sendSystemMessage */
    void m_213846_(Component message);
}
