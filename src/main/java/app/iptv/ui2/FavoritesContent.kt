package app.iptv.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.channels.ChannelsViewModel
import app.nav.NavHostLambda
import app.ui.ChannelItem
import app.ui.compose.IconsUtil
import androidx.leanback.transition.ChannelOptionsDialog

/**
 * The favourites route: the favourite categories (OK opens their channels) and the favourite
 * channels in their stored order (OK plays one; a long OK or MENU opens its options, whose
 * favourite action takes it out of the favourites).
 */
@Composable
fun FavoritesContent(viewModel: ChannelsViewModel, onPlay: NavHostLambda, onCategory: NavHostLambda, onMultiview: NavHostLambda) {
    // The rail keeps the route's view model while it is away; each visit reloads the channels, which a removal here
    // takes out of the list at once, so that a channel made a favourite again elsewhere is listed.
    remember { viewModel.reload() }
    val state by viewModel.uiStateFlow.collectAsState()
    val channels = state.channels.associateBy { it.id }
    val favorites = state.favoriteIds.mapNotNull { channels[it] }
        .map { ChannelItem(it.id, it.name, it.groupTitle ?: "", it.logoUrl, isFavorite = true) }
    val options = remember { mutableStateOf<ChannelItem?>(null) }
    Column(Modifier.fillMaxSize().padding(vertical = 24.dp), Arrangement.spacedBy(16.dp)) {
        if (state.favoriteCategories.isNotEmpty()) {
            IconsUtil.categoryList(state.favoriteCategories.sorted(), onCategory, 24f, Modifier, "Favorite categories")
        }
        IconsUtil.channelList("Favorites", favorites, { onPlay(it.id) }, { options.value = it }, {}, null, 24f, Modifier)
    }
    options.value?.let { channel ->
        ChannelOptionsDialog(channel, { viewModel.toggleFavorite(channel.id) },
            { options.value = null; onMultiview(channel.id) }, { options.value = null })
    }
}
