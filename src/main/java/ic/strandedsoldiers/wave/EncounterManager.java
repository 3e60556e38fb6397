package ic.strandedsoldiers.wave;

import ic.strandedsoldiers.StrandedSoldiersMod;
import ic.strandedsoldiers.config.ModConfig;
import ic.strandedsoldiers.portal.PortalSurgeEvent;
import ic.strandedsoldiers.sound.ModSounds;
import ic.strandedsoldiers.util.PortalDataManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Manages all active portal encounters across all dimensions.
 */
public final class EncounterManager
{
    /**
     * One encounter per key of world key, "@" and packed portal position, across all dimensions.
     */
    private static final Map<String, PortalEncounter> ENCOUNTERS = new HashMap<>();
    /**
     * 20 ticks × 60 × 10 = 12,000 ticks, ten minutes at 20 ticks per second.
     */
    private static final int INITIAL_WAVE_THUNDER_TICKS = 20 * 60 * 10;

    private EncounterManager() {}

    // -------------------------------------------------------------------
    // Queries
    // -------------------------------------------------------------------

    private static String key(class_3218 level, class_2338 portalCenter)
    {
        return PortalDataManager.getWorldKey(level) + "@" + portalCenter.method_10063();
    }

    public static boolean hasEncounter(class_3218 level, class_2338 portalCenter)
    {
        return ENCOUNTERS.containsKey(key(level, portalCenter));
    }

    // -------------------------------------------------------------------
    // Encounter lifecycle
    // -------------------------------------------------------------------

    /**
     * Starts a new encounter at the given portal unless one is already running.
     *
     * <p>The surge roll happens here, once per encounter. A surge plays the
     * surge intro and records the portal as surged; otherwise the normal
     * intro plays and a foreboding message is sent. Either way the initial
     * wave spawns, overworld thunder starts and the wave-start cue plays.
     */
    public static void start(class_3218 level, class_2338 portalCenter)
    {
        ModConfig config = StrandedSoldiersMod.CONFIG;

        String encounterKey = key(level, portalCenter);

        // A repeated start for a running portal does nothing and replays no intro.
        if (ENCOUNTERS.containsKey(encounterKey)) return;

        // The roll succeeds 1 time in surgeChance: 4 gives 25%. Math.max keeps the bound at least
        // 1, so a value of 0 or 1 makes every encounter surge.
        boolean surge = config.enablePortalSurges && (level.field_9229.method_43048(Math.max(1, config.surgeChance)) == 0);

        if (surge)
        {
            PortalSurgeEvent.playSurgeIntro(level, portalCenter);
            PortalDataManager.markPortalSurged(level, portalCenter);
        }
        else
        {
            playNormalIntro(level, portalCenter);
            sendForeboding(level, portalCenter, config);
        }

        PortalEncounter encounter = new PortalEncounter(level, portalCenter, surge);
        encounter.begin();

        triggerInitialWaveThunder(level);

        // The entry is stored only after begin returns, so hasEncounter is false while the initial
        // wave spawns.
        ENCOUNTERS.put(encounterKey, encounter);

        playWaveStart(level, portalCenter, config);
    }

    /** Stops an active encounter at a portal. */
    public static void end(class_3218 level, class_2338 portalCenter)
    {
        ENCOUNTERS.remove(key(level, portalCenter));
    }

    /** Updates all encounters. */
    public static void tick(MinecraftServer server)
    {
        // Updates must not start or end encounters, because this loop iterates the map directly.
        for (PortalEncounter encounter : ENCOUNTERS.values())
        {
            encounter.update();
        }
    }

    /**
     * Returns the encounter in the player's world whose portal is closest to
     * the player, or null if there is none.
     */
    public static PortalEncounter nearest(class_3222 player)
    {
        // Players whose level is not a server level always get null.
        if (!(player.method_37908() instanceof class_3218 level)) return null;

        ModConfig config = StrandedSoldiersMod.CONFIG;
        String prefix = PortalDataManager.getWorldKey(level) + "@";

        PortalEncounter best = null;
        double bestDist = Double.MAX_VALUE;

        for (Map.Entry<String, PortalEncounter> entry : ENCOUNTERS.entrySet())
        {
            // The trailing "@" keeps a world key from matching another world whose key merely
            // starts with it.
            if (!entry.getKey().startsWith(prefix)) continue;

            double d = player.method_19538().method_1025(class_243.method_24953(entry.getValue().portalCenter()));
            // Strict comparison keeps the first of equally distant encounters, and HashMap
            // iteration order decides which that is.
            if (d < bestDist)
            {
                bestDist = d;
                best = entry.getValue();
            }
        }

        return best;
    }

    public static int activeCount() { return ENCOUNTERS.size(); }
    public static void clearAll()  { ENCOUNTERS.clear(); }

    // -------------------------------------------------------------------
    // Intro effects
    // -------------------------------------------------------------------

    /** Particle burst for a normal (non-surge) activation. */
    private static void playNormalIntro(class_3218 level, class_2338 center)
    {
        // Both bursts are centred on the block and raised one block above the portal centre.
        level.method_65096(
            class_2398.field_11214,
            center.method_10263() + 0.5, center.method_10264() + 1, center.method_10260() + 0.5,
            50, 1.5, 1.5, 1.5, 0.1);
        level.method_65096(
            class_2398.field_11251,
            center.method_10263() + 0.5, center.method_10264() + 1, center.method_10260() + 0.5,
            20, 1.0, 0.5, 1.0, 0.02);
    }

    /** Cue played to nearby players when an encounter starts. */
    private static void playWaveStart(class_3218 level, class_2338 center, ModConfig config)
    {
        ModSounds.playToNearbyPlayers(level, class_243.method_24953(center), config.encounterRadius,
            ModSounds.WAVE_START, 1.0F, 1.0F);
    }

    /**
     * Starts a thunderstorm when an encounter begins in the overworld.
     */
    private static void triggerInitialWaveThunder(class_3218 level)
    {
        // Only the overworld gets weather; other dimensions are left unchanged.
        if (level.method_27983() != class_1937.field_25179) return;
        level.method_27910(0, INITIAL_WAVE_THUNDER_TICKS, true, true);
    }

    /**
     * Sends a random message from the configured foreboding pool to every
     * player within the encounter radius.
     */
    private static void sendForeboding(class_3218 level, class_2338 center, ModConfig config)
    {
        List<String> pool = config.forebodingMessages;
        // A missing or empty pool sends no message; the other intro steps still run.
        if (pool == null || pool.isEmpty()) return;

        String text = pool.get(level.field_9229.method_43048(pool.size()));
        class_2561 msg = class_2561.method_43470(text)
            .method_27694(s -> s.method_36139(0x8B0000).method_10978(true));

        // Unlike the wave-start sound, this message also reaches creative and spectator players
        // inside the radius.
        double rSq = (double) config.encounterRadius * config.encounterRadius;
        class_243 centerVec = class_243.method_24953(center);
        for (class_3222 player : level.method_18456())
        {
            if (player.method_19538().method_1025(centerVec) <= rSq)
            {
                player.method_64398(msg);
            }
        }
    }
}
