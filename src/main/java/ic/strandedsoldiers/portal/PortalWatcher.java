package ic.strandedsoldiers.portal;

import ic.strandedsoldiers.StrandedSoldiersMod;
import ic.strandedsoldiers.util.PortalSavedData;
import ic.strandedsoldiers.wave.EncounterManager;

import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/** Registers the portals players arrive through, and starts an encounter at one once it is broken. */
public final class PortalWatcher
{
    private PortalWatcher() {}

    /** A player arriving through a lit portal marks it active, unless it takes no more spawns. */
    public static void onPlayerChangeWorld(class_3222 player, class_3218 origin, class_3218 destination)
    {
        class_2338 pos = player.method_24515();
        PortalSavedData data = PortalSavedData.get(destination);
        if (PortalValidator.isPortalLit(destination, pos) && !data.isNoMoreSpawns(pos)) data.markActive(pos);
    }

    /** Called once a second: every active portal no longer lit, with a survival player near, starts. */
    public static void tick(MinecraftServer server)
    {
        double radius = StrandedSoldiersMod.CONFIG.encounterRadius;
        for (class_3218 level : server.method_3738())
        {
            for (class_2338 portal : PortalSavedData.get(level).getActivePortals())
            {
                if (!PortalValidator.isPortalLit(level, portal) && survivalPlayerNear(level, portal, radius))
                {
                    EncounterManager.start(level, portal);
                }
            }
        }
    }

    private static boolean survivalPlayerNear(class_3218 level, class_2338 portal, double radius)
    {
        class_243 center = class_243.method_24953(portal);
        return level.method_18456().stream().anyMatch(player -> !player.method_7337() && !player.method_7325()
            && player.method_19538().method_1025(center) <= radius * radius);
    }
}
