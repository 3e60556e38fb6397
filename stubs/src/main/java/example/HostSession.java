/** An example host session: starts the mod that fabric.mod.json names, plays one encounter and prints each step. */
package example;

import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1308;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public final class HostSession
{
    private static final Map<String, class_2487> SAVED = new HashMap<>();
    private static MinecraftServer server;
    private static class_3222 survivor;

    public static void main(String[] args) throws Exception
    {
        String entrypoint = JsonParser.parseReader(new InputStreamReader(HostSession.class.getResourceAsStream("/fabric.mod.json")))
            .getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray("main").get(0).getAsString();
        ((ModInitializer) Class.forName(entrypoint).getConstructor().newInstance()).onInitialize();

        server = new MinecraftServer();
        class_3218 nether = new class_3218(server, class_1937.field_25180, new HashMap<>());
        class_3218 overworld = new class_3218(server, class_1937.field_25179, SAVED);
        class_2338 portal = new class_2338(0, 64, 0);
        overworld.method_8501(portal, class_2246.field_10316);
        survivor = new class_3222(nether, "Survivor", false);
        new class_3222(overworld, "Builder", true).method_5808(10, 64, 10, 0, 0);

        type("strandedsoldiers next");  // in the nether, with no encounter
        survivor.changeWorld(overworld, 0.5, 64, 0.5);
        show("The survivor arrives through the portal");
        overworld.method_8501(portal, class_2246.field_10124);
        seconds(1);
        show("The portal is broken; a second passes");
        type("strandedsoldiers status");
        kill(overworld);
        seconds(31);
        show("The wave is killed; 31 seconds pass");
        type("strandedsoldiers surge");
        kill(overworld);
        overworld.method_8501(portal, class_2246.field_10316);
        seconds(40);
        show("The wave is killed and the portal relit; 40 seconds pass");
        type("strandedsoldiers stop");
    }

    private static void type(String command) throws Exception
    {
        server.method_3734().method_9235().execute(command, new class_2168(survivor, 2));
        show("The survivor types /" + command);
    }

    private static void kill(class_3218 world)
    {
        List.copyOf(world.method_27909()).forEach(mob -> { if (mob instanceof class_1308) mob.method_5768(world); });
    }

    private static void seconds(int seconds)
    {
        // This stub's tick ignores its argument and only counts and fires END_SERVER_TICK, unlike
        // the game's tick, so mod listeners run but no world or mob updates.
        for (int tick = 0; tick < seconds * 20; tick++) server.method_3748(() -> true);
    }

    private static void show(String step)
    {
        class_3218 world = (class_3218) survivor.method_37908();
        System.out.println("== " + step);
        for (class_3222 player : world.method_18456())
        {
            System.out.println("  " + player.name + " reads " + player.messages.stream().map(m -> m.getString()).toList()
                + ", hears " + player.sounds);
            player.messages.clear();
            player.sounds.clear();
        }
        System.out.println("  mobs: " + world.method_27909().stream().filter(e -> e instanceof class_1308)
            .collect(Collectors.groupingBy(e -> e.method_5864().toString(), TreeMap::new, Collectors.counting()))
            + "; particles: " + world.particles + "; thundering: " + world.method_8546());
        world.particles.clear();
        // This stub's save puts each dirty state's compound into SAVED in memory, where the game
        // writes files, so the loop below prints what was just saved.
        world.method_17983().method_125();
        SAVED.forEach((id, nbt) -> nbt.method_10541().forEach(key -> System.out.println("  saved " + key + ": "
            + Arrays.stream(nbt.method_10565(key)).mapToObj(class_2338::method_10092).toList())));
    }
}
