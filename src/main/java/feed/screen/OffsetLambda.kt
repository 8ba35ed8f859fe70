/*
 * Computes a pixel shift that follows the scroll position measured from startDp. The shift is
 * capped by the room left after removing fixed insets and the width held in widthState.
 */
package feed.screen

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.fonts.Dimens

// Horizontal offset that follows the scroll position, kept between 0 and the space left for the content.
class OffsetLambda(
    private val startDp: Float,
    private val endDp: Float,
    private val spacingDp: Float,
    private val scrollState: ScrollState,
    private val widthState: MutableIntState,
) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset {
        with(density) {
            val startPx = startDp.dp.roundToPx()
            // For example, at density 2, endDp 300, dimension86 20 and spacing 10, the space is
            // 260 dp, or 520 px; with a width of 200 px the limit is 320.
            val endPx = (endDp - Dimens.dimension86.value - 2f * spacingDp).dp.roundToPx() - widthState.intValue
            // Flooring at 0 keeps coerceIn from throwing when the width exceeds the space, which
            // pins the offset at 0.
            val maxX = endPx.coerceAtLeast(0)
            val x = (scrollState.value - startPx).coerceIn(0, maxX)
            return IntOffset(x = x, y = 0)
        }
    }
}
