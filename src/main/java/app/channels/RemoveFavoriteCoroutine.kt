/*
 * Removes the channel from the list at once, then persists the change through toggleFavorite. If
 * that fails, it sets an error message and calls reload so the list is rebuilt from its source.
 */
package app.channels

import app.model.LegacyStream
import app.result.Failure

suspend fun removeFavorite(viewModel: ChannelsViewModel, channelId: String) {
    val mutableStateFlow = viewModel.uiState
    while (true) {
        val value = mutableStateFlow.value
        val state = value
        val channels = state.channels
        val remaining = ArrayList<LegacyStream>()
        // The filter is rebuilt on every retry. For example, channels [a, b, c] with id b become
        // [a, c]. An unknown id copies the list unchanged.
        val it = channels.iterator()
        while (it.hasNext()) {
            val next = it.next()
            if (next.id != channelId) {
                remaining.add(next)
            }
        }
        if (mutableStateFlow.compareAndSet(value, state.copy(channels = remaining))) {
            // Reached only once, after a successful compareAndSet, so the repository call is never
            // repeated by the retry loop.
            val result = viewModel.favoritesRepository.toggleFavorite(channelId)
            if (result is Failure) {
                while (true) {
                    val current = mutableStateFlow.value
                    var message = result.error.message
                    if (message == null) {
                        message = "Failed to remove favorite"
                    }
                    if (mutableStateFlow.compareAndSet(current, current.copy(error = message))) {
                        viewModel.reload()
                        break
                    }
                }
            }
            return
        }
    }
}
