/** Stand-in for the game's EntityType (class_1299); the piglin brute is flattened to a plain mob. */
package net.minecraft;

import java.util.function.Function;

public final class class_1299<T extends class_1297>
{
    public static final class_1299<class_1590> field_6050 = new class_1299<>("zombified_piglin", class_1590::new);
    public static final class_1299<class_5136> field_23696 = new class_1299<>("zoglin", class_5136::new);
    public static final class_1299<class_1308> field_25751 = new class_1299<>("piglin_brute", class_1308::new);

    private final String name;
    private final Function<class_1937, T> factory;

    private class_1299(String name, Function<class_1937, T> factory)
    {
        this.name = name;
        this.factory = factory;
    }

    /**
     * Ignores the reason and never gives null, while the game gives null for a type whose feature
     * is disabled.
     */
    public T method_5883(class_1937 world, class_3730 reason)
    {
        T entity = factory.apply(world);
        entity.type = this;
        return entity;
    }

    @Override
    public String toString() { return name; }
}
