/** Stand-in for Brigadier's CommandDispatcher: literal commands only. */
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;

public class CommandDispatcher<S>
{
    private final List<LiteralArgumentBuilder<S>> roots = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) { roots.add(command); }

    /** Walks the words through the literals the source may use; runs the last one's command. */
    public int execute(String input, S source) throws CommandSyntaxException
    {
        List<LiteralArgumentBuilder<S>> nodes = roots;
        Command<S> command = null;
        for (String word : input.trim().split(" +"))
        {
            // findFirst searches only the first root with a given literal; Brigadier instead
            // merges a repeated literal into one node.
            LiteralArgumentBuilder<S> node = nodes.stream()
                .filter(n -> n.getLiteral().equals(word) && n.getRequirement().test(source)).findFirst()
                .orElseThrow(() -> new CommandSyntaxException("Unknown or incomplete command: " + input));
            nodes = node.getArguments();
            command = node.getCommand();
        }
        if (command == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return command.run(new CommandContext<>(source));
    }
}
