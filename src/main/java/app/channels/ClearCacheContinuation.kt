/*
 * Clears the cache preferences and the EPG cache for MainViewModel and reports progress through
 * _uiState. It sets isClearingCaches first and clears the EPG cache on the EPG repository's own
 * dispatcher. A success then shows cacheCleared for three seconds and notifies the channel
 * repository, while a failure records an error message. The casts require epgRepository to be an
 * EpgSyncRepository and channelRepository.repository a ChannelRepository; otherwise they throw.
 */
package app.channels

import app.channels.load.ChannelRepository
import app.channels.load.EpgSyncRepository
import app.result.LoadResult as OperationResult
import app.channels.load.clearCache
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun MainViewModel.clearCache(): Unit = coroutineScope {
    _uiState.update {
        it.copy(
            isClearingCaches = true,
            cacheCleared = false
        )
    }
    // The result is held until after the EPG clear, so both caches are cleared before the outcome
    // is shown.
    val result = cachePrefs.clear()
    // The EPG cache is cleared whatever the outcome of the preference clear
    withContext((epgRepository as EpgSyncRepository).ioDispatcher) {
        (epgRepository as EpgSyncRepository).clearCache()
    }
    when (result) {
        is OperationResult.Success -> {
            _uiState.update {
                it.copy(
                    isClearingCaches = false,
                    cacheCleared = true
                )
            }
            (channelRepository.repository as ChannelRepository).onCacheCleared()
            // cacheCleared stays true for 3000 ms and then resets. Because of this suspension,
            // clearCache does not return until the reset.
            delay(3000L)
            _uiState.update {
                it.copy(
                    cacheCleared = false
                )
            }
        }
        is OperationResult.Failure -> {
            _uiState.update {
                // A failure whose exception has a null message falls back to a fixed text.
                val errorMsg = result.exception.message ?: "Failed to clear cache"
                it.copy(
                    isClearingCaches = false,
                    error = errorMsg
                )
            }
        }
        else -> {}
    }
}
