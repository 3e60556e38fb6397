/*
 * Drives the whole mod through a server it builds itself. The mod is initialised once for the
 * class. Each test builds a fresh server with a nether and an overworld. The overworld holds a
 * nether portal block at 0,64,0, a survival player starts in the nether, and a second player built
 * with the flag true stands in the overworld. Time moves only through seconds, at twenty server
 * ticks a second, so the once-a-second watcher and encounter updates run on demand. Tests move
 * players with changeWorld, break or relight the portal with method_8501, and read messages,
 * sounds, mobs and saved data back.
 */
package ic.strandedsoldiers;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.brigadier.CommandDispatcher;

import ic.strandedsoldiers.config.ModConfig;
import ic.strandedsoldiers.sound.ModSounds;
import ic.strandedsoldiers.util.PortalSavedData;
import ic.strandedsoldiers.wave.EncounterManager;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1590;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5136;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

/** Runs the mod's jobs from onInitialize through the stand-in server's ticks and events. */
class StrandedSoldiersModTest
{
    private static final Path CONFIG_FILE = Path.of("config", "stranded_soldiers.json");
    /**
     * Arrivals at 0.5,64,0.5 land inside this block, which is what makes the watcher mark it.
     */
    private final class_2338 portal = new class_2338(0, 64, 0);
    /**
     * Handed to the overworld as its saved-data map, so a later level built over the same map
     * reads what this one saved.
     */
    private final Map<String, class_2487> saved = new HashMap<>();
    private MinecraftServer server;
    private class_3218 nether, overworld;
    private class_3222 survivor, builder;

    @BeforeAll
    static void start() throws Exception
    {
        // Deleting the file first makes load write the defaults, which
        // startRegistersSoundsAndWritesTheConfig then edits.
        Files.deleteIfExists(CONFIG_FILE);
        // The listeners registered here stay on the static events for every test, so each test
        // needs a fresh server, not a fresh mod.
        new StrandedSoldiersMod().onInitialize();
    }

    @BeforeEach
    void world()
    {
        // A fresh ModConfig per test keeps one test's edits from leaking into the next; surges are
        // off so no random surge adds brutes.
        StrandedSoldiersMod.CONFIG = new ModConfig();
        StrandedSoldiersMod.CONFIG.enablePortalSurges = false;
        server = new MinecraftServer();
        // The nether gets its own empty map, so only overworld data ends up in saved.
        nether = new class_3218(server, class_1937.field_25180, new HashMap<>());
        overworld = new class_3218(server, class_1937.field_25179, saved);
        overworld.method_8501(portal, class_2246.field_10316);
        survivor = new class_3222(nether, "survivor", false);
        builder = new class_3222(overworld, "builder", true);
        // At 20,64,20 the builder is about 28 blocks from the portal, inside the default
        // encounterRadius of 32.
        builder.method_5808(20, 64, 20, 0, 0);
    }

    @AfterEach
    void stop() { server.method_3782(); }

    private void seconds(int seconds)
    {
        // Any 20 consecutive ticks hold exactly one multiple of 20, so each second gives one
        // watcher and encounter update.
        for (int tick = 0; tick < seconds * 20; tick++) server.method_3748(() -> true);
    }

    private void arriveBreakAndWait()
    {
        // Arriving while the block is still lit marks the portal active; breaking it afterwards
        // and waiting one update starts the encounter.
        survivor.changeWorld(overworld, 0.5, 64, 0.5);
        overworld.method_8501(portal, class_2246.field_10124);
        seconds(1);
    }

    private List<class_1297> mobs(class_1299<?> type)
    {
        return overworld.method_27909().stream().filter(e -> e.method_5864() == type).toList();
    }

    private void killWave()
    {
        // Iterates over a copy, since killing mobs can change the world's own list during the
        // loop; players are not class_1308 and are spared.
        List.copyOf(overworld.method_27909()).forEach(mob -> { if (mob instanceof class_1308) mob.method_5768(overworld); });
    }

