/** Stand-in for the game's MinecraftServer: its worlds, tick count, commands and tick and stop events. */
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_2170;
import net.minecraft.class_3218;

public class MinecraftServer
{
    public final List<class_3218> worlds = new ArrayList<>();
    private final class_2170 commandManager = new class_2170();
    private int ticks;

    public Iterable<class_3218> method_3738() { return worlds; }
    public int method_3780()                  { return ticks; }
    public class_2170 method_3734()           { return commandManager; }

    /** One tick of the twenty the game runs a second. */
    public void method_3748(BooleanSupplier shouldKeepTicking)
    {
        ticks++;
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    public void method_3782() { ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(this); }
}
