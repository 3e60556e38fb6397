/** Stand-in for the game's PlayerEntity (class_1657). */
package net.minecraft;

public class class_1657 extends class_1309
{
    private final boolean creative;

    public class_1657(class_1937 world, boolean creative)
    {
        super(world);
        this.creative = creative;
    }

    /**
     * Fixed here, not from game mode.
     */
    public boolean method_7337() { return creative; }

    public class_3419 method_5634() { return class_3419.field_15248; }
}
