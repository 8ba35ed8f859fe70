package app.channels

import androidx.media3.common.Player
import app.channels.load.PlaybackPositionFlow
import app.channels.model.SettingsState
import app.channels.model.StreamStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runInterruptible
import okhttp3.Request

/** A row of the categories table, as ChannelEventCollector merges the channels with them. */
typealias ChannelCategory = com.galvatix.iptv.data.source.local.entity.CategoryEntity

/** The loaded channel's now and next programme (ChannelEventCollector): ChannelSwitchLoader for the item's EPG id. */
class ChannelInfoLambda(private val viewModel: PlayerViewModel, private val channelId: String?) {
    suspend operator fun invoke() {
        val item = viewModel.state.value.item ?: return
        ChannelSwitchLoader(viewModel, item.epgChannelId ?: channelId ?: return).run()
    }
}

/** Marks playback of the loaded channel started, from its saved position (ChannelEventCollector). */
class PlaybackStartLambda(private val viewModel: PlayerViewModel) {
    suspend operator fun invoke() {
        val id = viewModel.state.value.item?.id ?: return
        val saved = PlaybackPositionFlow(viewModel.savePlaybackPositionUseCase.repository, id)().first()
        viewModel.state.update { it.copy(playbackStarted = true, resumePosition = saved?.positionMs) }
    }
}

/** The stream probe timeoutCancelCoroutine bounds (TimeoutCancelCoroutine): the loaded item is online when its URL answers. */
suspend fun scanTaskCoroutine(scanner: ChannelViewModel, url: String, settings: SettingsState) {
    val request = Request.Builder().url(url).header("Range", "bytes=0-1023").build()
    val online = runInterruptible(Dispatchers.IO) {
        runCatching { scanner.playerFactory.okHttpClient.newCall(request).execute().use { it.isSuccessful } }.getOrDefault(false)
    }
    val status = if (online) StreamStatus.ONLINE else StreamStatus.OFFLINE
    scanner.state.update { s -> if (s.item?.id == settings.item?.id) s.copy(item = s.item?.copy(streamStatus = status)) else s }
}

/** The player's playback state (Player.STATE_*), as UpdateStateObserver collects it. */
class PlaybackStateHolder {
    val stateFlow = MutableStateFlow(Player.STATE_IDLE)
}

/** Mirrors the playback state into the player's state: buffering while it buffers (UpdateStateObserver, kind 2). */
class PlayerStateCollector(private val viewModel: PlayerViewModel, private val kind: Int) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        viewModel.state.update { it.copy(isBuffering = value == Player.STATE_BUFFERING) }
    }
}
