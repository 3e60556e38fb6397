/** Stand-in for the game's PersistentStateManager (class_26): saves into a map that a new one loads again. */
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_26
{
    private final Map<String, class_2487> saved;
    private final Map<String, class_18> loaded = new HashMap<>();

    public class_26(Map<String, class_2487> saved) { this.saved = saved; }

    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(class_18.class_8645<T> type, String id)
    {
        return (T) loaded.computeIfAbsent(id, key -> saved.containsKey(key)
            ? type.deserializer().apply(saved.get(key), null) : type.constructor().get());
    }

    /** Saves every dirty state. */
    public void method_125()
    {
        loaded.forEach((id, state) ->
            {
                if (!state.method_79()) return;
                saved.put(id, state.method_75(new class_2487(), null));
                state.method_78(false);
            });
    }
}
