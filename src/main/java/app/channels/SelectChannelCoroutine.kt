/*
 * Flips the channel's favorite flag in the list before persisting it, and flips it back if the
 * repository call fails. Only after a successful call is currentChannel flipped as well, and only
 * when its id matches.
 */
package app.channels

import app.result.Failure

suspend fun selectChannel(viewModel: ChannelViewModel, channelId: String) {
    val mutableStateFlow = viewModel.state
    // Flip the favorite flag in the list first, then persist it
    while (true) {
        val value = mutableStateFlow.value
        val favorites = value.channels.map {
            if (it.id == channelId) it.copy(isFavorite = !it.isFavorite) else it
        }
        if (mutableStateFlow.compareAndSet(value, value.copy(channels = favorites))) {
            break
        }
    }
    val result = viewModel.favoritesRepository.toggleFavorite(channelId)
    if (result is Failure) {
        // Persisting failed: flip the flag in the list back
        while (true) {
            val value = mutableStateFlow.value
            val favorites = value.channels.map {
                // Flipping again restores the value the first loop changed: false becomes true and
                // then false again.
                if (it.id == channelId) it.copy(isFavorite = !it.isFavorite) else it
            }
            if (mutableStateFlow.compareAndSet(value, value.copy(channels = favorites))) {
                break
            }
        }
    } else {
        // A null currentChannel never matches a non-null channelId, so nothing more changes.
        val legacyStream = mutableStateFlow.value.currentChannel
        if (channelId == legacyStream?.id) {
            while (true) {
                val value = mutableStateFlow.value
                var state = value
                val current = state.currentChannel
                // If currentChannel became null after the id check, the state is stored unchanged
                // and the loop ends.
                if (current != null) {
                    state = state.copy(currentChannel = current.copy(isFavorite = !current.isFavorite))
                }
                if (mutableStateFlow.compareAndSet(value, state)) {
                    break
                }
            }
        }
    }
}
