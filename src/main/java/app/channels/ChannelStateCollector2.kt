/*
 * Handles values from the player view model's flows according to the kind code. Kind 0 stores
 * savedTimeout, kinds 1 and 2 copy a setting into _state, and kind 3 applies a progress snapshot.
 * Any other code merges the loaded channels with the favorites and rebuilds the channel state.
 * Each value is cast to the type its kind expects, so a value of another type throws
 * ClassCastException.
 */
package app.channels

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import app.ui.ChannelItem
import app.ui.withEpgInfo
import progress.ProgressSnapshot
import app.result.Failure
import app.result.LoadResult
import app.result.Success

/** Collector for the player view model's flows; [kind] selects which flow's values are handled. */
internal class ChannelStateCollector2(
    private val viewModel: PlayerViewModel,
    private val kind: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val seconds = value as Int
                viewModel.savedTimeout = seconds
            }
            1 -> {
                val newState = value as Boolean
                viewModel._state.update { state ->
                    state.copy(alwaysShowProgramBar = newState)
                }
            }
            2 -> {
                val intValue = (value as Int)
                viewModel._state.update { state ->
                    state.copy(infoBarTimeoutSeconds = intValue)
                }
            }
            3 -> {
                val result = value as LoadResult<*>
                if (result is Success<*>) {
                    // A null snapshot or a Failure leaves the state untouched. A snapshot takes
                    // totalBytes as the new total and resets progressCurrent to 0.
                    val snapshot = result.data as ProgressSnapshot?
                    if (snapshot != null) {
                        viewModel._state.update { state ->
                            state.copy(
                                progressTotal = snapshot.totalBytes,
                                progressCurrent = 0L
                            )
                        }
                    }
                } else if (result is Failure) {
                    Unit
                }
            }
            else -> {
                // Expects a Pair of a channel LoadResult and a List<String> of favorites. A result
                // that is neither Success nor Failure changes nothing.
                val (channelResult, favoriteChannels) = value as Pair<*, *>
                if (channelResult is Success<*>) {
                    @Suppress("UNCHECKED_CAST")
                    val loadedList: List<ChannelItem> = viewModel.channelUiMapper
                        .mergeChannels(channelResult.data as List<ChannelItem>, favoriteChannels as List<String>)
                        .map { channel -> channel.withEpgInfo(viewModel.epgRepository) }
                    // Drops blank or missing EPG ids and removes repeats, keeping the order in
                    // which ids first appear; for example, ids "a", null, "a" and " " give ["a"].
                    val epgIds = loadedList.map { channel -> channel.epgChannelId.orEmpty() }
                        .filter { epgLookupTag -> !epgLookupTag.isBlank() }
                        .distinct()

                    viewModel._state.update { state ->
                        state.copy(
                            channels = loadedList,
                            epgIds = epgIds,
                            isLoading = false,
                            epgLookup = viewModel.buildLookupMap(loadedList),
                            // Keep only the selected channels that are still in the loaded list.
                            selectedChannels = state.selectedChannels.filter { selected ->
                                loadedList.any { channel -> channel.id == selected.id }
                            }
                        )
                    }

                    // Called only after the state holds the new channels, epgIds and lookup map.
                    viewModel.fetchEpg()
                    viewModel.scheduleNextUpdate()
                } else if (channelResult is Failure) {
                    // On failure only the loading flag clears; the previous channels, selection
                    // and EPG data stay.
                    viewModel._state.update { state ->
                        state.copy(isLoading = false)
                    }
                }
            }
        }
    }
}
