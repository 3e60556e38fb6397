/** Stand-in for the game's Block (class_2248); flattened: a block is its own only state. */
package net.minecraft;

public final class class_2248
{
    public boolean method_27852(class_2248 block) { return this == block; }
}
