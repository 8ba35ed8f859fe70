/*
 * Builds the EPG guide state: refresh reads the active stored channels, loadGuide fixes a 12-hour
 * window and resets the rows, and range loads then fill in programmes for the rows on screen.
 * Programmes are fetched per channel key on the repository's IO dispatcher, mapped by
 * GuideUiMapper and cached in programsByChannel, which is pruned to rows near the requested range.
 * Changes reach the UI only through uiStateFlow, whose channels field applyChannels rebuilds from
 * the filtered rows plus the cache. A Mutex keeps concurrent range loads from fetching and pruning
 * at once, and the filter and favourite ids decide which rows are listed.
 */
package app.channels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.channels.load.EpgSyncRepository
import app.channels.load.GroupedEntriesLoader
import app.channels.mapper.GuideUiMapper
import app.channels.model.GuideChannel
import app.channels.model.GuideDialog
import app.channels.model.GuideFilter
import app.channels.model.GuideUiState
import app.channels.model.Program
import domain.model.ChannelEntry
import app.data.dao.ChannelDao
import domain.usecase.RepositoryCallUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.time.Duration
import java.time.Instant

/** The EPG guide's view model: the channel rows, the favourites and the programmes of the window. */
class GuideViewModel(
    private val channelRepository: ChannelDao,
    internal val programRepository: RepositoryCallUseCase,
    private val guideRepository: EpgSyncRepository,
    private val guideUiMapper: GuideUiMapper,
) : ViewModel() {
    /**
     * Starts with isRefreshing true and both window ends at construction time; loadGuide replaces
     * these.
     */
    private val uiStateFlow =
        MutableStateFlow(
            GuideUiState(
                channels = emptyList(),
                visibleChannels = emptyList(),
                filter = GuideFilter.All,
                isLoading = false,
                windowStart = Instant.now(),
                windowEnd = Instant.now(),
                isRefreshing = true,
                error = null,
                dialog = GuideDialog.NONE,
                isLoaded = false,
            ),
        )
    val publicUiState: StateFlow<GuideUiState> = uiStateFlow.asStateFlow()

    /**
     * Every active stored channel in list order, each with no programmes; copies that carry cached
     * programmes go to the UI instead.
     */
    private var channels: List<GuideChannel> = emptyList()
    /**
     * Channel id to the key its programmes are fetched by; a null or blank key gives that row an
     * empty programme list.
     */
    private var channelNames: Map<String, String?> = emptyMap()
    /**
     * Favourite ids that the Favorites filter keeps; loadGuide reads a snapshot, then loadJob
     * keeps the set current.
     */
    internal var selectedIds: Set<String> = emptySet()
    private var filter: GuideFilter = GuideFilter.All
    private var windowStart: Instant = Instant.now()
    private var windowEnd: Instant = Instant.now()
    private var lastUpdated: Instant = Instant.now()
    /**
     * Programmes per channel id; a present key, even with an empty list, counts as loaded and is
     * not fetched again until pruned or cleared.
     */
    private val programsByChannel = HashMap<String, List<Program>>()
    private val loadMutex = Mutex()
    private var refreshJob: Job? = null
    /** The rows that showed last, whose programmes a reload of a later visit loads again. */
    private var shownRows = 0..10
    private var loadJob: Job? = null

    init {
        refresh()
    }

    private suspend fun loadGuide(channelList: List<ChannelEntry>) {
        // With no channels only the rows and the refreshing flag change; the window, filter and
        // cache keep their values.
        if (channelList.isEmpty()) {
            uiStateFlow.update { it.copy(channels = emptyList(), isRefreshing = false) }
            return
        }
        lastUpdated = Instant.now()
        // The guide window starts at the current half hour and spans 12 hours.
        val step = Duration.ofMinutes(30)
        val stepSeconds = step.seconds
        // Flooring epoch seconds to a multiple of 1800: 10:47:12 becomes 10:30:00, so the window
        // runs to 22:30:00.
        val start = Instant.ofEpochSecond((lastUpdated.epochSecond / stepSeconds) * stepSeconds)
        windowStart = start
        windowEnd = start.plus(Duration.ofHours(12))

        // Row numbers are 1-based positions in the list, separate from each channel's own number.
        channels =
            channelList.mapIndexed { index, channel ->
                GuideChannel(
                    channelId = channel.id,
                    channelName = channel.name,
                    number = index + 1,
                    channelNumber = channel.number,
                    category = channel.category,
                    programs = emptyList(),
                    loaded = false,
                )
            }
        channelNames = channelList.associate { it.id to it.favoriteId }
        selectedIds = fetchFavoriteIds()
        // A visit after the first keeps its tab, unless the category has gone.
        if ((filter as? GuideFilter.Category)?.let { f -> channelList.none { it.category.equals(f.name, true) } } == true) filter = GuideFilter.All
        // The window may have moved, so every programme list cached for the old window is dropped.
        programsByChannel.clear()
        // Distinct non-blank categories in first-seen order: News, blank, Sport, News gives News,
        // Sport.
        val visibleInitial = channelList.map { it.category }.filter { it.isNotBlank() }.distinct()
        // isLoaded below is false as soon as any entry has a non-blank favoriteId.
        val shouldPlaceholder = channelList.any { !it.favoriteId.isNullOrBlank() }
        uiStateFlow.update {
            it.copy(
                visibleChannels = visibleInitial,
                filter = filter,
                isLoading = selectedIds.isNotEmpty(),
                windowStart = windowStart,
                windowEnd = windowEnd,
                isRefreshing = false,
                error = null,
                dialog = GuideDialog.NONE,
                isLoaded = !shouldPlaceholder,
            )
        }

        // Loads the rows around those that showed last, 0..30 inclusive at first, clamped to the list size.
        ChannelRangeLoader(this, shownRows.first, shownRows.last).load()
        // Cancelling first leaves only one collector writing selectedIds; a new emission changes
        // that set but republishes no state by itself.
        loadJob?.cancel()
        loadJob =
            viewModelScope.launch {
                programRepository.getFavoriteIds().collect { ids -> selectedIds = ids.toSet() }
            }
    }

    internal suspend fun loadVisibleRange(
        firstVisible: Int,
        lastVisible: Int,
    ) {
        // The rows the current filter keeps, in channel order; the indices from the UI refer to
        // this list.
        val source =
            when (val current = filter) {
                is GuideFilter.All -> channels
                is GuideFilter.Favorites -> channels.filter { selectedIds.contains(it.channelId) }
                is GuideFilter.Category -> channels.filter { it.category.equals(current.name, ignoreCase = true) }
            }
        // An empty list has to return here, because coerceIn below would throw when lastIndex is
        // -1.
        if (source.isEmpty()) {
            applyChannels(source)
            return
        }
        // Clamped to the list: with 5 rows, a request for 0..10 becomes 0..4.
        val start = firstVisible.coerceIn(0, source.lastIndex)
        val end = lastVisible.coerceIn(0, source.lastIndex)
        // Only rows in range that have no cache entry are fetched.
        val missingIds =
            (start..end)
                .map { source[it].channelId }
                .filter { id -> !programsByChannel.containsKey(id) }
        val buffer = 120
        loadMutex.withLock {
            if (missingIds.isNotEmpty()) {
                // Null or blank keys are dropped, so when none remain no repository call is made.
                val keys = missingIds.mapNotNull { channelNames[it] }.filter { it.isNotBlank() }.toList()
                val grouped =
                    if (keys.isEmpty()) {
                        emptyMap()
                    } else {
                        withContext(guideRepository.ioDispatcher) {
                            GroupedEntriesLoader(guideRepository, keys, windowEnd, windowStart).load()
                        }
                    }
                // Each missing id gets an entry, empty when nothing was found for its key, so it
                // is not requested again.
                missingIds.forEach { channelId ->
                    val name = channelNames[channelId]
                    programsByChannel[channelId] = guideUiMapper.map(name?.let { grouped[it] }.orEmpty(), lastUpdated)
                }
            }
            // Keep cached programs only for channels near the requested range.
            val keepStart = (start - buffer).coerceAtLeast(0)
            // With a buffer of 120, a request for rows 200..210 keeps rows 80..330, clamped to the
            // list.
            val keepEnd = (end + buffer).coerceAtMost(source.lastIndex)
            // Evicted rows are fetched again when they come back into range.
            programsByChannel.keys.retainAll((keepStart..keepEnd).mapTo(HashSet()) { source[it].channelId })
        }
        applyChannels(source)
    }

    /**
     * first() takes only the current emission of the favourites flow.
     */
    private suspend fun fetchFavoriteIds(): Set<String> = programRepository.getFavoriteIds().first().toSet()

    /** Lists the channels that [filter] keeps, from the first one. */
    fun selectFilter(filter: GuideFilter) {
        // Stored before the launch so that the loader reads the new filter.
        this.filter = filter
        uiStateFlow.update { it.copy(filter = filter) }
        viewModelScope.launch { InitialChannelLoader(this@GuideViewModel).load() }
    }

    /** Loads the programmes of the rows around those that show. */
    fun onVisibleRangeChanged(first: Int, last: Int) {
        // Remembered so the next loadGuide requests these rows again instead of the initial 0..10.
        shownRows = first..last
        // Each call launches its own load without cancelling earlier ones; loadMutex serialises
        // their fetches.
        viewModelScope.launch { ChannelRangeLoader(this@GuideViewModel, first, last).load() }
    }

    fun refresh() {
        // Only the latest refresh keeps running; init calls this, so construction starts loading.
        refreshJob?.cancel()
        refreshJob =
            viewModelScope.launch {
                // The stored channels; the EPG id of each is the key of its programmes.
                loadGuide(channelRepository.getAllChannels().filter { it.isActive }
                    .map { ChannelEntry(it.id, it.name, null, it.groupTitle.orEmpty(), it.tvgId) })
            }
    }

    /**
     * Rows with a cache entry get its programmes and loaded = true; the rest keep the empty list
     * and loaded = false that loadGuide gave them.
     */
    private fun applyChannels(naturalChannels: List<GuideChannel>) {
        val nextChannels =
            naturalChannels.map { channel ->
                val cached = programsByChannel[channel.channelId]
                if (cached != null) {
                    channel.copy(programs = cached, loaded = true)
                } else {
                    channel
                }
            }

        // Only the rows passed in are published, so channels outside the filter leave the UI list.
        uiStateFlow.update { it.copy(channels = nextChannels) }
    }
}
