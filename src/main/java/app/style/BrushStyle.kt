/*
 * Pairs a Brush with an alpha as a BrushStyleSource and reports no solid color.
 */
package app.style

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * Fill style that delegates to a [Brush].
 * Immutable, equality-comparable value object.
 */
class BrushStyle(
    val value: Brush,
    override val alpha: Float,
) : BrushStyleSource {
    override fun getBrush(): Brush = value

    /**
     * This is the packed bits of Color.Unspecified, because the fill comes from a brush rather
     * than a single color.
     */
    override val colorValue: Long
        get() = Color.Unspecified.value.toLong()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BrushStyle) return false
        // Float.compareTo treats NaN as equal to NaN and 0.0f as different from -0.0f, which
        // agrees with Float.hashCode.
        return value == other.value &&
            alpha.compareTo(other.alpha) == 0
    }

    override fun hashCode(): Int {
        var result = value.hashCode()
        result = 31 * result + alpha.hashCode()
        return result
    }

    override fun toString(): String = "BrushStyle(value=$value, alpha=$alpha)"

}
