/*
 * Flips a channel's selected flag in the search state at once, then asks the guide repository to
 * toggle its favourite; a LoadResult.Failure flips the flag back.
 */
package app.channels

import app.result.LoadResult
import kotlinx.coroutines.flow.update

class ToggleChannelSelection(
    private val viewModel: ChannelSearchViewModel,
    private val channelId: String
) {
    suspend fun run() {
        viewModel.mutableState.update { state ->
            state.copy(items = state.items.map { item ->
                if (item.id == channelId) item.copy(selected = !item.selected) else item
            })
        }
        val result = viewModel.guideRepository.toggleFavorite(channelId)
        // Inverting again, rather than restoring a saved list, keeps changes made meanwhile to
        // other items.
        if (result is LoadResult.Failure) {
            viewModel.mutableState.update { state ->
                state.copy(items = state.items.map { item ->
                    if (item.id == channelId) item.copy(selected = !item.selected) else item
                })
            }
        }
    }
}
