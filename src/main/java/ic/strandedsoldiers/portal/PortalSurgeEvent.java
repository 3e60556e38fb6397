/*
 * Plays the particle burst that opens a surge, at the centre of the block one above the portal
 * position.
 */
package ic.strandedsoldiers.portal;

import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_3218;

public final class PortalSurgeEvent
{
    private PortalSurgeEvent() {}

    /** A wider, denser particle burst than the normal intro's. */
    public static void playSurgeIntro(class_3218 level, class_2338 center)
    {
        level.method_65096(
            class_2398.field_11214,
            center.method_10263() + 0.5, center.method_10264() + 1, center.method_10260() + 0.5,
            150, 3.0, 3.0, 3.0, 0.3);
    }
}
