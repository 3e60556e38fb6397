/** Stand-in for the game's World (class_1937): its registry key and random. */
package net.minecraft;

public class class_1937
{
    public static final class_5321<class_1937> field_25179 = key("overworld");
    public static final class_5321<class_1937> field_25180 = key("the_nether");

    public final class_5819 field_9229 = new class_5819();
    private final class_5321<class_1937> registryKey;

    /**
     * Takes only the registry key, unlike the game's World constructor.
     */
    protected class_1937(class_5321<class_1937> registryKey) { this.registryKey = registryKey; }

    public class_5321<class_1937> method_27983() { return registryKey; }

    private static class_5321<class_1937> key(String path) { return new class_5321<>(class_2960.method_60655("minecraft", path)); }
}
