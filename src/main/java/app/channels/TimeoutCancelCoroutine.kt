/*
 * Runs scanTaskCoroutine for at most three seconds; whether it finishes, times out or throws, the
 * given scope is cancelled afterwards.
 */
package app.channels

import app.channels.model.SettingsState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withTimeout

 suspend fun timeoutCancelCoroutine(
    scope: CoroutineScope,
    scanner: ChannelViewModel,
    url: String,
    settings: SettingsState
) {
    try {
        withTimeout(3_000L) {
            scanTaskCoroutine(scanner, url, settings)
        }
    } finally {
        scope.cancel()
    }
}
