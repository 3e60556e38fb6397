/** Stand-in for the game's ZoglinEntity (class_5136): it attacks the target of its own setter only. */
package net.minecraft;

public class class_5136 extends class_1308
{
    private class_1309 attackTarget;

    public class_5136(class_1937 world) { super(world); }

    public void method_26938(class_1309 target) { attackTarget = target; }

    @Override
    public class_1309 method_5968() { return attackTarget; }
}
