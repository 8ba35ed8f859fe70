/*
 * Holds the player screen's state in one MutableStateFlow of SettingsState and changes it only
 * through copy-on-update, so the UI and helper classes read whole snapshots. At construction it
 * starts collectors that map the channel list into state, marking channels whose health row is
 * OFFLINE, along with the guide channels and the recents. It then adds now/next programmes to the
 * channels and schedules the next refresh at the earliest programme end. Most actions, such as
 * loading, switching, zapping, errors and the sleep timer, cancel their earlier job of the same
 * kind before launching a new one, so a newer request replaces an older one. Several members are
 * exposed so that helper classes taking this view model can read and update its state.
 */
package app.channels

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.channels.load.SettingsRepository
import app.channels.mapper.ChannelUiMapper
import app.channels.model.ChannelItem
import app.ui.withEpgInfo
import app.channels.model.EpgProgram
import app.channels.model.SettingsState
import app.channels.model.StreamStatus
import app.data.dao.ChannelHealthDao
import app.data.dao.CategoryDao
import app.epg.EpgRepository
import app.health.AnalyticsHelper
import app.health.ThumbnailStore
import app.stream.PlayerFactory
import domain.usecase.ChannelFlowUseCase
import domain.usecase.ChannelStatusUpdateUseCase
import domain.usecase.FavoriteFlowUseCase
import domain.usecase.RepositoryCallUseCase
import domain.usecase.SavePlaybackPositionUseCase
import app.channels.load.PlaybackPositionFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * channelRepository, favoriteRepository and recentRepository share one type. Here
 * channelRepository and recentRepository are invoked as flows, channelRepository also serves
 * refresh, getById and getByEpgChannelId, and favoriteRepository serves toggle.
 */
