/*
 * Maps an integer code to a one-argument action on PlayerViewModel, casting the untyped argument
 * to whatever that action needs. Switching channels, EPG fetches, multiview and replay dialogs,
 * playback errors and direction changes all go through here. A wrong argument type fails with a
 * ClassCastException at the cast, before anything reaches the view model.
 */
package app.iptv.ui2

import app.channel.PlaybackAction
import app.channels.PlayerViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Single-argument callback for the player screen; [procClass] selects which action runs.
 */
class SettingsActionHandler(
    private val procClass: Int,
    private val viewModel: PlayerViewModel,
) : (Any?) -> Unit {
    override fun invoke(arg1: Any?) {
        when (procClass) {
            5 -> {
                val q = arg1 as String
                // Loading stops and the given text becomes the error in a single state update.
                viewModel.state.update { it.copy(isLoading = false, error = q) }
            }
            0 -> {
                // The number is treated as 1-based. For example, 1 selects sibling 0, while 0 or a
                // number past the list size finds no sibling and leaves the channel unchanged.
                val n = (arg1 as Number).toInt()
                viewModel.getSiblingChannels().getOrNull(n - 1)?.let { viewModel.switchChannel(it.id) }
            }
            1 -> {
                val id = arg1 as String
                viewModel.switchChannel(id)
            }
            2 -> {
                val id = arg1 as String
                viewModel.switchChannel(id)
            }
            3 -> {
                // Only this branch accepts a null id, which is passed straight to fetchEpgFor.
                val id = arg1 as String?
                viewModel.fetchEpgFor(id)
            }
            4 -> {
                val id = arg1 as String
                viewModel.viewModelScope.launch {
                    viewModel.maybeSelectRelatedChannelWhenLlmEnabled(id)
                }
            }
            6 -> {
                val ml = (arg1 as Number).toInt()
                // Opening the dialog also clears any earlier error and confirmation, so a previous
                // choice cannot carry over into the new layout mode.
                viewModel.state.update {
                    it.copy(
                        error = null,
                        showMultiViewDialog = true,
                        pendingMultiviewLayoutMode = ml,
                        multiViewConfirmed = false,
                    )
                }
            }
            7 -> {
                val url = arg1 as String
                viewModel.handlePlaybackError(url)
            }
            8 -> {
                val url = arg1 as String
                // Hiding the replay modal and recording the URL happen in one update, so observers
                // never see one change without the other.
                viewModel.state.update {
                    it.copy(showOnReplaySuggestionModal = false, pendingToggleExcludeUrl = url)
                }
            }
            9 -> {
                val next = arg1 as Boolean
                // True plays the next channel and false the previous one.
                if (next) {
                    viewModel.playNextChannel()
                } else {
                    viewModel.playPreviousChannel()
                }
            }
            else -> when (arg1 as PlaybackAction) {
                PlaybackAction.PREV -> viewModel.playPreviousChannel()
                PlaybackAction.NEXT -> viewModel.playNextChannel()
            }
        }
    }
}
