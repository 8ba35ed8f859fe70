package app.iptv.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import app.channels.ChannelGroupItem
import app.fonts.Dimens
import app.hero.KeyHandlerLambda
import app.nav.NavHostLambda
import app.ui.ChannelItem

/**
 * The categories route: one card per category of the stored channels, with its channel count; OK opens its channels,
 * a long OK or MENU adds the category to the favourite ones or takes it out.
 */
@Composable
fun CategoriesContent(channels: List<ChannelItem>, onCategory: NavHostLambda, onToggleFavorite: (String) -> Unit) {
    val groups = channels.groupBy { it.groupOrOther }.map { (name, list) -> ChannelGroupItem(name, name, list.size, null) }.sortedBy { it.name }
    val isWide = LocalConfiguration.current.screenWidthDp >= 600
    val content = QuantityItemContent(groups, isWide) { onCategory(it.id) }
    LazyVerticalGrid(GridCells.Adaptive(if (isWide) Dimens.dimension35 else Dimens.dimension33), Modifier.fillMaxSize(),
        contentPadding = PaddingValues(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        items(groups.size, key = { groups[it].id }) {
            val longPressed = remember { mutableStateOf(false) }
            val keys = KeyHandlerLambda({ onToggleFavorite(groups[it].name) }, longPressed, 0)
            // The key-up that ends a long OK is taken here, so the card doesn't also open.
            Box(Modifier.onPreviewKeyEvent { event -> keys(event) as Boolean ||
                (event.type == KeyEventType.KeyUp && longPressed.value).also { up -> if (up) longPressed.value = false } }) { content.Content(it) }
        }
    }
}
