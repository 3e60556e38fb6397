/**
 * An example host session beside the stand-in: starts the mod named in fabric.mod.json, as Fabric
 * Loader does, and plays one encounter, printing what each step leaves behind.
 */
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
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public final class HostSession
{
    private static final Map<String, class_2487> SAVED = new HashMap<>();

    public static void main(String[] args) throws Exception
    {
        String entrypoint = JsonParser.parseReader(new InputStreamReader(HostSession.class.getResourceAsStream("/fabric.mod.json")))
            .getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray("main").get(0).getAsString();
        ((ModInitializer) Class.forName(entrypoint).getConstructor().newInstance()).onInitialize();

        MinecraftServer server = new MinecraftServer();
        class_3218 nether = new class_3218(server, class_1937.field_25180, new HashMap<>());
        class_3218 overworld = new class_3218(server, class_1937.field_25179, SAVED);
        class_2338 portal = new class_2338(0, 64, 0);
        overworld.method_8501(portal, class_2246.field_10316.method_9564());
        class_3222 survivor = new class_3222(nether, "Survivor", false);
        new class_3222(overworld, "Builder", true).method_5808(10, 64, 10, 0, 0);

        survivor.changeWorld(overworld, 0.5, 64, 0.5);
        show("The survivor arrives through the portal", overworld);
        overworld.method_8501(portal, class_2246.field_10124.method_9564());
        show("The portal is broken", overworld);
        seconds(server, 1);
        show("A second later", overworld);
        kill(overworld);
        show("The wave is killed", overworld);
        seconds(server, 1);
        show("A second later", overworld);
        seconds(server, 30);
        show("Thirty seconds later", overworld);
        kill(overworld);
        overworld.method_8501(portal, class_2246.field_10316.method_9564());
        seconds(server, 40);
        show("The wave is killed and the portal relit; forty seconds later", overworld);
    }

    private static void kill(class_3218 world)
    {
        for (class_1297 mob : List.copyOf(world.method_27909()))
        {
            if (mob instanceof class_1308) mob.method_5768(world);
        }
    }

    private static void seconds(MinecraftServer server, int seconds)
    {
        for (int tick = 0; tick < seconds * 20; tick++) server.method_3748(() -> true);
    }

    private static void show(String step, class_3218 world)
    {
        System.out.println("== " + step);
        for (class_3222 player : world.method_18456())
        {
            player.messages.forEach(message -> System.out.println("  " + player.name + " reads: " + message.getString()));
            player.sounds.forEach(sound -> System.out.println("  " + player.name + " hears: " + sound));
            player.messages.clear();
            player.sounds.clear();
        }
        System.out.println("  mobs alive: " + world.method_27909().stream().filter(e -> e instanceof class_1308)
            .collect(Collectors.groupingBy(e -> e.method_5864().toString(), TreeMap::new, Collectors.counting())));
        System.out.println("  particles: " + world.particles + "; thundering: " + world.method_8546());
        world.particles.clear();
        world.method_17983().method_125();
        SAVED.forEach((id, nbt) -> System.out.println("  saved " + id + ": " + nbt.method_10541().stream().collect(Collectors.toMap(
            key -> key, key -> Arrays.stream(nbt.method_10565(key)).mapToObj(class_2338::method_10092).toList(), (a, b) -> a, TreeMap::new))));
    }
}
