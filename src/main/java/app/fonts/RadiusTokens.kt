/*
 * Keeps one small rounded-corner shape for shared use.
 */
package app.fonts

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/** Corner shapes. */
object RadiusTokens {
    /**
     * Rounds all four corners equally.
     */
    val Sm = RoundedCornerShape(4.dp)
}
