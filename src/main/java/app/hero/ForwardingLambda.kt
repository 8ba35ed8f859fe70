/*
 * Captures the arguments of a drawProgress call so Compose can run it again with the same start,
 * end, modifier, timeout and default flags.
 */
package app.hero

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class ForwardingLambda(
    private val startTime: Long,
    private val endTime: Long,
    private val modifier: Modifier,
    private val timeout: Long,
    private val changed: Int,
    private val defaultFlags: Int,
) : (Composer, Int) -> Unit {

    override operator fun invoke(composer: Composer, i: Int) {
        val end = endTime
        val flags = defaultFlags
        // ORing 1 into the captured changed value sets the force bit, so the restarted call
        // recomposes its body.
        ProgramTimelineKt.drawProgress(startTime, end, modifier, timeout, composer, updateChangedFlags(changed or 1), flags)
    }
}
