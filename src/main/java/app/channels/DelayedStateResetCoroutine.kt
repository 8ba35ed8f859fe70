/*
 * Waits one minute, then sets showPinDialog in the settings state, retrying compareAndSet until no
 * concurrent write intervenes.
 */
package app.channels

import app.channels.model.SettingsState
import kotlinx.coroutines.delay

suspend fun delayedStateResetCoroutine(repository: ChannelViewModel) {
    delay(60_000L)
    val st = repository.state
    var c: SettingsState
    do { c = st.value } while (!st.compareAndSet(c, c.copy(showPinDialog = true)))
}
