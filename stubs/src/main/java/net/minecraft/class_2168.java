/** Stand-in for the game's ServerCommandSource (class_2168): a player typing with a permission level. */
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Supplier;

public class class_2168
{
    private final class_3222 player;
    private final int permissionLevel;

    public class_2168(class_3222 player, int permissionLevel)
    {
        this.player = player;
        this.permissionLevel = permissionLevel;
    }

    /**
     * Never throws, and a null player returns as is.
     */
    public class_3222 method_9207() throws CommandSyntaxException { return player; }
    public boolean method_9259(int level)                        { return permissionLevel >= level; }
    /**
     * broadcastToOps is ignored.
     */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) { player.method_64398(feedback.get()); }
    public void method_9213(class_2561 message) { player.method_64398(message); }
}
