/*
 * Runs one portal's series of defender waves. begin spawns the initial wave. Each update call
 * prunes dead mobs and engages the living ones. Once the wave is empty and a player is near,
 * update either retries the initial wave or announces and starts a cooldown. The next wave spawns
 * when the cooldown ends, unless the portal is lit. The two force methods skip the cooldown
 * entirely.
 */
package ic.strandedsoldiers.wave;

import ic.strandedsoldiers.StrandedSoldiersMod;
import ic.strandedsoldiers.config.ModConfig;
import ic.strandedsoldiers.entity.DefenderFactory;
import ic.strandedsoldiers.entity.DefenderType;
import ic.strandedsoldiers.portal.PortalValidator;
import ic.strandedsoldiers.sound.ModSounds;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Holds the state for a single portal encounter (the series of consecutive
 * waves at one portal).
 */
public class PortalEncounter
{
    /**
     * Sentinel value for cooldownSecondsRemaining. It means no cooldown is running and update is
     * waiting for the current wave to be cleared.
     */
    private static final int COOLDOWN_INACTIVE = -1;

    private final class_3218    level;
    private final class_2338    portalCenter;
    private final boolean       surge;

    /**
     * Holds the UUIDs of mobs from the latest spawnWave call. Each update looks them up in level
     * again.
     */
    private final List<UUID>    currentWaveMobs = new ArrayList<>();
    private int                 waveNumber = 0;
    private int                 cooldownSecondsRemaining = COOLDOWN_INACTIVE;
    /**
     * Set only once spawnInitialWave produced at least one mob. Until then, update retries the
     * initial wave instead of announcing.
     */
    private boolean             initialWaveSpawned = false;

    public PortalEncounter(class_3218 level, class_2338 portalCenter, boolean surge)
    {
        this.level        = level;
        this.portalCenter = portalCenter;
        this.surge        = surge;
    }

    // -------------------------------------------------------------------
    // Accessors
    // -------------------------------------------------------------------

    public boolean    isSurge()     { return surge; }
    public class_2338 portalCenter(){ return portalCenter; }
    public int        waveNumber()  { return waveNumber; }
    public int        livingCount() { return currentWaveMobs.size(); }
    public int        cooldownSecondsRemaining() { return cooldownSecondsRemaining; }

    // -------------------------------------------------------------------
    // Lifecycle
    // -------------------------------------------------------------------

    /**
     * Called once when the encounter starts; spawns the initial wave.
     */
    public void begin()
    {
        spawnInitialWave();
    }

    /** Advances the encounter by one update, called from EncounterManager's tick handler. */
    public void update()
    {
        ModConfig config = StrandedSoldiersMod.CONFIG;
        // Pruning first means only mobs that are still found and alive get engaged. It also means
        // the emptiness check sees the cleared state.
        pruneDead();
        for (UUID uuid : currentWaveMobs)
        {
            if (level.method_14190(uuid) instanceof class_1308 mob) DefenderFactory.engage(level, mob);
        }

        if (cooldownSecondsRemaining == COOLDOWN_INACTIVE)
        {
            // Waiting for the current wave to be cleared before continuing.
            if (currentWaveMobs.isEmpty() && playerPresent(level, portalCenter, config.encounterRadius))
            {
                if (!initialWaveSpawned)
                {
                    spawnInitialWave();
                    return;
                }

                announce(config);
                // Example: a value of 3 counts 2, 1, 0 over three updates with a player present,
                // then spawns. A value of 0 drops to -1 and spawns on the next update.
                cooldownSecondsRemaining = config.waveCooldownSeconds;
            }

            return;
        }

        // --- Cooldown phase ---
        if (!playerPresent(level, portalCenter, config.encounterRadius)) return;

        // The count only moves on updates with a player present. With nobody near, it pauses
        // without resetting.
        cooldownSecondsRemaining--;

        if (cooldownSecondsRemaining <= 0)
        {
            cooldownSecondsRemaining = COOLDOWN_INACTIVE;
            // No wave spawns while the portal is lit.
            if (PortalValidator.isPortalLit(level, portalCenter))
            {
                // The cooldown is spent, but nothing spawns and waveNumber stays the same. The
                // wave list is still empty, so the next update with a player announces again and
                // restarts the cooldown.
                return;
            }

            // The initial wave leaves waveNumber at 0, so the first later wave is number 1.
            waveNumber++;
            spawnWave(WavePlan.subsequentWave(config, surge, waveNumber));
        }
    }

