/*
 * Flips a channel's favorite flag in the UI state first, then saves the toggle, and flips the flag
 * back with a message if saving fails.
 */
package app.channels

import app.result.Failure
import kotlinx.coroutines.flow.update

class FavoriteToggler(private val store: ChannelViewModelBase, private val channelId: String) {
    suspend operator fun invoke() {
        store.uiState.update { currentState ->
            currentState.copy(channels = currentState.channels.map { if (it.id == channelId) it.copy(isFavorite = !it.isFavorite) else it })
        }
        val result = store.favoritesRepository.toggleFavorite(channelId)
        if (result is Failure) {
            // Flipping a second time restores the original value; a fixed fallback text is shown
            // when the error carries no message.
            store.uiState.update { currentState ->
                currentState.copy(channels = currentState.channels.map { if (it.id == channelId) it.copy(isFavorite = !it.isFavorite) else it }, message = result.error.message ?: "Failed to update favorite")
            }
        }
    }
}
