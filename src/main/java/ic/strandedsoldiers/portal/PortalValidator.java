package ic.strandedsoldiers.portal;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;

public final class PortalValidator
{
    private PortalValidator() {}

    /** True while a nether portal block stands at the position. */
    public static boolean isPortalLit(class_3218 level, class_2338 pos)
    {
        return level.method_8320(pos).method_27852(class_2246.field_10316);
    }
}
