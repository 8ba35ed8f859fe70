/*
 * Captures the arguments of HourlyTimeline.drawTimeAxis so the axis can be drawn again from a
 * (Composer, Int) -> Unit. It passes the stored flags with bit 0 set through updateChangedFlags
 * and ignores the Int given to invoke.
 */
package feed.screen

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import java.time.Instant

class TimeAxisLambda(
    private val windowStart: Instant,
    private val windowEnd: Instant,
    private val dpPerMinute: Float,
    private val heightDp: Float,
    private val modifier: Modifier,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        HourlyTimeline.drawTimeAxis(
            windowStart,
            windowEnd,
            dpPerMinute,
            heightDp,
            modifier,
            composer,
            updateChangedFlags(this.changed or 1),
        )
    }
}
