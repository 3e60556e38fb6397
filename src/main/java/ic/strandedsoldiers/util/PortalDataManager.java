package ic.strandedsoldiers.util;

import net.minecraft.class_2338;
import net.minecraft.class_3218;

/** Names worlds and records surges in their PortalSavedData. */
public final class PortalDataManager
{
    private PortalDataManager() {}

    /** The world's registry key, such as "minecraft:overworld". */
    public static String getWorldKey(class_3218 level)
    {
        return level.method_27983().method_29177().toString();
    }

    public static void markPortalSurged(class_3218 level, class_2338 portalCenter)
    {
        PortalSavedData.get(level).markSurged(portalCenter);
    }
}