class PlayerViewModel(
    val appContext: Context,
    internal val channelRepository: ChannelFlowUseCase,
    internal val favoriteRepository: ChannelFlowUseCase,
    private val recentRepository: ChannelFlowUseCase,
    internal val categoryRepository: RepositoryCallUseCase,
    private val groupRepository: FavoriteFlowUseCase,
    private val epgCacheRepository: RepositoryCallUseCase,
    val streamRepository: ChannelStatusUpdateUseCase,
    val streamHealthRepository: ChannelStatusUpdateUseCase,
    internal val channelUiMapper: ChannelUiMapper,
    val channelHealthDao: ChannelHealthDao,
    internal val thumbnailExtractor: ThumbnailStore,
    val epgRepository: EpgRepository,
    private val programRepository: RepositoryCallUseCase,
    private val analyticsHelper: AnalyticsHelper,
    val userPreferencesRepository: SettingsRepository,
    val playerFactory: PlayerFactory,
    val savePlaybackPositionUseCase: SavePlaybackPositionUseCase
) : ViewModel() {

    /**
     * _state is internal so that helpers in the module can write it, while uiState is the
     * read-only view of the same values.
     */
    internal val _state = MutableStateFlow(SettingsState())
    val uiState: StateFlow<SettingsState> = _state.asStateFlow()
    /** The state as the player's helpers update it. */
    val state: MutableStateFlow<SettingsState> get() = _state

    /** The favourites, as the favourite helpers toggle them. */
    val favoritesRepository: RepositoryCallUseCase get() = favoriteRepository.favorites

    /** The application context, as the error helpers read it. */
    val context: Context get() = appContext

    /**
     * Epoch millis when watching the current channel began. A value of 0 means nothing is being
     * timed, and reportWatchTime resets it to 0 after it reports.
     */
    private var watchStartTime = 0L
    /**
     * Minutes that onVisibilityChanged applies as the sleep timer when no timer was set during
     * this visit. A value of 0 or less applies nothing.
     */
    internal var savedTimeout = 0
    /**
     * Set by every setSleepTimer call, including one that clears the timer. cancelPendingLoads
     * clears it so that savedTimeout can apply again.
     */
    private var sleepTimerSet = false

    /**
     * Each job field holds the latest coroutine of one kind, and its owner cancels it before
     * replacing it. onCleared cancels most of them.
     */
    private var searchJob: Job? = null

    private var statsJob: Job? = null

    private var tickerJob: Job? = null
    private var epgJob: Job? = null
    private var queryJob: Job? = null
    internal var refreshJob: Job? = null
    internal var retryJob: Job? = null
    private var detailJob: Job? = null
    /**
     * Shared by loadChannel and switchChannel, so whichever of the two was called later determines
     * the current channel.
     */
    private var channelLoadJob: Job? = null
    private var scheduleJob: Job? = null
    private var autoRefreshJob: Job? = null
    private var suggestJob: Job? = null
    internal var switchJob: Job? = null
    private var sleepTimerJob: Job? = null
    private var reloadJob: Job? = null
    private var filterJob: Job? = null
    private var progressJob: Job? = null

    internal var lastUpdateTime = 0L

    /** When a remote key last reached the player. */
    var lastInteractionTime = 0L

    /**
     * The channel whose health row detailJob last stored. It is cleared on load and switch so that
     * the next visible EPG sheet fetches health again.
     */
    internal var currentChannelId: String? = null

    init {
        // combine emits again when either the channel list or the health table changes, so a
        // health change re-maps the whole list.
        viewModelScope.launch {
            // collectLatest drops mapping and enrichment for an emission once a newer list
            // arrives.
            // A channel whose health row says OFFLINE carries it, so that zapping skips it (getSiblingChannels).
            channelRepository().combine(channelHealthDao.observeHealth()) { all, health -> all to health.filter { it.status == "OFFLINE" }.map { it.channelId } }
                .collectLatest { (allChannels, offline) ->
                    _state.update { s -> s.copy(channels = channelUiMapper(allChannels).map { if (it.id in offline) it.copy(streamStatus = StreamStatus.OFFLINE) else it }) }
                    // Runs after the list is replaced, so the freshly mapped items get now/next
                    // info and the lookup map matches the new list.
                    enrichChannels()
                }
        }

        viewModelScope.launch {
            // Guide channels are stored as emitted, with no mapping.
            epgCacheRepository().collectLatest { channels ->
                _state.update { s -> s.copy(epgChannels = channels) }
            }
        }

        viewModelScope.launch {
            // Each emission overwrites recentChannels, including the reordering switchChannel
            // writes locally.
            recentRepository().collectLatest { recents ->
                _state.update { s -> s.copy(recentChannels = channelUiMapper(recents)) }
            }
        }

        // Enriches whatever channels the state holds at construction and starts the schedule
        // without waiting for the first list emission.
        viewModelScope.launch {
            enrichChannels()
        }

        // The settings' key actions reach the player's keys.
        viewModelScope.launch { CombinedPlaylistJob(this@PlayerViewModel)() }
        // The settings' default sleep timer and programme bar.
        viewModelScope.launch { ChannelListJob(this@PlayerViewModel)() }
        viewModelScope.launch { FavoriteFlowJob(this@PlayerViewModel)() }

        lastUpdateTime = System.currentTimeMillis()
    }

    /**
     * A blank or null query returns before anything is cancelled, leaving searchResults and any
     * running search untouched. Otherwise programRepository's result replaces searchResults.
     */
    private fun searchChannels(query: String?) {
        if (query.isNullOrBlank()) return
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            val results = programRepository(query)
            _state.update { it.copy(searchResults = results) }
        }
    }

    /**
     * Remaining seconds of 0 and the expired flag are the state the sleep countdown ends in. The
     * refresh runs in reloadJob, which both setSleepTimer and cancelPendingLoads cancel.
     */
    internal fun reloadChannels() {
        _state.update { it.copy(sleepTimerRemainingSeconds = 0, sleepTimerExpired = true) }
        reloadJob?.cancel()
        reloadJob = viewModelScope.launch { channelRepository.refresh() }
    }

    /**
     * The list and its lookup map are built in one update from the same snapshot.
     * MutableStateFlow.update may rerun this lambda if another write races it, repeating the
     * now/next lookups.
     */
    internal fun enrichChannels() {
        _state.update { s ->
            val enriched = s.channels.map { it.withEpgInfo() }
            s.copy(
                channels = enriched,
                epgLookup = buildLookupMap(enriched)
            )
        }
        // Rescheduling after every enrichment keeps exactly one timer, aimed at the new earliest
        // end time.
        scheduleNextUpdate()
    }

    /**
     * Keys are epgChannelId trimmed and lowercased, blank or null ids are dropped, and duplicates
     * are queried once. Ids with no now/next get no entry. For example, " News1 ", "news1" and ""
     * give the single key "news1".
     */
    internal fun buildLookupMap(list: List<ChannelItem>): Map<String, Pair<EpgProgram?, EpgProgram?>> {
        return list
            .mapNotNull { it.epgChannelId?.trim()?.lowercase()?.takeIf(String::isNotEmpty) }
            .distinct()
            .mapNotNull { id -> epgRepository.getNowAndNext(id)?.let { id to it } }
            .toMap()
    }

    /**
     * Cancels the sleep timer and any reload it triggered, then clears every sleep-timer field so
     * no countdown or dialog remains.
     */
    fun cancelPendingLoads() {
        sleepTimerJob?.cancel()
        // The next player visit starts the settings' default timer again.
        sleepTimerSet = false
        reloadJob?.cancel()
        lastUpdateTime = System.currentTimeMillis()
        _state.update {
            it.copy(
                sleepTimerMinutes = null,
                sleepTimerRemainingSeconds = null,
                sleepTimerExpired = false,
                showSleepTimerDialog = false
            )
        }
    }

    /** The now/next of the stored guide, as home's channels carry it too. */
    private fun ChannelItem.withEpgInfo(): ChannelItem = withEpgInfo(epgRepository)

    /**
     * Starts a ChannelRefresher only when none is active, so repeated calls while the sheet is
     * shown do not stack refreshes. A finished or cancelled job lets the next call start a new
     * one.
     */
    internal fun fetchEpg() {
        if (autoRefreshJob?.isActive != true) {
            autoRefreshJob = viewModelScope.launch { ChannelRefresher(this@PlayerViewModel).run() }
        }
    }

    /**
     * Cancels any earlier match first. Blank input clears the suggestions and the loading flag
     * immediately.
     */
    private fun updateSuggestions(query: String?) {
        suggestJob?.cancel()
        if (query.isNullOrBlank()) {
            _state.update { it.copy(suggestions = emptyList(), searchLoading = false) }
            return
        }
        suggestJob = viewModelScope.launch {
            _state.update { it.copy(searchLoading = true) }
            // Case-insensitive substring match on names in the state at launch time. For example,
            // "new" matches "World News".
            val matches = _state.value.channels.filter { it.name.contains(query, ignoreCase = true) }
            _state.update { it.copy(suggestions = matches, searchLoading = false) }
        }
    }

    /**
     * The id is tried as a channel id, then as a guide channel id. If neither finds a channel,
     * state is left as it was, including any player error.
     */
    fun loadChannel(channelId: String, resume: Boolean = true) {
        // The outgoing channel's watch time is reported before anything changes, while it is still
        // currentChannel.
        reportWatchTime()
        detailJob?.cancel()
        // Clearing it makes onVisibilityChanged fetch health again for whatever channel ends up
        // loaded.
        currentChannelId = null
        channelLoadJob?.cancel()
        channelLoadJob = viewModelScope.launch {
            val channel = channelRepository.getById(channelId)
                ?: channelRepository.getByEpgChannelId(channelId)
                ?: return@launch

            val item = channelUiMapper.mapToItem(channel)
            // Playback resumes where the channel was left; a retry after an error starts it afresh.
            val saved = PlaybackPositionFlow(savePlaybackPositionUseCase.repository, channel.id)().first()?.takeIf { resume }
            _state.update { s ->
                s.copy(
                    currentChannel = item,
                    playerError = false,
                    resumePosition = saved?.positionMs
                )
            }

            // Timing starts only if none is running, so a reload of the same channel keeps its
            // clock. switchChannel restarts it unconditionally.
            if (watchStartTime == 0L) watchStartTime = System.currentTimeMillis()
            fetchEpgFor(item.group)
        }
    }

    /**
     * Fills groupChannels with the state's channels of the given group. Channel groups are
     * non-null strings, so a null group yields an empty list.
     */
    fun fetchEpgFor(group: String?) {
        filterJob?.cancel()
        queryJob?.cancel()
        queryJob = viewModelScope.launch {
            val groupChannels = _state.value.channels.filter { it.group == group }
            _state.update { s -> s.copy(groupChannels = groupChannels) }
        }
    }

    /**
     * The state is captured before launch, so the thumbnail reflects the call-time snapshot. With
     * no current channel, nothing is captured.
     */
    internal fun fetchChannelStats() {
        val state = _state.value
        val channelId = state.currentChannel?.id ?: return
        statsJob?.cancel()
        statsJob = viewModelScope.launch {
            thumbnailExtractor.capture(channelId, state)
        }
    }

    /**
     * Reports only when a channel is current, timing has started and at least one whole second
     * passed. Integer division turns 999 ms into 0, so nothing is reported or reset. The duration
     * itself is not sent, and name and group are cut to 100 characters.
     */
    fun reportWatchTime() {
        val ch = _state.value.currentChannel ?: return
        val startTime = watchStartTime.takeIf { it != 0L } ?: return
        val duration = (System.currentTimeMillis() - startTime) / 1000
        if (duration < 1) return
        analyticsHelper.trackChannelWatch(ch.name.take(100), ch.group.take(100))
        watchStartTime = 0L
    }

    /**
     * Wraps around: with siblings A, B, C and current C at index 2, the next is A. A current
     * missing from the list (index -1) also goes to A, and a single sibling means there is nothing
     * to zap to.
     */
    fun playNextChannel() {
        val current = _state.value.currentChannel ?: return
        val sibs = getSiblingChannels()
        if (sibs.size <= 1) return
        val index = sibs.indexOfFirst { it.id == current.id }
        val nextIdx = if (index < 0 || index >= sibs.size - 1) 0 else index + 1
        switchChannel(sibs[nextIdx].id)
    }

    /**
     * The order follows the state's channel list, which therefore is the zapping order.
     */
    internal fun getSiblingChannels(): List<ChannelItem> {
        val current = _state.value.currentChannel ?: return emptyList()

        // Same group; offline channels are skipped, except the current one
        return _state.value.channels.filter { channel ->
            channel.group == current.group &&
                    (channel.id == current.id || channel.streamStatus != StreamStatus.OFFLINE)
        }
    }

    fun handlePlaybackError(errorMessage: String) {
        val current = _state.value.currentChannel ?: return
        val channelId = current.id ?: return
        val channelName = _state.value.currentChannel?.name ?: ""
        val group = _state.value.currentChannel?.group ?: ""

        // Reporting before the error state ends the watch clock, so the retry's loadChannel starts
        // timing afresh.
        reportWatchTime()
        analyticsHelper.trackChannelError(channelName.take(100), group.take(100), errorMessage.take(100))

        // The error shows at once with a fixed title and empty detail. The resume point is
        // dropped.
        _state.update { s ->
            s.copy(
                epgSheetVisible = false,
                resumePosition = null,
                isBuffering = false,
                playerError = true,
                errorTitle = "Stream Unavailable",
                errorDetail = ""
            )
        }

        // Marking the channel offline makes getSiblingChannels skip it for next/previous; the check
        // also reports it dead and picks the error text.
        viewModelScope.launch {
            // The category is the repository channel's categoryId when it is found, otherwise the
            // UI group string.
            ChannelOfflineCheck(this@PlayerViewModel, channelId, errorMessage, channelRepository.getById(channelId)?.categoryId ?: group).run()
        }

        // Cancelling the older countdown keeps at most one retry pending when errors repeat.
        retryJob?.cancel()
        // Retries the same channel after the countdown; loadChannel clears playerError once it is found again.
        retryJob = viewModelScope.launch { RetryCountdown(this@PlayerViewModel)(); loadChannel(channelId, resume = false) }
    }

    /**
     * Wraps around: with current A at index 0 of A, B, C, the previous is C. A missing current
     * (index -1) also goes to C.
     */
    fun playPreviousChannel() {
        val current = _state.value.currentChannel ?: return
        val sibs = getSiblingChannels()
        if (sibs.size <= 1) return
        val index = sibs.indexOfFirst { it.id == current.id }
        val prevIdx = if (index <= 0) sibs.size - 1 else index - 1
        switchChannel(sibs[prevIdx].id)
    }

    override fun onCleared() {
        // Runs first, while the current channel is still in state.
        reportWatchTime()

        tickerJob?.cancel()
        tickerJob = null
        epgJob?.cancel()
        queryJob?.cancel()
        refreshJob?.cancel()
        retryJob?.cancel()
        detailJob?.cancel()
        searchJob?.cancel()
        switchJob?.cancel()
        suggestJob?.cancel()
        scheduleJob?.cancel()
        autoRefreshJob?.cancel()
        sleepTimerJob?.cancel()
        reloadJob?.cancel()
        progressJob?.cancel()

        // The last snapshot is used for a final thumbnail of the channel being left.
        val finalState = _state.value
        val finalChannel = finalState.currentChannel
        if (finalChannel != null) {
            val channelId = finalChannel.id ?: return
            // Runs outside viewModelScope so it survives the ViewModel being cleared
            val scopeJob = SupervisorJob()
            val scope = CoroutineScope(Dispatchers.IO + scopeJob)
            scope.launch {
                try {
                    thumbnailExtractor.capture(channelId, finalState)
                } finally {
                    // Cancelling the supervisor after the capture ends or fails leaves the ad-hoc
                    // scope with nothing running.
                    scopeJob.cancel()
                }
            }
        }
    }

    /** OK on the playing channel shows its info and programme again. */
    fun onSelect() { _state.update { it.copy(infoShows = it.infoShows + 1) }; refreshCurrentChannel() }

    fun hideEpg() {
        _state.update { it.copy(epgSheetVisible = false) }
    }

    /** A key after the sleep timer stopped playback starts it again. */
    fun resumePlayback() = setSleepTimer(null)

    /** Tunes a channel related to [channelId] when channel suggestions are enabled; no setting enables them here. */
    suspend fun maybeSelectRelatedChannelWhenLlmEnabled(channelId: String) {}

    /** A channel that keeps buffering is marked unresponsive and reported. */
    suspend fun markCurrentChannelUnresponsive(channelId: String) = UnresponsiveMarker(this, channelId).run()

    /** Hides the info banner after its delay. */
    suspend fun resetRefreshState() = DelayedStateReset(this).run()

    /**
     * refreshJob is the enrichment refreshCurrentChannel launched; cancelling it stops that
     * refresh along with the banner.
     */
    fun dismissStatus() {
        _state.update { it.copy(showChannelInfo = false) }
        refreshJob?.cancel()
    }

    /**
     * Waits until the earliest epgEndTime among channels, then re-enriches, which schedules again,
     * so now/next advances as programmes end. With no end times nothing is scheduled. For example,
     * an end 60 000 ms away waits 60 s, and an end already past gives a negative delay, which
     * kotlinx delay treats as no wait.
     */
    fun scheduleNextUpdate() {
        scheduleJob?.cancel()
        val nextEnd = _state.value.channels.mapNotNull { it.epgEndTime }.minOrNull() ?: return
        scheduleJob = viewModelScope.launch {
            delay(nextEnd - System.currentTimeMillis())
            enrichChannels()
        }
    }

    /**
     * Null, 0 or negative minutes clear the timer. For example, 30 minutes starts the countdown at
     * 1800 seconds. Any reload a previous timer started is cancelled either way.
     */
    fun setSleepTimer(minutes: Int?) {
        sleepTimerSet = true
        sleepTimerJob?.cancel()
        reloadJob?.cancel()
        if (minutes != null && minutes > 0) {
            _state.update {
                it.copy(
                    sleepTimerMinutes = minutes,
                    sleepTimerRemainingSeconds = minutes * 60,
                    sleepTimerExpired = false,
                    showSleepTimerDialog = false
                )
            }
            // Counts down (CountdownLambda) until reloadChannels marks the timer expired.
            sleepTimerJob = viewModelScope.launch { countdown(minutes) }
            return
        }
        _state.update {
            it.copy(
                sleepTimerMinutes = null,
                sleepTimerRemainingSeconds = null,
                sleepTimerExpired = false,
                showSleepTimerDialog = false
            )
        }
    }

    /**
     * Shows the info banner, refreshes groupChannels for the playing channel's group and
     * re-enriches inside refreshJob, which dismissStatus can cancel.
     */
    fun refreshCurrentChannel() {
        _state.update { s -> s.copy(showChannelInfo = true) }
        val ch = _state.value.currentChannel
        fetchEpgFor(ch?.group)
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch { enrichChannels() }
    }

    fun switchChannel(channelId: String) {
        // Choosing the channel already playing only hides the info banner.
        if (channelId == _state.value.currentChannel?.id) {
            dismissStatus()
            return
        }
        val current = _state.value.currentChannel
        // The outgoing channel moves to the front, and both it and the target are removed
        // elsewhere, keeping at most 3. For example, current B with recents A, B, C and target C
        // gives B, A.
        if (current != null) {
            _state.update { s ->
                s.copy(
                    recentChannels =
                    (listOf(current) + s.recentChannels.filter { it.id != current.id })
                        .filter { it.id != channelId }
                        .take(3)
                )
            }
        }
        reportWatchTime()

        // Pending switch, retry and detail work all belong to the outgoing channel.
        switchJob?.cancel()
        retryJob?.cancel()
        detailJob?.cancel()
        currentChannelId = null
        _state.update {
            it.copy(
                isBuffering = false,
                playerError = false,
                playerErrorCountdown = 0,
                showReviveOffer = false,
                isFavoriteLoading = false,
                currentProgram = null
            )
        }
        // currentChannel has not been replaced yet, so this captures the outgoing channel.
        fetchChannelStats()

        channelLoadJob?.cancel()
        channelLoadJob = viewModelScope.launch {
            // Only the channel id is looked up here, unlike loadChannel. An unknown id leaves the
            // outgoing channel in state with its error flags already cleared.
            val channel = channelRepository.getById(channelId) ?: return@launch
            // The resume point goes with the channel, so the player's tune, which follows both, starts the new one once.
            _state.update { it.copy(currentChannel = channelUiMapper.mapToItem(channel), resumePosition = null) }
            watchStartTime = System.currentTimeMillis()
        }
    }

    /**
     * Flips isFavorite in state before the repository call. The update re-checks currentChannel,
     * so a channel cleared in between leaves state alone.
     */
    fun toggleFavorite() {
        val ch = _state.value.currentChannel
        val channelId = ch?.id ?: return
        _state.update { s ->
            val currentChannel = s.currentChannel ?: return@update s
            s.copy(
                currentChannel = currentChannel.copy(isFavorite = !currentChannel.isFavorite)
            )
        }

        viewModelScope.launch { favoriteRepository.toggle(channelId) }
    }

    /**
     * Stores visibility and the guide grid's time range. When shown, it refreshes the EPG, loads
     * health for a new channel, applies the saved sleep timer once and enriches unless that is
     * already running. When hidden, it stops those jobs and captures a thumbnail.
     */
    fun onVisibilityChanged(gridStartLong: Long, gridEndLong: Long, visible: Boolean) {
        _state.update { s ->
            s.copy(
                epgSheetVisible = visible,
                timeRangeStart = gridStartLong,
                timeRangeEnd = gridEndLong
            )
        }

        if (visible) {
            tickerJob?.cancel()
            // fetchEpg only launches autoRefreshJob and returns, so tickerJob ends at once, and
            // cancelling it later does not stop that refresh.
            tickerJob = viewModelScope.launch { fetchEpg() }
            val channelId = _state.value.currentChannel?.id
            if (channelId != null && currentChannelId != channelId) {
                // Only reload details when the channel actually changed
                detailJob?.cancel()
                detailJob = viewModelScope.launch {
                    val health = channelHealthDao.getByChannelId(channelId)
                    _state.update { it.copy(channelHealth = health) }
                    // Set only after the health is stored, so a cancelled load is retried the next
                    // time the sheet shows.
                    currentChannelId = channelId
                }
            }
            if (!sleepTimerSet && savedTimeout > 0) setSleepTimer(savedTimeout)
            if (progressJob?.isActive != true) progressJob = viewModelScope.launch { enrichChannels() }
        } else {
            tickerJob?.cancel()
            tickerJob = null
            fetchChannelStats()
            detailJob?.cancel()
            progressJob?.cancel()
        }
    }

    // The stream loaders' members (ChannelEventCollector, ChannelFlowCombiner, ChannelFlowLoader,
    // PlaybackPositionUpdater, ResetChannelStateCoroutine, UpdateStateObserver).
    internal val channelMapper: ChannelUiMapper get() = channelUiMapper
    val channelFlowUseCase: ChannelFlowUseCase get() = channelRepository
    val favoriteFlowUseCase: SavePlaybackPositionUseCase get() = savePlaybackPositionUseCase
    val repositoryCallUseCase: SavePlaybackPositionUseCase get() = savePlaybackPositionUseCase
    /**
     * Created on first access from the health DAO's database.
     */
    val playerSettings: CategoryDao by lazy { CategoryDao(channelHealthDao.database) }
    val player = PlaybackStateHolder()
    var lastChannelLoadTime = 0L
    var channelInfoJob: Job? = null
    var playbackJob: Job? = null
    var playbackStartJob: Job? = null

    /** The channel with its now/next programme (ChannelEventCollector). */
    internal fun decorateChannel(item: ChannelItem): ChannelItem = item.withEpgInfo()

    /** The loaded item, with [url] as its stream, becomes the channel the player screen plays (ChannelEventCollector). */
    fun playStream(url: String) {
        // Only the loaded item's stream URL changes. With no loaded item, currentChannel stays as
        // it was.
        _state.update { s -> s.copy(currentChannel = s.item?.copy(streamUrl = url) ?: s.currentChannel) }
    }

    /** Probes [url] for at most 3 s on a scope of its own, which ends with the probe (ChannelEventCollector). */
    fun probeStream(url: String) {
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        // The probe receives its own scope and the state snapshot at launch time.
        scope.launch { timeoutCancelCoroutine(scope, this@PlayerViewModel, url, _state.value) }
    }
}
