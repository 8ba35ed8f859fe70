/*
 * Persists the favorite toggle for the channel. Only on failure does it flip currentChannel's
 * flag; this function never flips the flag before the call.
 */
package app.channels

import app.result.Failure

suspend fun toggleFavorite(viewModel: ChannelViewModel, channelId: String) {
    val mutableStateFlow = viewModel.state
    val result = viewModel.favoritesRepository.toggleFavorite(channelId)
    if (result is Failure) {
        // The request failed: flip the current channel's favorite flag back
        while (true) {
            val value = mutableStateFlow.value
            var state = value
            val legacyStream = state.currentChannel
            // The flag is flipped on whatever currentChannel holds; its id is not compared with
            // channelId.
            if (legacyStream != null) {
                state = state.copy(currentChannel = legacyStream.copy(isFavorite = !legacyStream.isFavorite))
            }
            if (mutableStateFlow.compareAndSet(value, state)) {
                break
            }
        }
    }
}
