/*
 * Maps one integer code to a no-argument action on a shared PlayerViewModel, so a single class
 * serves several player-screen callbacks. Each call either changes the view model's state flow
 * directly or calls one of its methods, some inside viewModelScope coroutines.
 */
package app.iptv.ui2

import app.channels.PlayerViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * No-argument callback for the player screen; [procClass] selects which action runs.
 */
class PlayerActionHandler(
    private val procClass: Int,
    private val viewModel: PlayerViewModel,
) : () -> Unit {
    override fun invoke() {
        // Codes 2 and 6 run the same dismissStatus call, and any code above 9 refreshes the
        // current channel.
        when (procClass) {
            0 -> {
                // Cancelling the pending retry first stops it from raising the error again after
                // it has been cleared below.
                viewModel.retryJob?.cancel()
                viewModel.state.update {
                    it.copy(playerErrorCountdown = 0, playerError = false)
                }
            }
            1 -> {
                viewModel.refreshJob?.cancel()
                // The previous refresh job is cancelled before its reference is replaced, so this
                // field tracks only the newest job.
                viewModel.refreshJob = viewModel.viewModelScope.launch {
                    viewModel.resetRefreshState()
                }
            }
            2 -> viewModel.dismissStatus()
            3 -> {
                viewModel.retryJob?.cancel()
                viewModel.state.update {
                    it.copy(error = null, showMultiViewDialog = false, pendingMultiviewLayoutMode = 0, multiViewConfirmed = false, playerErrorCountdown = 0)
                }
            }
            4 -> {
                // The id is read once, before the coroutine starts. If no channel is current,
                // nothing is launched.
                val id = viewModel.state.value.currentChannel?.id
                if (id != null) {
                    viewModel.viewModelScope.launch {
                        viewModel.markCurrentChannelUnresponsive(id)
                    }
                }
            }
            5 -> viewModel.state.update { it.copy(showOnReplaySuggestionModal = true) }
            6 -> viewModel.dismissStatus()
            7 -> viewModel.cancelPendingLoads()
            8 -> viewModel.playPreviousChannel()
            9 -> viewModel.playNextChannel()
            else -> viewModel.refreshCurrentChannel()
        }
    }
}
