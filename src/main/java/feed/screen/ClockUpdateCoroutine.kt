package feed.screen

import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import androidx.compose.runtime.MutableState

/**
 * Coroutine that periodically updates the clock state every minute.
 */
class ClockUpdateCoroutine(
    private val clock: MutableState<Instant>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The first update comes a full minute after start, not immediately. The loop only ends
        // when the coroutine is cancelled during a delay.
        delay(60000L) // Wait 1 minute before first update

        while (true) {
            clock.value = Instant.now()
            delay(60000L) // Update every minute
        }
    }
}
