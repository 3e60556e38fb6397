package ic.strandedsoldiers.portal;

import ic.strandedsoldiers.StrandedSoldiersMod;
import ic.strandedsoldiers.util.PortalSavedData;
import ic.strandedsoldiers.wave.EncounterManager;
import ic.strandedsoldiers.wave.PortalEncounter;

import net.minecraft.class_2338;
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
                if (!PortalValidator.isPortalLit(level, portal) && PortalEncounter.playerPresent(level, portal, radius))
                {
                    EncounterManager.start(level, portal);
                }
            }
        }
    }
}
