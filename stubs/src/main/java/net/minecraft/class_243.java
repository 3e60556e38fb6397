/** Stand-in for the game's Vec3d (class_243). */
package net.minecraft;

public record class_243(double x, double y, double z)
{
    public double method_1025(class_243 other)
    {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public static class_243 method_24953(class_2338 pos)
    {
        return new class_243(pos.x() + 0.5, pos.y() + 0.5, pos.z() + 0.5);
    }
}
