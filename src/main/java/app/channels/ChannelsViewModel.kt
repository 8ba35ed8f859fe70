/*
 * Keeps the channel list screen's state in a MutableStateFlow and exposes it read-only to
 * observers. On creation it starts two viewModelScope coroutines: a load that pairs the channel
 * flow with the health flow, and a favorites observer. reload replaces the load job and can be
 * called again later, for example by removeFavorite after a failed removal.
 */
package app.channels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.dao.ChannelDao
import app.data.dao.ChannelHealthDao
import app.data.dao.FavoriteCategoryDao
import app.channels.mapper.ChannelUiMapper
import app.model.ChannelsUiState
import domain.usecase.FavoriteFlowUseCase
import domain.usecase.RepositoryCallUseCase
import app.usecase.SettingsUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

class ChannelsViewModel(
    val channelRepository: FavoriteFlowUseCase,
    val favoritesRepository: RepositoryCallUseCase,
    settingsRepository: SettingsUseCase,
    val channelUiMapper: ChannelUiMapper,
    val channelHealthDao: ChannelHealthDao,
    val searchDao: ChannelDao,
    val settingsDao: FavoriteCategoryDao
) : ViewModel() {
    val uiState: MutableStateFlow<ChannelsUiState> =
        MutableStateFlow(ChannelsUiState(null, emptyList(), emptyList(), false))
    /**
     * Observers read this view. Helpers in this package, such as removeFavorite, write to uiState
     * directly.
     */
    val uiStateFlow: StateFlow<ChannelsUiState> = uiState.asStateFlow()

    var loadJob: Job? = null
    var favoritesJob: Job? = null

    init {
        Mutex()
        reload()
        val job = this.favoritesJob
        if (job != null) {
            job.cancel()
        }
        // Runs until the view model's scope is cancelled when the view model is cleared.
        this.favoritesJob = viewModelScope.launch {
            observeFavorites(this@ChannelsViewModel)
        }
    }

    /** Takes the channel out of the favourites; the list drops it at once and reloads when that fails. */
    fun toggleFavorite(channelId: String) {
        viewModelScope.launch { removeFavorite(this@ChannelsViewModel, channelId) }
    }

    /**
     * The earlier load job is cancelled before the new one starts, so a stale collector does not
     * keep writing next to the new one.
     */
    fun reload() {
        val job = this.loadJob
        if (job != null) {
            job.cancel()
        }
        this.loadJob = viewModelScope.launch {
            while (true) {
                val value = uiState.value
                // Marks the list as loading and clears the previous error before the first pair
                // arrives.
                if (uiState.compareAndSet(value, value.copy(isLoading = true, error = null))) {
                    break
                }
            }
            // combine emits only after both flows have produced a value. After that, every change
            // in either flow sends a new pair to the collector.
            combine(channelRepository.createFlow(Unit), channelHealthDao.observeHealth()) { channels, health ->
                Pair(channels, health)
            }.collect(ChannelListCollector(this@ChannelsViewModel, 1))
        }
    }
}
