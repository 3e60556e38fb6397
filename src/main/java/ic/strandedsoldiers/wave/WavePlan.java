package ic.strandedsoldiers.wave;

import ic.strandedsoldiers.config.ModConfig;

/**
 * Sizes the waves: each wave brings more zombified piglins than the one before, and brutes join
 * only in a surge.
 */
public final class WavePlan
{
    private WavePlan() {}

    /** The encounter's first wave, wave 0. */
    public static WaveComposition initial(ModConfig config, boolean surge)
    {
        return subsequentWave(config, surge, 0);
    }

    public static WaveComposition subsequentWave(ModConfig config, boolean surge, int waveNumber)
    {
        return new WaveComposition(
            config.zombifiedPiglinsPerWave + waveNumber * config.extraZombifiedPiglinsPerWave,
            config.zoglinsPerWave,
            surge ? config.surgeBrutes : 0);
    }
}
