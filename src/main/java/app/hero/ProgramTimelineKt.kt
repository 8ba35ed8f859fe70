/*
 * Shows how far a program has run as a thin rounded bar, and formats its start and end as local
 * clock times. drawProgram converts the program's instants to epoch milliseconds for drawProgress.
 * drawProgress reads the current time from rememberNow by default, and that getter keeps the time
 * in remembered state that it hands to ClockTickTask.
 */
package app.hero

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.fonts.AppColors
import app.fonts.Dimens
import app.domain.model.EpgProgram
import java.time.ZoneId
import java.time.format.DateTimeFormatter

val rememberNow: Long
    @Composable
    get() {
        // Remembering keeps the value across recompositions. Reading longValue below subscribes
        // the caller, so any write to this state recomposes it.
        val now = remember { mutableLongStateOf(System.currentTimeMillis()) }
        // Because the key is Unit, the task starts once when the getter enters composition and is
        // cancelled when it leaves.
        LaunchedEffect(Unit) {
            ClockTickTask(now).run()
        }
        return now.longValue
    }

@Composable
fun drawProgress(startTime: Long, endTime: Long, modifier: Modifier = Modifier, now: Long = rememberNow) {
    // Elapsed fraction of the [startTime, endTime] range, clamped to 0..1
    val progress = if (endTime <= startTime) {
        // This guard covers zero-length or reversed ranges, which would divide by zero or by a
        // negative span. Example: start 1000, end 3000, now 2500 gives 1500/2000 = 0.75.
        0.0f
    } else {
        ((now - startTime).toFloat() / (endTime - startTime).toFloat()).coerceIn(0.0f, 1.0f)
    }
    val shape = progressShape
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(Dimens.progressBarHeight)
            .background(AppColors.progressTrack.copy(alpha = 0.24f), shape)
    ) {
        // At zero progress only the track is drawn.
        if (progress > 0.0f) {
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .fillMaxWidth(progress)
                    .background(AppColors.progressFill, shape)
            )
        }
    }
}

@Composable
fun drawProgram(program: EpgProgram, modifier: Modifier) {
    drawProgress(program.start.toEpochMilli(), program.end.toEpochMilli(), modifier)
}

/**
 * Both ends use the device's current zone and the 24-hour HH:mm pattern, giving for example
 * 20:00-21:30.
 */
fun formatTimeRange(program: EpgProgram): String {
    val systemDefault = ZoneId.systemDefault()
    return program.start.atZone(systemDefault).format(timeFormatter) + "-" + program
        .end
        .atZone(
            systemDefault
        )
        .format(timeFormatter)
}

val progressShape = RoundedCornerShape(1.5.dp)
val timeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
