/*
 * Applies untyped loader results to PlayerViewModel state, with mode choosing how each value is
 * read. Channel load and switch results map the entry to an item, replace the channel info job and
 * hand the stream URL to playStream and probeStream; their failures store an error message. A
 * channel-list result is merged with categories, decorated, indexed and followed by fetchEpg and
 * scheduleNextUpdate. Each mode casts the value to the shape it expects, so a value of another
 * shape throws ClassCastException.
 */
package app.channels

import androidx.lifecycle.viewModelScope
import app.result.LoadResult
import app.channels.source.ChannelEntry
import app.channels.source.StreamStatus
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ChannelEventCollector(
    private val viewModel: PlayerViewModel,
    private val channelId: String?,
    private val mode: Int
) : FlowCollector<Any?> {
    // mode 0: channel loaded, 1: channel list loaded, otherwise: channel switched
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val result = value as LoadResult<*>
                if (result is LoadResult.Success) {
                    val entry = result.value as ChannelEntry
                    val item = viewModel.channelMapper.toItem(entry, StreamStatus.UNKNOWN, null)
                    viewModel.state.update {
                        it.copy(
                            item = item,
                            channelLoading = false,
                            error = null,
                            currentProgram = null,
                            nextProgram = null
                        )
                    }
                    viewModel.lastChannelLoadTime = System.currentTimeMillis()
                    // Cancelled first so channelInfoJob only ever refers to the job for the latest
                    // loaded channel.
                    viewModel.channelInfoJob?.cancel()
                    viewModel.channelInfoJob = viewModel.viewModelScope.launch {
                        ChannelInfoLambda(viewModel, channelId).invoke()
                    }
                    // Playback start is scheduled only when nothing has played yet and no
                    // playbackJob is running; a null or finished job counts as not running, and
                    // any pending start job is replaced.
                    if (!viewModel.state.value.playbackStarted) {
                        val playbackJob = viewModel.playbackJob
                        if (playbackJob == null || !playbackJob.isActive) {
                            viewModel.playbackStartJob?.cancel()
                            viewModel.playbackStartJob = viewModel.viewModelScope.launch {
                                PlaybackStartLambda(viewModel).invoke()
                            }
                        }
                    }
                    // A pending switch job is cancelled before the new stream is played and
                    // probed.
                    viewModel.switchJob?.cancel()
                    val streamUrl = entry.streamUrl
                    viewModel.playStream(streamUrl)
                    viewModel.probeStream(streamUrl)
                } else if (result is LoadResult.Failure) {
                    val message = result.error.message ?: "Failed to load channel"
                    viewModel.state.update {
                        it.copy(
                            channelLoading = false,
                            error = message
                        )
                    }
                }
            }
            1 -> {
                // Expects a Pair of the channels LoadResult and a plain category list; the
                // category side is cast without any result check.
                val (channelsResult, categoriesResult) = value as Pair<*, *>
                if (channelsResult is LoadResult.Success<*>) {
                    @Suppress("UNCHECKED_CAST")
                    val merged = viewModel.channelMapper.merge(
                        channelsResult.value as List<ChannelEntry>,
                        categoriesResult as List<ChannelCategory>
                    )
                    val mergedChannels = merged.map { viewModel.decorateChannel(it) }
                    // Existing EPG ids are kept only when a channel id was given and some are
                    // already set; otherwise they are rebuilt from the channels, e.g. ids "b", "",
                    // "a", "b" become ["a", "b"].
                    val defaultEpgIds =
                        if (channelId != null && viewModel.state.value.epgIds.isNotEmpty()) {
                            viewModel.state.value.epgIds
                        } else {
                            mergedChannels.map { it.epgId }.filter { !it.isBlank() }.distinct().sorted()
                        }
                    viewModel.state.update { state ->
                        state.copy(
                            channels = mergedChannels,
                            epgIds = defaultEpgIds,
                            loading = false,
                            channelIndex = viewModel.buildLookupMap(mergedChannels)
                        )
                    }
                    // Called after the state update, so the state already holds the new channels
                    // and epgIds.
                    viewModel.fetchEpg()
                    viewModel.scheduleNextUpdate()
                } else if (channelsResult is LoadResult.Failure) {
                    // A failed list load only clears loading; unlike the other modes it stores no
                    // error message.
                    viewModel.state.update { it.copy(loading = false) }
                }
            }
            else -> {
                val result = value as LoadResult<*>
                if (result is LoadResult.Success) {
                    val entry = result.value as ChannelEntry
                    // A switch resets position, duration and playbackStarted for the new stream
                    // and ends switching, but leaves error and channelLoading as they were.
                    viewModel.state.update {
                        it.copy(
                            item = viewModel.channelMapper.toItem(entry, StreamStatus.UNKNOWN, null),
                            positionMs = 0L,
                            durationMs = 0L,
                            playbackStarted = false,
                            switching = false,
                            currentProgram = null,
                            nextProgram = null
                        )
                    }
                    // Unlike mode 0, a switch does not set lastChannelLoadTime, start playback or
                    // cancel switchJob before playing.
                    viewModel.channelInfoJob?.cancel()
                    viewModel.channelInfoJob = viewModel.viewModelScope.launch {
                        ChannelInfoLambda(viewModel, channelId).invoke()
                    }
                    val streamUrl = entry.streamUrl
                    viewModel.playStream(streamUrl)
                    viewModel.probeStream(streamUrl)
                } else if (result is LoadResult.Failure) {
                    // The current item is kept and switching cleared, so the previous channel
                    // stays in state alongside the error.
                    val message = result.error.message ?: "Failed to switch channel"
                    viewModel.state.update {
                        it.copy(
                            error = message,
                            switching = false
                        )
                    }
                }
            }
        }
    }
}
