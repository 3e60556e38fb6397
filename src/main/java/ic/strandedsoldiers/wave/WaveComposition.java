package ic.strandedsoldiers.wave;

/** How many of each defender a wave spawns. */
public record WaveComposition(int zombifiedPiglins, int zoglins, int brutes) {}
