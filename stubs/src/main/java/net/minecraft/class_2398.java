/** Stand-in for the game's ParticleTypes (class_2398); flattened: each constant is its own particle. */
package net.minecraft;

public final class class_2398
{
    public static final class_2398 field_11214 = new class_2398("portal");
    public static final class_2398 field_11251 = new class_2398("field_11251");

    private final String name;

    private class_2398(String name) { this.name = name; }

    @Override
    public String toString() { return name; }
}
