/*
 * Drives a channel search screen from one state flow. On creation it starts three coroutines: one
 * hands the view model to TopChannelsLoader, one fills the channel list from the first emission of
 * the FavoriteFlowUseCase flow, and one watches queryFlow and runs the search. search() is the
 * entry point the screen calls: it writes the query to the state and to queryFlow, and it clears
 * the results at once when the query is blank. uiState, mutableState, guideRepository and
 * searchChannelsUseCase expose the same state and dependencies under other names for helpers that
 * take this view model.
 */
package app.channels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.channels.load.SaveSearchQuery
import app.channels.mapper.ChannelUiMapper
import app.data.dao.ChannelHealthDao
import app.models.toMinimal
import domain.usecase.ChannelFlowUseCase
import domain.usecase.FavoriteFlowUseCase
import domain.usecase.RepositoryCallUseCase
import domain.usecase.SearchHistoryUseCase
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ChannelSearchViewModel @Inject constructor(
    private val pairingRepository: ChannelFlowUseCase,
    private val channelRepository: SearchHistoryUseCase,
    private val scanRepository: FavoriteFlowUseCase,
    val cacheRepository: SearchHistoryUseCase,
    private val networkMonitor: RepositoryCallUseCase,
    val channelUiMapper: ChannelUiMapper,
    val channelHealthDao: ChannelHealthDao
) : ViewModel() {
    /**
     * The arguments are positional, so their order must follow SearchUiState's constructor: an
     * empty query, three empty lists, isSearching false and no error.
     */
    private val _state = MutableStateFlow(SearchUiState("", emptyList(), emptyList(), emptyList(), false, null))
    val state: StateFlow<SearchUiState> = _state.asStateFlow()
    /** The state as the helpers write it. */
    val uiState: MutableStateFlow<SearchUiState> get() = _state

    /** The state and the favourites, under the names ToggleChannelSelection uses. */
    val mutableState: MutableStateFlow<SearchUiState> get() = _state
    val guideRepository: RepositoryCallUseCase get() = networkMonitor
    /** The playlist's channels, under the name ChannelSearchLoader uses. */
    val searchChannelsUseCase: ChannelFlowUseCase get() = pairingRepository

    /**
     * Holds the raw query text written by search(). The collector in init debounces it, so only a
     * value that stays unchanged for 500 ms is searched.
     */
    val queryFlow = MutableStateFlow("")

    var searchJob: Job? = null

    init {
        // Runs in its own coroutine, so the top-channel load does not hold up the favourites load
        // or the query collector.
        viewModelScope.launch { TopChannelsLoader(this@ChannelSearchViewModel).load() }
        viewModelScope.launch {
            try {
                // Reads only the first emission of the flow and keeps at most 15 channels, or
                // fewer if the list is shorter.
                val channels = scanRepository.createFlow(Unit).first().take(15)
                // Indexes the health records by channel id so each lookup below is a map get. A
                // channel with no record gets a null healthScore.
                val health = channelHealthDao.observeHealth().first().associateBy { it.channelId }
                val mapped = channels.map { channel ->
                    app.models.MinimalChannel(
                        id = channel.id,
                        name = channel.name,
                        logoUrl = channel.logoUrl,
                        number = channel.id,
                        streamUrl = channel.streamUrl,
                        categoryName = channel.groupTitle,
                        healthScore = health[channel.id]?.status
                    )
                }
                // Only the channels field changes, so a search result the query collector wrote in
                // the meantime is kept.
                _state.update { it.copy(channels = mapped) }
            } catch (e: CancellationException) {
                // Cancellation must propagate so viewModelScope can stop this coroutine when the
                // view model is cleared. Any other failure leaves the channel list as it was.
                throw e
            } catch (e: Exception) { }
        }

        viewModelScope.launch {
            // debounce drops values replaced within 500 ms. distinctUntilChanged then skips a
            // query equal to the last one passed on. collectLatest cancels a running search when a
            // newer query arrives.
            queryFlow
                .debounce(500L)
                .distinctUntilChanged()
                .collectLatest { query ->
                    if (query.isBlank()) {
                        // A blank query clears the results; the top-channel list loaded in init stays.
                        _state.update { it.copy(
                            isSearching = false,
                            searchResults = emptyList(),
                            errorMessage = null
                        ) }
                        return@collectLatest
                    }
                    // Marks the search as in progress and clears any earlier error before the
                    // lookup runs.
                    _state.update { it.copy(
                        isSearching = true,
                        errorMessage = null
                    ) }
                    try {
                        // Queries of one or two characters give an empty result without touching
                        // the database. For example, "ab" yields an empty list, while "abc" is
                        // saved and searched.
                        val results = if (query.length > 2) {
                            // Each search goes into the history first, trimmed, if a chip can search it again.
                            if (query.trim().length > 2) SaveSearchQuery(query, cacheRepository.repository)()
                            // The DAO flow is read once with first(), so later changes to the
                            // table do not refresh these results. The query is passed untrimmed.
                            scanRepository.channelDao.searchChannels(query).first()
                        } else {
                            emptyList()
                        }
                        // Each entity is mapped with a null second argument, then reduced to the
                        // minimal form the result list holds.
                        val minimalResults = results.map { channelUiMapper.map(it, null).toMinimal() }
                        _state.update { current -> current.copy(
                            isSearching = false,
                            searchResults = minimalResults
                        ) }
                    } catch (e: CancellationException) {
                        // collectLatest cancels the search with this exception when a newer query
                        // arrives, so it must not be shown as an error.
                        throw e
                    } catch (e: Exception) {
                        // Any other failure ends the searching state and shows the exception
                        // message, which may be null. The previous searchResults stay.
                        _state.update { it.copy(
                            isSearching = false,
                            errorMessage = e.message
                        ) }
                    }
                }
        }
    }

    /** Empties the search history and the recent searches. */
    suspend fun clearSearchState() = app.channels.clearSearchState(this)

    /**
     * searchQuery is updated at once so the text field reflects every keystroke, while the actual
     * search waits for the debounce.
     */
    fun search(query: String) {
        _state.update { it.copy(searchQuery = query) }
        queryFlow.value = query
        // A blank query clears the results now rather than after 500 ms. The collector clears them
        // again once the debounce passes.
        if (query.isBlank()) {
            searchJob?.cancel()
            _state.update { it.copy(searchResults = emptyList(), isSearching = false, errorMessage = null) }
        }
    }
}