    @Test
    void startRegistersSoundsAndWritesTheConfig() throws Exception
    {
        assertSame(ModSounds.WAVE_START, class_7923.field_41172.method_63535(class_2960.method_60655("stranded_soldiers", "wave.ss_wave_start")));
        // Rewriting surgeChance from 4 to 9 in the file and reloading shows that load reads an
        // existing file rather than the defaults.
        Files.writeString(CONFIG_FILE, Files.readString(CONFIG_FILE).replace("\"surgeChance\": 4", "\"surgeChance\": 9"));
        assertEquals(9, ModConfig.load().surgeChance);
    }

    @Test
    void arrivalAndBreakStartAnEncounter()
    {
        arriveBreakAndWait();
        assertEquals(1, survivor.messages.size());
        assertEquals(survivor.messages, builder.messages);
        assertEquals(List.of(ModSounds.WAVE_START), survivor.sounds);
        assertTrue(builder.sounds.isEmpty());
        // Wave 0 brings zombifiedPiglinsPerWave 4 plus 0 times the extra, and zoglinsPerWave 1.
        assertEquals(List.of(4, 1), List.of(mobs(class_1299.field_6050).size(), mobs(class_1299.field_23696).size()));
        assertTrue(overworld.method_8546());

        // A second start at a running portal adds no message, and a start in the nether, where no
        // player stands, leaves it without thunder.
        EncounterManager.start(overworld, portal);
        assertEquals(1, survivor.messages.size());
        EncounterManager.start(nether, portal);
        assertFalse(nether.method_8546());
    }

    @Test
    void surgeRecordsThePortalAndBringsBrutes()
    {
        StrandedSoldiersMod.CONFIG.enablePortalSurges = true;
        // A surgeChance of 1 makes every encounter a surge, so the 2 brutes are
        // config.surgeBrutes.
        StrandedSoldiersMod.CONFIG.surgeChance = 1;
        arriveBreakAndWait();
        assertTrue(PortalSavedData.get(overworld).hasSurged(portal));
        assertEquals(2, mobs(class_1299.field_25751).size());
    }

    @Test
    void clearedWaveIsAnnouncedAndALargerOneFollowsTheCooldown()
    {
        arriveBreakAndWait();
        killWave();
        // One update after the kill, the cleared wave is noticed and WAVE_CONTINUE is played.
        seconds(1);
        assertEquals(List.of(ModSounds.WAVE_START, ModSounds.WAVE_CONTINUE), survivor.sounds);
        // With waveCooldownSeconds 30, there are still no piglins after 1 + 29 seconds; one more
        // second brings wave 1 with 4 + 1 × 1 = 5.
        seconds(29);
        assertTrue(mobs(class_1299.field_6050).isEmpty());
        seconds(1);
        assertEquals(5, mobs(class_1299.field_6050).size());

        killWave();
        // After this kill, relighting and 40 seconds, well past the 30-second cooldown, still
        // bring no further wave.
        overworld.method_8501(portal, class_2246.field_10316);
        seconds(40);
        assertTrue(mobs(class_1299.field_6050).isEmpty());
    }

    @Test
    void defendersEngageSurvivalPlayersOnly()
    {
        arriveBreakAndWait();
        assertEquals(survivor.method_5667(), ((class_1590) mobs(class_1299.field_6050).get(0)).method_29508());
        class_5136 zoglin = (class_5136) mobs(class_1299.field_23696).get(0);
        // Once the zoglin's target is cleared, the next update sets it back on the survivor, so
        // engagement is refreshed after spawn too.
        zoglin.method_26938(null);
        seconds(1);
        assertSame(survivor, zoglin.method_5968());

        // With the survivor gone and the builder on the portal, a new start must leave the builder
        // untargeted by every defender.
        survivor.changeWorld(nether, 0, 0, 0);
        builder.method_5808(0.5, 64, 0.5, 0, 0);
        EncounterManager.start(overworld, new class_2338(0, 64, 3));
        assertTrue(overworld.method_27909().stream().noneMatch(e -> e instanceof class_1308 mob && mob.method_5968() == builder));
    }

