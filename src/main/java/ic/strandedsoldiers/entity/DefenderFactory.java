package ic.strandedsoldiers.entity;

import ic.strandedsoldiers.StrandedSoldiersMod;
import ic.strandedsoldiers.versioned.VersionedDefenderAi;
import ic.strandedsoldiers.versioned.VersionedMobPosition;

import net.minecraft.class_1308;
import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3730;

/** Spawns defenders around a portal and sets them on the players. */
public final class DefenderFactory
{
    /** Blocks from the portal, along x and z, that a defender may appear at. */
    private static final int SPREAD = 3;

    private DefenderFactory() {}

    /** Returns the spawned defender, or null where the game made none. */
    public static class_1308 spawn(class_3218 level, class_2338 portalCenter, DefenderType type)
    {
        class_1308 mob = type.entityType().method_5883(level, class_3730.field_16471);
        if (mob == null) return null;

        VersionedMobPosition.snapTo(mob,
            portalCenter.method_10263() + 0.5 + level.field_9229.method_43048(2 * SPREAD + 1) - SPREAD,
            portalCenter.method_10264(),
            portalCenter.method_10260() + 0.5 + level.field_9229.method_43048(2 * SPREAD + 1) - SPREAD);
        level.method_8649(mob);
        engage(level, mob);
        return mob;
    }

    /** Sets the defender on the closest player, where that player can be engaged. */
    public static void engage(class_3218 level, class_1308 mob)
    {
        double radius = StrandedSoldiersMod.CONFIG.encounterRadius;
        VersionedDefenderAi.tickDefenderEngagement(level, mob, radius);
        class_1657 player = level.method_18460(mob, radius);
        if (VersionedDefenderAi.needsEngagementRefresh(level, mob, player))
        {
            VersionedDefenderAi.angerAt(level, mob, player);
        }
    }
}
