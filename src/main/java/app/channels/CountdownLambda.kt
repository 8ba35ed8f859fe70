/*
 * Runs a sleep timer: it counts the given minutes down in seconds, writes the remaining seconds to
 * state after each wait, and calls reloadChannels once the count reaches zero.
 */
package app.channels

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal suspend fun ChannelViewModel.countdown(minutes: Int?) {
    var remaining = minutes!! * 60
    if (remaining <= 0) {
        reloadChannels()
        return
    }

    // Tick once per second in the last minute, otherwise in steps of up to 30 seconds.
    var step = 1
    // Steps are sized to land exactly on the 60-second mark, then one-second ticks follow.
    // Example: 75 seconds remaining gives a step of 15, then 1s steps.
    if (remaining > 60) {
        step = (remaining - 60).coerceIn(1, 30)
    }
    var delayTime = step * 1000L

    // The first wait comes before any state update, so the starting value is never written.
    delay(delayTime)
    while (true) {
        remaining -= step
        state.update { it.copy(sleepTimerRemainingSeconds = remaining) }

        if (remaining <= 0) {
            reloadChannels()
            return
        }

        step = if (remaining > 60) {
            (remaining - 60).coerceIn(1, 30)
        } else {
            1
        }

        delayTime = step * 1000L
        delay(delayTime)
    }
}
