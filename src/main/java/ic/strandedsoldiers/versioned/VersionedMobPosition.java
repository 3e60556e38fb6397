/*
 * Moves a mob to exact coordinates and passes its two current rotation values through unchanged.
 */
package ic.strandedsoldiers.versioned;

import net.minecraft.class_1308;

public final class VersionedMobPosition
{
    private VersionedMobPosition() {}

    public static void snapTo(class_1308 mob, double x, double y, double z)
    {
        mob.method_5808(x, y, z, mob.method_36454(), mob.method_36455());
    }
}
