/*
 * Holds shared rounded-corner shapes and border widths as static constants, built once in the
 * static initializer; strokeSet bundles five corner radii into a Material 3 Shapes set for
 * theming.
 */
package app.fonts;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.Shapes;

public abstract class Strokes {
    public static final RoundedCornerShape stroke12;
    public static final RoundedCornerShape stroke28;
    public static final RoundedCornerShape stroke4;
    public static final RoundedCornerShape stroke6;
    public static final RoundedCornerShape stroke8;
    public static final Shapes strokeSet;
    /** Border widths in dp. */
    public static final float thin;
    public static final float regular;

    static {
        stroke4 = RoundedCornerShapeKt.RoundedCornerShape(4);
        stroke6 = RoundedCornerShapeKt.RoundedCornerShape(6);
        stroke8 = RoundedCornerShapeKt.RoundedCornerShape(8);
        stroke12 = RoundedCornerShapeKt.RoundedCornerShape(12);
        stroke28 = RoundedCornerShapeKt.RoundedCornerShape(28);
        // The 2 and 16 radius shapes are locals, so they are reachable only through strokeSet.
        RoundedCornerShape stroke2 = RoundedCornerShapeKt.RoundedCornerShape(2);
        RoundedCornerShape stroke16 = RoundedCornerShapeKt.RoundedCornerShape(16);
        // Shapes takes extraSmall, small, medium, large and extraLarge in that order, so 8 and 28
        // stay outside the set.
        strokeSet = new Shapes(stroke2, stroke4, stroke6, stroke12, stroke16);
        thin = 1;
        regular = 1;
    }
}
