/** Stand-in for the game's ZombifiedPiglinEntity (class_1590), with its anger. */
package net.minecraft;

import java.util.UUID;

public class class_1590 extends class_1308
{
    private UUID angryAt;
    private int angerTime;

    public class_1590(class_1937 world) { super(world); }

    public UUID method_29508()                 { return angryAt; }
    public void method_29513(UUID angryAt)     { this.angryAt = angryAt; }
    public void method_29514(int angerTime)    { this.angerTime = angerTime; }

    /** True when this piglin is angry at the entity. */
    public boolean method_29515(class_1309 entity, class_3218 world) { return entity.method_5667().equals(angryAt); }
}
