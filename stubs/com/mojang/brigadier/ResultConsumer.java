// Stand-in for Brigadier's com.mojang.brigadier.ResultConsumer: told how each executed command ended.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;

@FunctionalInterface
public interface ResultConsumer<S> {
    void onCommandComplete(CommandContext<S> context, boolean success, int result);
}
