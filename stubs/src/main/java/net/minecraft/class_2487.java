/** Stand-in for the game's NbtCompound (class_2487), holding long arrays only. */
package net.minecraft;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class class_2487
{
    /**
     * Sorted keys, unlike the game's compound, which uses a hash map.
     */
    private final Map<String, long[]> longArrays = new TreeMap<>();

    public void method_10564(String key, long[] value) { longArrays.put(key, value); }
    public long[] method_10565(String key)             { return longArrays.getOrDefault(key, new long[0]); }
    public Set<String> method_10541()                  { return longArrays.keySet(); }
}
