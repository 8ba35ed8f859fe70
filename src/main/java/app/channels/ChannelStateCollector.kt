/*
 * A flow collector that routes each emitted value into the search view model according to kind:
 * loaded recent searches go into uiState, each query restarts the search coroutine, and search
 * outcomes either replace the result list or set an error message. Every uiState write uses a
 * compare-and-set retry loop, so a write made by another coroutine in between is not overwritten.
 */
package app.channels

import androidx.lifecycle.viewModelScope
import app.models.toMinimal
import app.result.Failure
import app.result.LoadResult
import app.result.Success
import com.galvatix.iptv.data.source.local.entity.ChannelEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

// kind 0: recent searches, 1: search queries, otherwise: search results paired with favorites
class ChannelStateCollector(
    val viewModel: ChannelSearchViewModel,
    val kind: Int,
) : FlowCollector<Any?> {
    /**
     * The casts are unchecked, so the flow feeding this collector must emit the type its kind
     * expects, or emit throws a ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            // A Failure is ignored, so the previous recent searches stay on screen.
            0 -> {
                val result = value as LoadResult<*>
                when (result) {
                    is Success -> {
                        val mutableStateFlow = viewModel.uiState
                        // Read, copy, then compareAndSet. If another writer changed the value in
                        // between, compareAndSet returns false and the copy is rebuilt from the
                        // newer value.
                        while (true) {
                            val current = mutableStateFlow.value
                            if (mutableStateFlow.compareAndSet(
                                    current,
                                    current.copy(recentSearches = result.data as List<String>)
                                )
                            ) {
                                break
                            }
                        }
                    }

                    is Failure -> Unit
                }
            }
            1 -> {
                val query = value as String
                // Cancelling the previous job before launching means typing "ne" then "new"
                // abandons the "ne" search, so its results are not written.
                val job = viewModel.searchJob
                if (job != null) {
                    job.cancel()
                }
                viewModel.searchJob = viewModel.viewModelScope.launch {
                    viewModel.search(query)
                }
            }
            else -> {
                // Only the pair's first element, a LoadResult, is read here.
                val pair = value as Pair<*, *>
                val result = pair.first as LoadResult<*>
                if (result is Success) {
                    val mutableStateFlow = viewModel.uiState
                    while (true) {
                        val current = mutableStateFlow.value
                        // Each entity is mapped with a null second argument and reduced with
                        // toMinimal. A success also clears any earlier error message.
                        val channels = result.data as List<*>
                        if (mutableStateFlow.compareAndSet(
                                current,
                                current.copy(searchResults = channels.map { viewModel.channelUiMapper.map(it as ChannelEntity, null).toMinimal() }, errorMessage = null)
                            )
                        ) {
                            break
                        }
                    }
                } else if (result is Failure) {
                    val mutableStateFlow = viewModel.uiState
                    while (true) {
                        val current = mutableStateFlow.value
                        // An exception without a message falls back to the fixed text.
                        var message = result.error.message
                        if (message == null) {
                            message = "Search failed"
                        }
                        if (mutableStateFlow.compareAndSet(current, current.copy(errorMessage = message))) {
                            break
                        }
                    }
                }
            }
        }
    }
}
