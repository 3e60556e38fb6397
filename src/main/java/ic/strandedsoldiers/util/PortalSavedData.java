package ic.strandedsoldiers.util;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.class_18;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_4284;
import net.minecraft.class_7225;

/**
 * Per-world persistent state for Stranded Soldiers.
 *
 * <p>Three independent sets, stored as {@code long[]} of packed block
 * positions:
 * <ul>
 *   <li>{@code activePortals} — portal positions that are currently active.</li>
 *   <li>{@code noMoreSpawns} — positions that should no longer spawn waves.</li>
 *   <li>{@code surgedPortals} — positions that have already fired a surge
 *       encounter.</li>
 * </ul>
 */
public class PortalSavedData extends class_18
{
    private static final String DATA_ID = "stranded_soldiers_portals";

    /**
     * Supplies the empty constructor for a world without stored data and load for one that has it.
     */
    private static final class_18.class_8645<PortalSavedData> FACTORY = new class_18.class_8645<>(
        PortalSavedData::new, PortalSavedData::load, class_4284.field_45084);

    private final Set<Long> activePortals;
    private final Set<Long> noMoreSpawns;
    private final Set<Long> surgedPortals;

    public PortalSavedData()
    {
        this(new HashSet<>(), new HashSet<>(), new HashSet<>());
    }

    public PortalSavedData(Set<Long> activePortals, Set<Long> noMoreSpawns, Set<Long> surgedPortals)
    {
        // Copies the given sets, so later changes to the caller's sets never reach this object.
        this.activePortals = new HashSet<>(activePortals);
        this.noMoreSpawns = new HashSet<>(noMoreSpawns);
        this.surgedPortals = new HashSet<>(surgedPortals);
    }

    // -------------------------------------------------------------------
    // State access
    // -------------------------------------------------------------------

    public static PortalSavedData get(class_3218 level)
    {
        // One shared instance per level, stored under DATA_ID and created empty on first access.
        return level.method_17983().method_17924(FACTORY, DATA_ID);
    }

    public static PortalSavedData load(class_2487 tag, class_7225.class_7874 provider)
    {
        // Each key may be missing or empty in older data; longArrayToSet turns both cases into an
        // empty set.
        return new PortalSavedData(
            longArrayToSet(tag.method_10565("active_portals")),
            longArrayToSet(tag.method_10565("no_more_spawns")),
            longArrayToSet(tag.method_10565("surged_portals"))
        );
    }

    @Override
    public class_2487 method_75(class_2487 tag, class_7225.class_7874 provider)
    {
        // Array order follows HashSet iteration and is arbitrary; load only rebuilds sets, so
        // order never matters.
        tag.method_10564("active_portals", activePortals.stream().mapToLong(Long::longValue).toArray());
        tag.method_10564("no_more_spawns", noMoreSpawns.stream().mapToLong(Long::longValue).toArray());
        tag.method_10564("surged_portals",  surgedPortals.stream().mapToLong(Long::longValue).toArray());
        return tag;
    }

    private static Set<Long> longArrayToSet(long[] arr)
    {
        // Returns a fresh mutable set, so the constructor's copy and later add calls always work.
        if (arr == null || arr.length == 0) return new HashSet<>();
        return Arrays.stream(arr).boxed().collect(Collectors.toCollection(HashSet::new));
    }

    // -------------------------------------------------------------------
    // Queries and mutations
    // -------------------------------------------------------------------

    /**
     * All three sets key on the packed long from method_10063, so lookups must pack positions the
     * same way.
     */
    public boolean isActive(class_2338 pos)        { return activePortals.contains(pos.method_10063()); }
    public boolean isNoMoreSpawns(class_2338 pos)  { return noMoreSpawns .contains(pos.method_10063()); }
    public boolean hasSurged(class_2338 pos)       { return surgedPortals.contains(pos.method_10063()); }

    /** Registers a portal as active. */
    public void markActive(class_2338 pos)
    {
        activePortals.add(pos.method_10063());
        // Every mutator calls method_80 after changing a set; a new mutator should do the same.
        method_80();
    }

    /** Stops spawns at this portal and removes it from the active set. */
    public void markNoMoreSpawns(class_2338 pos)
    {
        // Leaves the portal only in noMoreSpawns. markActive does not clear that set, so
        // re-activating makes the two sets overlap.
        activePortals.remove(pos.method_10063());
        noMoreSpawns.add(pos.method_10063());
        method_80();
    }

    /** Records that this portal has fired its surge encounter. */
    public void markSurged(class_2338 pos)
    {
        // The surge set is independent: marking a surge does not change the active or
        // no-more-spawns state.
        surgedPortals.add(pos.method_10063());
        method_80();
    }

    /** Wipes the active-portal registry. No-op if already empty. */
    public void clearActivePortals()
    {
        // Skips method_80 when nothing would change.
        if (activePortals.isEmpty()) return;
        activePortals.clear();
        method_80();
    }

    /** Snapshot of active portal positions (defensive copy). */
    public Set<class_2338> getActivePortals()
    {
        // Builds a new set of positions, so changes to the result never write back to the
        // registry.
        return activePortals.stream().map(class_2338::method_10092).collect(Collectors.toSet());
    }
}
