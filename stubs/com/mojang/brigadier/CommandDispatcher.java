// Stand-in for brigadier's CommandDispatcher: literal words only; the deepest word that runs gets the whole input.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    public LiteralArgumentBuilder<S> register(LiteralArgumentBuilder<S> command) {
        root.then(command);
        return command;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        LiteralArgumentBuilder<S> node = root;
        Command<S> command = null;
        // Unmatched words are dropped and the deepest matched word with a command runs, where
        // brigadier rejects such input.
        for (String word : input.trim().split("\\s+")) {
            node = node.getChildren().get(word);
            if (node == null) break;
            if (node.getCommand() != null) command = node.getCommand();
        }
        if (command == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return command.run(new CommandContext<>(source, input));
    }
}
