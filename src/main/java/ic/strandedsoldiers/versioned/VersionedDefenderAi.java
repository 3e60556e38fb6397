/*
 * Sets and clears a defender mob's hostility toward players. angerAt and clearAnger apply or reset
 * the target, and needsEngagementRefresh and tickDefenderEngagement decide when to redo it.
 * class_1590 mobs also get two extra setters and a method_29515 check. class_5136 mobs are
 * targeted through method_26938, and every other mob through method_5980.
 */
package ic.strandedsoldiers.versioned;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1590;
import net.minecraft.class_1657;
import net.minecraft.class_3218;
import net.minecraft.class_5136;

public final class VersionedDefenderAi
{
    private VersionedDefenderAi() {}

    public static void angerAt(class_3218 world, class_1308 mob, class_1657 player)
    {
        // A non-engageable player leaves the mob's state unchanged.
        if (!isEngageablePlayer(player)) return;

        if (mob instanceof class_1590 piglin)
        {
            piglin.method_29513(player.method_5667());
            // clearAnger resets these same two setters to null and 0.
            piglin.method_29514(Integer.MAX_VALUE);
        }
        assignCombatTarget(mob, player);
    }

    public static void clearAnger(class_1308 mob)
    {
        assignCombatTarget(mob, null);
        if (mob instanceof class_1590 piglin)
        {
            piglin.method_29513(null);
            piglin.method_29514(0);
        }
    }

    public static boolean needsEngagementRefresh(class_3218 world, class_1308 mob, class_1657 candidate)
    {
        if (!isEngageablePlayer(candidate)) return false;
        if (mob instanceof class_1590 piglin)
        {
            class_1309 current = mob.method_5968();
            // For class_1590, a target that is a different engageable player forces a refresh. The
            // same player refreshes only when method_29515 fails. Any other target, including
            // none, also refreshes.
            if (current instanceof class_1657 player && isEngageablePlayer(player) && player != candidate) return true;
            if (current instanceof class_1657 player && isEngageablePlayer(player))
            {
                return !piglin.method_29515(player, world);
            }
            return true;
        }
        class_1309 current = mob.method_5968();
        // Other mobs refresh only when they are not already on an engageable player, even one
        // other than candidate.
        return !(current instanceof class_1657 player) || !isEngageablePlayer(player);
    }

    public static void tickDefenderEngagement(class_3218 world, class_1308 mob, double acquireRadius)
    {
        if (mob instanceof class_1590 piglin)
        {
            class_1657 player = world.method_18460(mob, acquireRadius);
            if (!isEngageablePlayer(player)) return;

            // If the mob already targets this player and method_29515 holds, nothing is reset.
            // Otherwise anger is cleared and then reapplied. Non-class_1590 mobs are left
            // untouched.
            if (piglin.method_29515(player, world) && mob.method_5968() == player) return;

            clearAnger(mob);
            angerAt(world, mob, player);
        }
    }

    private static boolean isEngageablePlayer(class_1657 player)
    {
        return player != null
            && player.method_5805()
            && !player.method_31481()
            && !player.method_7337()
            && !player.method_7325();
    }

    private static void assignCombatTarget(class_1308 mob, class_1309 target)
    {
        if (mob instanceof class_5136 zoglin)
        {
            zoglin.method_26938(target);
        }
        else
        {
            mob.method_5980(target);
        }
    }
}
