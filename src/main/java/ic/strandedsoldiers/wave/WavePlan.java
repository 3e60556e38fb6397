package ic.strandedsoldiers.wave;

import ic.strandedsoldiers.config.ModConfig;

/** Sizes the waves: each brings more zombified piglins than the last; brutes come in a surge only. */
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
