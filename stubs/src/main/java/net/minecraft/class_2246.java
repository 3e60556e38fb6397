/** Stand-in for the game's Blocks (class_2246): air and the nether portal. */
package net.minecraft;

public final class class_2246
{
    public static final class_2248 field_10124 = new class_2248();
    public static final class_2248 field_10316 = new class_2248();
}
