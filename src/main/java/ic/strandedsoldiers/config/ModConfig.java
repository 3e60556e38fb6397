package ic.strandedsoldiers.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import ic.strandedsoldiers.StrandedSoldiersMod;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

/**
 * The mod's settings, read from config/stranded_soldiers.json.
 */
public class ModConfig
{
    private static final Path PATH = Path.of("config", StrandedSoldiersMod.MOD_ID + ".json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public boolean enablePortalSurges = true;
    /** One encounter in surgeChance is a surge. */
    public int surgeChance = 4;
    /** Blocks around the portal within which players take part. */
    public int encounterRadius = 32;
    public int waveCooldownSeconds = 30;

    public int zombifiedPiglinsPerWave = 4;
    public int extraZombifiedPiglinsPerWave = 1;
    public int zoglinsPerWave = 1;
    public int surgeBrutes = 2;

    public List<String> forebodingMessages = List.of(
        "Something marches on the far side of the portal.",
        "The soldiers left behind have found their way back.");
    public List<String> waveIncomingMessages = List.of(
        "More soldiers pour out of the portal!",
        "Another wave is coming.");

    /** Reads the config file, writing the defaults there when it is missing. */
    public static ModConfig load()
    {
        try
        {
            if (Files.exists(PATH)) return GSON.fromJson(Files.readString(PATH), ModConfig.class);
            ModConfig defaults = new ModConfig();
            Files.createDirectories(PATH.getParent());
            Files.writeString(PATH, GSON.toJson(defaults));
            return defaults;
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }
}
