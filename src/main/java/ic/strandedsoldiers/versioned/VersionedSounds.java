/*
 * Registers the mod's sound events in the game's sound registry, each under an id in the mod's
 * namespace and built from that same id.
 */
package ic.strandedsoldiers.versioned;

import ic.strandedsoldiers.StrandedSoldiersMod;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

public final class VersionedSounds
{
    private VersionedSounds() {}

    /** Registers a sound event under stranded_soldiers:path. */
    public static class_3414 register(String path)
    {
        class_2960 id = class_2960.method_60655(StrandedSoldiersMod.MOD_ID, path);
        // Returns the registered object; the test checks that a registry lookup of
        // wave.ss_wave_start gives back the very same one.
        return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
    }
}
