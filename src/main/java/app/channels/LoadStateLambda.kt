/*
 * Refreshes the repository and sets the panel flags in uiState. Loading is shown only when no
 * channels are listed yet. On failure with an empty list, mapFailure fills updateLog and
 * contentIndex.
 */
package app.channels

import app.result.LoadResult as RepositoryCall
import kotlinx.coroutines.flow.update

internal suspend fun ChannelViewModelBase.runLoadState() {
    // Read once before the refresh, so every later branch uses the list as it was when the call
    // began.
    val hasChannels = uiState.value.channels.isNotEmpty()
    val isLoading = !hasChannels
    uiState.update { current ->
        current.copy(
            panelLoading = isLoading,
            AddToPlaylist = !isLoading,
        )
    }

    val result = repositoryCall.repository.refresh()
    if (result is RepositoryCall.Success) {
        uiState.update { current ->
            current.copy(
                panelLoading = false,
                AddToPlaylist = false,
                panelError = false,
            )
        }
        return
    }

    // A result that is neither Success nor Failure leaves the flags as set before the refresh.
    if (result is RepositoryCall.Failure) {
        // Keep the existing list on screen when a refresh fails.
        if (hasChannels) {
            uiState.update { current ->
                current.copy(
                    panelLoading = false,
                    AddToPlaylist = false,
                    panelError = true,
                )
            }
            return
        }

        val error = mapFailure(result.exception)
        uiState.update { current ->
            current.copy(
                panelLoading = false,
                AddToPlaylist = false,
                panelError = true,
                updateLog = error.first,
                contentIndex = error.second,
            )
        }
    }
}
