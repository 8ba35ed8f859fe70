package app.channels.model

import com.galvatix.iptv.data.source.local.entity.ChannelHealthEntity

/** The player's channels are the ones home shows. */
typealias ChannelItem = app.ui.ChannelItem

/** A channel's stream as its last health check or playback found it. */
enum class StreamStatus { ONLINE, OFFLINE, UNKNOWN }

/** What the player shows: its channels, the current one with its programme, the sleep timer and the error state. */
data class SettingsState(
    val channels: List<ChannelItem> = emptyList(),
    /** The favourite channels' ids, as the favourites repository lists them. */
    val epgChannels: List<String> = emptyList(),
    val recentChannels: List<ChannelItem> = emptyList(),
    val groupChannels: List<ChannelItem> = emptyList(),
    val searchResults: List<ChannelItem> = emptyList(),
    val suggestions: List<ChannelItem> = emptyList(),
    val searchLoading: Boolean = false,
    val epgLookup: Map<String, Pair<EpgProgram?, EpgProgram?>> = emptyMap(),
    val currentChannel: ChannelItem? = null,
    val currentProgram: EpgProgram? = null,
    val channelHealth: ChannelHealthEntity? = null,
    val showChannelInfo: Boolean = false,
    /** Counts OK and INFO: each shows the banner for the whole timeout again. */
    val infoShows: Int = 0,
    val epgSheetVisible: Boolean = false,
    val timeRangeStart: Long = 0L,
    val timeRangeEnd: Long = 0L,
    val resumePosition: Long? = null,
    val isBuffering: Boolean = false,
    val playerError: Boolean = false,
    val errorTitle: String? = null,
    val errorDetail: String? = null,
    val playerErrorCountdown: Int = 0,
    val showReviveOffer: Boolean = false,
    val isFavoriteLoading: Boolean = false,
    val sleepTimerMinutes: Int? = null,
    val sleepTimerRemainingSeconds: Int? = null,
    val sleepTimerExpired: Boolean = false,
    val showSleepTimerDialog: Boolean = false,
    val verticalKeyAction: String = "zap",
    val horizontalKeyAction: String = "menu",
    val longPressAction: String = "favorite",
    val isLoading: Boolean = false,
    /** Playback runs: the player plays or buffers to play. */
    val isPlaying: Boolean = false,
    val wasResumed: Boolean = false,
    /** Where the stream was opened from, as the play report names it. */
    val source: String = "live",
    val error: String? = null,
    val showMultiViewDialog: Boolean = false,
    val pendingMultiviewLayoutMode: Int = 0,
    val multiViewConfirmed: Boolean = false,
    val showOnReplaySuggestionModal: Boolean = false,
    val pendingToggleExcludeUrl: String? = null,
    val alwaysShowProgramBar: Boolean = false,
    val infoBarTimeoutSeconds: Int = 4,
    val progressTotal: Long = 0L,
    val progressCurrent: Long = 0L,
    val epgIds: List<String> = emptyList(),
    val selectedChannels: List<ChannelItem> = emptyList(),
    val showPinDialog: Boolean = false,
    /** The current channel's programmes of today, as EpgListLoader reads them. */
    val epgEntries: List<EpgProgram> = emptyList(),
    val epgLoading: Boolean = false,
    /** The current channel's next programme and how often the now-playing one changed (RetryFetchLambda). */
    val nextProgram: EpgProgram? = null,
    val epgRetryCount: Int = 0,
    /** The stream loaders' fields (ChannelEventCollector, ChannelFlowCombiner, ChannelSelectionCollector): the loaded channel, its loads, playback and position. */
    val item: ChannelItem? = null,
    val channelId: String? = null,
    val channelLoading: Boolean = false,
    val loading: Boolean = false,
    val switching: Boolean = false,
    val retryAvailable: Boolean = false,
    val playbackStarted: Boolean = false,
    val channelIndex: Map<String, Pair<EpgProgram?, EpgProgram?>> = emptyMap(),
    val positionMs: Long = 0L,
    val durationMs: Long = 0L,
    /** The player's menu and settings panel open, as GestureOverlay's info hint reads them. */
    val isMenuOpen: Boolean = false,
    val isSettingsOpen: Boolean = false,
    /** The connection's status text, which AnimatedControlsLambda shows. */
    val status: String? = null,
) {
    /** The playback snapshot's position and duration, as PlaybackPositionUpdater reads them. */
    val position: Long get() = positionMs
    val duration: Long get() = durationMs
    /** The names GestureOverlay reads: the info banner asked for, the playing channel, the channel panel (the guide sheet) open. */
    val showInfo: Boolean get() = showChannelInfo
    val channel: ChannelItem? get() = currentChannel
    val isChannelListOpen: Boolean get() = epgSheetVisible

    /** The remote's keys act on the guide sheet while it shows. */
    val epgVisible: Boolean get() = epgSheetVisible
}
