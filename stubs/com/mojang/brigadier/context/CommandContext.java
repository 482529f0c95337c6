// Stand-in for brigadier's CommandContext: the source and the whole typed input.
package com.mojang.brigadier.context;

public record CommandContext<S>(S getSource, String getInput) {
}
