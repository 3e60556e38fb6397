/** Stand-in for the game's ServerWorld (class_3218): players, entities, blocks, weather, particles, saved states. */
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937
{
    private final Map<UUID, class_1297> entities = new LinkedHashMap<>();
    private final List<class_3222> players = new ArrayList<>();
    private final Map<class_2338, class_2248> blocks = new HashMap<>();
    private final class_26 persistentStateManager;
    private boolean thundering;
    /** The bursts spawned, as "particle xcount". */
    public final List<String> particles = new ArrayList<>();

    public class_3218(MinecraftServer server, class_5321<class_1937> registryKey, Map<String, class_2487> savedStates)
    {
        super(registryKey);
        persistentStateManager = new class_26(savedStates);
        server.worlds.add(this);
    }

    public class_26 method_17983()              { return persistentStateManager; }
    public List<class_3222> method_18456()      { return players; }
    public class_1297 method_14190(UUID uuid)   { return entities.get(uuid); }
    public Collection<class_1297> method_27909() { return entities.values(); }
    public class_2248 method_8320(class_2338 pos) { return blocks.getOrDefault(pos, class_2246.field_10124); }
    public boolean method_8546()                { return thundering; }

    /**
     * Always true, while the game gives false when nothing changes.
     */
    public boolean method_8501(class_2338 pos, class_2248 state)
    {
        blocks.put(pos, state);
        return true;
    }

    /**
     * Always true, while the game refuses a repeated UUID.
     */
    public boolean method_8649(class_1297 entity)
    {
        entities.put(entity.method_5667(), entity);
        if (entity instanceof class_3222 player) players.add(player);
        return true;
    }

    void remove(class_1297 entity)
    {
        entities.remove(entity.method_5667());
        players.remove(entity);
    }

    /** The closest player within maxDistance that is not a spectator. */
    public class_1657 method_18460(class_1297 entity, double maxDistance)
    {
        class_1657 closest = null;
        // A negative maxDistance still limits the search here, while the game treats it as
        // unlimited.
        double best = maxDistance * maxDistance;
        for (class_3222 player : players)
        {
            double d = player.method_19538().method_1025(entity.method_19538());
            if (!player.method_7325() && d <= best)
            {
                best = d;
                closest = player;
            }
        }
        return closest;
    }

    /**
     * Keeps only thundering, and durations and rain are ignored.
     */
    public void method_27910(int clearDuration, int rainDuration, boolean raining, boolean thundering)
    {
        this.thundering = thundering;
    }

    /**
     * Returns count, not the players reached.
     */
    public int method_65096(class_2398 particle, double x, double y, double z, int count,
        double offsetX, double offsetY, double offsetZ, double speed)
    {
        particles.add(particle + " x" + count);
        return count;
    }
}
