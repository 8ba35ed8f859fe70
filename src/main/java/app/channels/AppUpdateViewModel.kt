/*
 * Holds the update screen state in a flow that UpdateInfoLoader writes through _uiState, and on
 * clearing unregisters any receiver the updater holds.
 */
package app.channels

import androidx.lifecycle.ViewModel
import app.update.AppUpdater
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class AppUpdateViewModel(
    internal val appUpdater: AppUpdater
) : ViewModel() {
    var checkStarted: Boolean = false
    internal val _uiState = MutableStateFlow(AppUpdateUiState(null, false, null, false))
    val uiState: StateFlow<AppUpdateUiState> = _uiState.asStateFlow()

    override fun onCleared() {
        val receiver = appUpdater.receiver
        if (receiver != null) {
            // The receiver may already be unregistered.
            runCatching { appUpdater.context.unregisterReceiver(receiver) }
        }
        // Cleared even when unregistering failed, so a later clear does not try again.
        appUpdater.receiver = null
    }
}
