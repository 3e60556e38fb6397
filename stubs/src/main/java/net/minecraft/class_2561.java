/** Stand-in for the game's Text (class_2561), flattened with MutableText: a literal string and its style. */
package net.minecraft;

import java.util.function.UnaryOperator;

public record class_2561(String getString, class_2583 style)
{
    public static class_2561 method_43470(String text) { return new class_2561(text, new class_2583(null, null)); }

    public class_2561 method_27694(UnaryOperator<class_2583> styleUpdater) { return new class_2561(getString, styleUpdater.apply(style)); }
}
