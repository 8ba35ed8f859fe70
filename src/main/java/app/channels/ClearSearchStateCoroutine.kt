/*
 * Clears the stored search history on the repository's dispatcher, then empties recentSearches. If
 * the clear throws, the list on screen is left as it was.
 */
package app.channels

import app.channels.load.ClearSearchHistory
import kotlinx.coroutines.withContext

suspend fun clearSearchState(viewModel: ChannelSearchViewModel) {
    val repository = viewModel.cacheRepository.repository
    withContext(repository.dispatcher) {
        ClearSearchHistory(repository)()
    }
    val mutableStateFlow = viewModel.uiState
    while (true) {
        val value = mutableStateFlow.value
        if (mutableStateFlow.compareAndSet(value, value.copy(recentSearches = emptyList()))) {
            return
        }
    }
}
