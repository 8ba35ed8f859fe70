package ui.home

import androidx.compose.runtime.MutableState
import app.ui.ChannelItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Copies the latest selection into the shown one after a 300 ms pause.
class DebounceSelectionJob(
    private val selection: MutableState<ChannelItem?>,
    private val selected: MutableState<ChannelItem?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Nothing happens when the two already match; otherwise the copy runs only if this
        // coroutine is not cancelled during the delay.
        if (this.selection.value != this.selected.value) {
            delay(300)
            this.selection.value = this.selected.value
        }
    }
}
