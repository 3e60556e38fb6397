/** Stand-in for the game's CommandManager (class_2170): its dispatcher, filled by the registration callback. */
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

public class class_2170
{
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    /**
     * Passes an empty registry access and one fixed environment.
     */
    public class_2170() { CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157() {}, class_5364.field_25421); }

    public CommandDispatcher<class_2168> method_9235() { return dispatcher; }

    public static LiteralArgumentBuilder<class_2168> method_9247(String literal) { return LiteralArgumentBuilder.literal(literal); }

    public enum class_5364 { field_25421 }
}
