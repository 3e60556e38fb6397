/** Stand-in for the game's Entity (class_1297): world, type, UUID, position and rotation, in memory. */
package net.minecraft;

import java.util.UUID;

public class class_1297
{
    private final UUID uuid = UUID.randomUUID();
    protected class_1937 world;
    class_1299<?> type;
    private class_243 pos = new class_243(0, 0, 0);
    private float yaw, pitch;
    private boolean removed;

    public class_1297(class_1937 world) { this.world = world; }

    public UUID method_5667()          { return uuid; }
    public class_1937 method_37908()   { return world; }
    public class_1299<?> method_5864() { return type; }
    public class_243 method_19538()    { return pos; }
    public float method_36454()        { return yaw; }
    public float method_36455()        { return pitch; }
    public boolean method_5805()       { return !removed; }
    public boolean method_31481()      { return removed; }
    public boolean method_7325()       { return false; }

    public class_2338 method_24515()
    {
        return new class_2338((int) Math.floor(pos.x()), (int) Math.floor(pos.y()), (int) Math.floor(pos.z()));
    }

    public void method_5808(double x, double y, double z, float yaw, float pitch)
    {
        pos = new class_243(x, y, z);
        this.yaw = yaw;
        this.pitch = pitch;
    }

    /**
     * Removes the entity at once, with no damage or death, while in the game a living entity that
     * is killed takes lethal damage.
     */
    public void method_5768(class_3218 world)
    {
        removed = true;
        world.remove(this);
    }
}
