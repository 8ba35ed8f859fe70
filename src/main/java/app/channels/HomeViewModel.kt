package app.channels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.dao.ChannelDao
import app.data.dao.ChannelHealthDao
import app.data.dao.FavoriteCategoryDao
import app.data.dao.PlaybackPositionDao
import app.channels.mapper.ChannelUiMapper
import app.channels.load.EpgSyncRepository
import domain.usecase.RepositoryCallUseCase
import app.ui.ChannelItem
import app.ui.withEpgInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The helpers name the home view model MainViewModel2 and ChannelViewModelBase. */
typealias MainViewModel2 = HomeViewModel
typealias ChannelViewModelBase = HomeViewModel

/** What home shows: the active channels (favourites marked), the recently watched ones and the favourite categories. */
data class HomeUiState(
    val channels: List<ChannelItem> = emptyList(),
    val recent: List<ChannelItem> = emptyList(),
    val favoriteCategories: List<String> = emptyList(),
    val popularCategories: List<String> = emptyList(),
    val isLoading: Boolean = true,
    val message: String? = null,
    /** The web portal's QR code (QrCodeGenerator). */
    val qrBitmap: android.graphics.Bitmap? = null,
    /** The favourite channels and the categories' channels, as ScreenStateReloader refreshes them. */
    val favorites: List<ChannelItem> = emptyList(),
    val categories: List<ChannelItem> = emptyList(),
    /** The refresh panel LoadStateLambda drives: loading, refreshing, done, and a failure's message and string id. */
    val panelLoading: Boolean = false,
    val AddToPlaylist: Boolean = false,
    val panelError: Boolean = false,
    val updateLog: String? = null,
    val contentIndex: Int? = null,
) {
    /** Channels of the favourite categories that were not watched lately. */
    val forYou: List<ChannelItem>
        get() = channels.filter { it.groupOrOther in favoriteCategories && recent.none { r -> r.id == it.id } }
    /** The channels, the message and whether they came, under the names androidx/leanback/transition/IptvUiHelpers.kt reads. */
    val items: List<ChannelItem> get() = channels
    val error: String? get() = message
    val isLoaded: Boolean get() = !isLoading
}

/** The home screen's view model (view-model key Y3.L0). */
class HomeViewModel(
    val channelDao: ChannelDao,
    val channelHealthDao: ChannelHealthDao,
    val favoriteCategoryDao: FavoriteCategoryDao,
    val playbackPositionDao: PlaybackPositionDao,
    val channelUiMapper: ChannelUiMapper,
    val favoritesRepository: RepositoryCallUseCase,
    val guide: EpgSyncRepository,
) : ViewModel() {
    val uiState = MutableStateFlow(HomeUiState())
    /** When the stored guide was last read, so that the channels' now/next follow it. */
    private val guideLoaded = MutableStateFlow(0L)

    init {
        viewModelScope.launch {
            // A stream frame that the health scan saved for a channel is its artwork (HeroSection's backdrop); a scan's
            // status writes leave the frames as they were, and the channels are not mapped again for them.
            val frames = channelHealthDao.observeHealth().map { health -> health.associate { it.channelId to it.thumbnailPath } }.distinctUntilChanged()
            combine(channelDao.observeActiveChannels(), favoritesRepository.getFavoriteIds(), guideLoaded, frames) { channels, favorites, _, artwork ->
                channels.map { channelUiMapper.mapToItem(it).copy(isFavorite = it.id in favorites, artworkUrl = artwork[it.id]).withEpgInfo(guide) }
            }.collect { channels -> uiState.update { it.copy(channels = channels, isLoading = false) } }
        }
        viewModelScope.launch {
            guide.runInBackground()
            guideLoaded.value = System.currentTimeMillis()
        }
        viewModelScope.launch { PlaybackPositionsWatcher(this@HomeViewModel).run() }
        viewModelScope.launch { observeFavoriteCategories() }
        viewModelScope.launch { combineCategories() }
    }

    /** Adds or removes the channel from the favourites at once, and back when the change fails. */
    fun toggleChannelFavorite(channelId: String) {
        viewModelScope.launch { FavoriteToggler(this@HomeViewModel, channelId)() }
    }

    /** Adds the category to the favourite ones, or takes it out when it is one. */
    fun toggleFavoriteCategory(name: String) {
        viewModelScope.launch { toggleFavorite(name) }
    }

    /** The guide, under the name ScreenStateReloader uses. */
    val epgRepository: EpgSyncRepository get() = guide
    /** The favourites use case, under the name LoadStateLambda uses. */
    val repositoryCall: RepositoryCallUseCase get() = favoritesRepository

    /** ActionRunner2: reads the guide again and refreshes the lists' now/next ([rawId] is always null there). */
    fun load(rawId: String?) {
        viewModelScope.launch { ScreenStateReloader(this@HomeViewModel).run() }
    }

    /** ActionRunner2: refreshes through LoadStateLambda's panel. */
    fun refresh() {
        viewModelScope.launch { runLoadState() }
    }

    companion object {
        /** ScreenStateReloader: the channel with the guide's now/next. */
        fun refreshChannel(viewModel: HomeViewModel, channel: ChannelItem): ChannelItem = channel.withEpgInfo(viewModel.guide)
    }
}
