/** Stand-in for the game's ServerPlayerEntity (class_3222): keeps the messages and sounds it received. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.entity.event.v1.ServerEntityWorldChangeEvents;

public class class_3222 extends class_1657
{
    public final String name;
    public final List<class_2561> messages = new ArrayList<>();
    public final List<class_3414> sounds = new ArrayList<>();

    public class_3222(class_3218 world, String name, boolean creative)
    {
        super(world, creative);
        this.name = name;
        world.method_8649(this);
    }

    public void method_64398(class_2561 message) { messages.add(message); }

    public void method_17356(class_3414 sound, class_3419 category, float volume, float pitch) { sounds.add(sound); }

    /** Moves the player into another world, as a portal does, and fires AFTER_PLAYER_CHANGE_WORLD. */
    public void changeWorld(class_3218 destination, double x, double y, double z)
    {
        class_3218 origin = (class_3218) world;
        origin.remove(this);
        world = destination;
        method_5808(x, y, z, method_36454(), method_36455());
        destination.method_8649(this);
        ServerEntityWorldChangeEvents.AFTER_PLAYER_CHANGE_WORLD.invoker().afterChangeWorld(this, origin, destination);
    }
}
