/*
 * Sets the first flag, waits 1.5 s, sets the second, waits 0.4 s, then calls onFinished.
 * Cancelling during a delay skips the later steps.
 */
package app.iptv.ui2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Raises two flags one after the other, then calls [onFinished]. */
class DelayedFlagCoroutine(
    private val onFinished: () -> Unit,
    private val firstFlag: MutableState<Boolean>,
    private val secondFlag: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        firstFlag.value = true
        delay(1500L)
        secondFlag.value = true
        delay(400L)
        onFinished()
    }
}
