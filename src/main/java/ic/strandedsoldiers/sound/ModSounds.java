package ic.strandedsoldiers.sound;

import ic.strandedsoldiers.StrandedSoldiersMod;
import ic.strandedsoldiers.versioned.VersionedSounds;

import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;

/**
 * Registration for the mod's custom sound events
 * ({@code wave.ss_wave_start} and {@code wave.ss_wave_continue}).
 */
public final class ModSounds
{
    /** Played to nearby players when an encounter starts. */
    public static final class_3414 WAVE_START     = VersionedSounds.register("wave.ss_wave_start");

    /** Played to nearby players when a further wave is announced or forced. */
    public static final class_3414 WAVE_CONTINUE  = VersionedSounds.register("wave.ss_wave_continue");

    private ModSounds() {}

    /** Forces class init and confirms registration once at startup. */
    public static void init()
    {
        // The body only logs; calling this method is what runs the static registrations above.
        StrandedSoldiersMod.LOGGER.info("Registered Stranded Soldiers sounds");
    }

    /**
     * Plays a sound to every player within {@code radius} blocks of
     * {@code center}, skipping creative and spectator players.
     */
    public static void playToNearbyPlayers(
        class_3218 level,
        class_243 center,
        double radius,
        class_3414 sound,
        float volume,
        float pitch
    )
    {
        // Squared once so each player check compares squared distances without a square root; a
        // radius of 32 gives 1024.
        double rSq = radius * radius;
        for (class_3222 player : level.method_18456())
        {
            // Creative and spectator players never hear the cue, even when inside the radius.
            if (player.method_7325() || player.method_7337()) continue;
            if (player.method_19538().method_1025(center) <= rSq)
            {
                player.method_17356(sound, player.method_5634(), volume, pitch);
            }
        }
    }
}
