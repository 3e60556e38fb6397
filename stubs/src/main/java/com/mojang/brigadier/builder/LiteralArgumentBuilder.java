/** Stand-in for Brigadier's LiteralArgumentBuilder, which is also the command tree's node here. */
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class LiteralArgumentBuilder<S>
{
    private final String literal;
    private final List<LiteralArgumentBuilder<S>> arguments = new ArrayList<>();
    private Predicate<S> requirement = source -> true;
    private Command<S> command;

    protected LiteralArgumentBuilder(String literal) { this.literal = literal; }

    public static <S> LiteralArgumentBuilder<S> literal(String name) { return new LiteralArgumentBuilder<>(name); }

    /**
     * The child builder itself is kept, so later changes to it still count; Brigadier's then
     * builds the child node at once.
     */
    public LiteralArgumentBuilder<S> then(LiteralArgumentBuilder<S> argument) { arguments.add(argument); return this; }
    public LiteralArgumentBuilder<S> executes(Command<S> command)           { this.command = command; return this; }
    public LiteralArgumentBuilder<S> requires(Predicate<S> requirement)     { this.requirement = requirement; return this; }

    public String getLiteral()                          { return literal; }
    public List<LiteralArgumentBuilder<S>> getArguments() { return arguments; }
    public Predicate<S> getRequirement()                 { return requirement; }
    public Command<S> getCommand()                       { return command; }
}