    @Test
    void portalDataSurvivesASaveAndAFreshLoad()
    {
        survivor.changeWorld(overworld, 0.5, 64, 0.5);
        PortalSavedData.get(overworld).markSurged(portal);
        // Writes the saved data into saved, which the fresh level below reads back as a restart
        // would.
        overworld.method_17983().method_125();

        PortalSavedData loaded = PortalSavedData.get(new class_3218(new MinecraftServer(), class_1937.field_25179, saved));
        assertEquals(Set.of(portal), loaded.getActivePortals());
        assertTrue(loaded.hasSurged(portal));
    }

    @Test
    void serverStopClearsEncounters()
    {
        arriveBreakAndWait();
        // Stopping mid-encounter must drop it, through the SERVER_STOPPED listener that
        // onInitialize registered.
        server.method_3782();
        assertFalse(EncounterManager.hasEncounter(overworld, portal));
    }

    @Test
    void commandActsOnTheNearestEncounter() throws Exception
    {
        CommandDispatcher<class_2168> dispatcher = server.method_3734().method_9235();
        // Level 2 meets the command's requirement; the level 0 source below fails it and execute
        // throws.
        class_2168 operator = new class_2168(survivor, 2);
        dispatcher.execute("strandedsoldiers next", operator);
        // Index 0 is that failure and the arrival adds the foreboding message at index 1, so the
        // status reply is index 2.
        assertEquals("No encounter in this world", survivor.messages.get(0).getString());
        assertThrows(Exception.class, () -> dispatcher.execute("strandedsoldiers next", new class_2168(survivor, 0)));

        arriveBreakAndWait();
        dispatcher.execute("strandedsoldiers status", operator);
        // 5 living is wave 0's 4 piglins plus 1 zoglin.
        assertEquals("Active encounters: 1; nearest at wave 0, 5 living, cooldown -1s, surge false", survivor.messages.get(2).getString());
        dispatcher.execute("strandedsoldiers next", operator);
        // next moves the encounter to wave 1 at once, without waiting out the cooldown.
        assertEquals(1, EncounterManager.nearest(survivor).waveNumber());
        dispatcher.execute("strandedsoldiers surge", operator);
        // surge brings surgeBrutes 2 even though enablePortalSurges is false in this test.
        assertEquals(2, mobs(class_1299.field_25751).size());
        dispatcher.execute("strandedsoldiers stop", operator);
        // The no-more-spawns mark from stop keeps two watcher passes from restarting the
        // encounter, though the portal is broken and the survivor near.
        seconds(2);
        assertFalse(EncounterManager.hasEncounter(overworld, portal));
    }

    @Test
    void watcherMarksOnlyLitPortalsThatTakeSpawnsAndStartsOnlyForSurvivalPlayers()
    {
        PortalSavedData data = PortalSavedData.get(overworld);
        // Landing at 9.5,64,9.5 is off the portal block, so nothing is marked; the builder's later
        // arrival on it is refused by the no-more-spawns mark.
        survivor.changeWorld(overworld, 9.5, 64, 9.5);
        data.markNoMoreSpawns(portal);
        builder.changeWorld(overworld, 0.5, 64, 0.5);
        assertTrue(data.getActivePortals().isEmpty());

        // Marked active by hand and then broken, the portal still gets no encounter, because only
        // the builder remains and the watcher needs a survival player near.
        data.markActive(portal);
        survivor.changeWorld(nether, 0, 0, 0);
        overworld.method_8501(portal, class_2246.field_10124);
        seconds(2);
        assertFalse(EncounterManager.hasEncounter(overworld, portal));
    }
}
