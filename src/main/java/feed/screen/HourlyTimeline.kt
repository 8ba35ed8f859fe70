/*
 * Lays out a horizontal time axis for a fixed window of instants, where an instant's horizontal
 * position is its whole minutes since windowStart times dpPerMinute. offsetFor is the single
 * instant-to-dp mapping, used both for the axis width and for each label's start padding.
 * clampedWidth applies the same scale to a span cut down to the window, with a minimum width.
 * Labels are formatted in the system time zone.
 */
package feed.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.fonts.Dimens
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.math.max

object HourlyTimeline {
    /**
     * Built once with the locale current when the object is first used, so later locale changes
     * are not seen. In an English locale 14:05 formats as "2:05 PM".
     */
    private val timeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("h:mm a", Locale.getDefault())

    // Draws a label every 30 minutes from windowStart up to windowEnd.
    @Composable
    fun drawTimeAxis(
        windowStart: Instant,
        windowEnd: Instant,
        dpPerMinute: Float,
        heightDp: Float,
        modifier: Modifier,
    ) {
        // The width equals the window length in minutes times the scale, e.g. a three-hour window
        // at 4 dp per minute gives 180 × 4 = 720 dp.
        val totalWidthDp = offsetFor(windowEnd, windowStart, dpPerMinute)
        val interval = Duration.ofMinutes(30)
        var current = windowStart
        
        val base = modifier
            .width(totalWidthDp.dp)
            .height(heightDp.dp)
            .background(MaterialTheme.colorScheme.surface, RectangleShape)

        Box(modifier = base) {
            // The loop includes windowEnd, so a two-hour window draws five labels at 0, 30, 60, 90
            // and 120 minutes, and equal start and end instants draw one.
            while (!current.isAfter(windowEnd)) {
                // Every label is aligned to the box's start and moved right by padding, so its x
                // position is this offset plus Dimens.dimension91.
                val leftDp = offsetFor(current, windowStart, dpPerMinute)
                Text(
                    text = formatTime(current),
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .padding(
                            start = leftDp.dp + Dimens.dimension91,
                        ),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelMedium,
                )
                current = current.plus(interval)
            }
        }
    }

    fun formatTime(instant: Instant): String {
        return timeFormatter.format(instant.atZone(ZoneId.systemDefault()))
    }

    fun clampedWidth(start: Instant, end: Instant, windowStart: Instant, windowEnd: Instant, dpPerMinute: Float): Float {
        val clampedStart = if (start.isBefore(windowStart)) windowStart else start
        val clampedEnd = if (end.isAfter(windowEnd)) windowEnd else end
        // toMinutes drops partial minutes. An end before the start, which includes a span lying
        // wholly before or after the window, becomes 0 minutes instead of a negative width.
        val minutes = Duration.between(clampedStart, clampedEnd).toMinutes().coerceAtLeast(0).toInt()
        // The result is never narrower than Dimens.dimension88. For example, a 9:50–11:10 span in
        // a 10:00–11:00 window at 4 dp per minute gives 60 × 4 = 240 dp.
        return max(dpPerMinute * minutes, Dimens.dimension88.value)
    }

    fun offsetFor(instant: Instant, windowStart: Instant, dpPerMinute: Float): Float {
        // Minutes are truncated toward zero, and instants before windowStart give a negative
        // offset.
        val minutesFromStart = Duration.between(windowStart, instant).toMinutes().toInt()
        return dpPerMinute * minutesFromStart
    }
}