    /**
     * Ignores player presence and the lit-portal check. It replaces the tracked wave even if those
     * mobs are still alive.
     */
    public void forceNextWave()
    {
        ModConfig config = StrandedSoldiersMod.CONFIG;
        cooldownSecondsRemaining = COOLDOWN_INACTIVE;
        playWaveContinueCue(config);
        waveNumber++;
        spawnWave(WavePlan.subsequentWave(config, surge, waveNumber));
    }

    public void forceSurgeWave()
    {
        ModConfig config = StrandedSoldiersMod.CONFIG;
        cooldownSecondsRemaining = COOLDOWN_INACTIVE;
        playWaveContinueCue(config);
        waveNumber++;
        // Passes true whatever this encounter's surge flag is, and leaves isSurge unchanged.
        spawnWave(WavePlan.subsequentWave(config, true, waveNumber));
    }

    // -------------------------------------------------------------------
    // Wave spawning
    // -------------------------------------------------------------------

    private void spawnInitialWave()
    {
        ModConfig config = StrandedSoldiersMod.CONFIG;
        spawnWave(WavePlan.initial(config, surge));
        if (!currentWaveMobs.isEmpty())
            initialWaveSpawned = true;
    }

    private void spawnWave(WaveComposition comp)
    {
        // Earlier mobs drop out of tracking, so update no longer engages them and livingCount no
        // longer counts them.
        currentWaveMobs.clear();
        spawnMany(DefenderType.ZOMBIFIED_PIGLIN, comp.zombifiedPiglins());
        spawnMany(DefenderType.ZOGLIN,          comp.zoglins());
        spawnMany(DefenderType.BRUTE,           comp.brutes());
    }

    private void spawnMany(DefenderType type, int count)
    {
        for (int i = 0; i < count; i++)
        {
            class_1308 mob = DefenderFactory.spawn(level, portalCenter, type);
            // A null spawn is skipped, so a wave can be smaller than its composition.
            if (mob != null) currentWaveMobs.add(mob.method_5667());
        }
    }

    private void pruneDead()
    {
        currentWaveMobs.removeIf(uuid ->
            {
                class_1297 entity = level.method_14190(uuid);
                // An entity that cannot be found counts as dead.
                return entity == null || !entity.method_5805();
            });
    }

    /** True when a survival player stands within radius of the portal. */
    public static boolean playerPresent(class_3218 level, class_2338 portalCenter, double radius)
    {
        // Compares squared distances. A radius of 16 gives rSq 256, and the test is inclusive.
        double rSq  = radius * radius;
        class_243 centerVec = class_243.method_24953(portalCenter);
        for (class_3222 player : level.method_18456())
        {
            if (!player.method_7337() && !player.method_7325() && player.method_19538().method_1025(centerVec) <= rSq) return true;
        }
        return false;
    }

    /** Announces the next wave to nearby players. */
    private void announce(ModConfig config)
    {
        playWaveContinueCue(config);
    }

    /**
     * Plays the wave-continue sound to nearby players and sends a random
     * message from {@code waveIncomingMessages} to every player within the
     * encounter radius.
     */
    private void playWaveContinueCue(ModConfig config)
    {
        List<String> pool = config.waveIncomingMessages;
        double rSq  = config.encounterRadius * config.encounterRadius;
        class_243 centerVec = class_243.method_24953(portalCenter);

        // The sound plays even when the message pool is empty. The message below reaches every
        // player in range, including creative and spectator players.
        ModSounds.playToNearbyPlayers(level, centerVec, config.encounterRadius,
            ModSounds.WAVE_CONTINUE, 1.0F, 1.0F);

        if (pool == null || pool.isEmpty()) return;

        String text = pool.get(level.field_9229.method_43048(pool.size()));
        class_2561 msg = class_2561.method_43470(text)
            .method_27694(s -> s.method_36139(0xAA0000).method_10978(true));

        for (class_3222 player : level.method_18456())
        {
            if (player.method_19538().method_1025(centerVec) <= rSq)
            {
                player.method_64398(msg);
            }
        }
    }
}
