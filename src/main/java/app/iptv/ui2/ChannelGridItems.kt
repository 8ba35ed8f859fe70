package app.iptv.ui2

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.channels.ChannelItem2
import app.channels.model.ChannelItem
import app.hero.KeyHandlerLambda
import app.util.focusableItem
import coil.compose.AsyncImage

/** The channel groups above the channel grid, a row of group cards; OK opens a group (GridContentBuilder needs it). */
@Composable
fun ChannelGroupsHeader(isWide: Boolean, items: List<ChannelItem>, groups: List<ChannelItem2>, onGroupClick: (ChannelItem2) -> Unit) {
    val cards = QuantityItemContent(groups, isWide, onGroupClick)
    LazyRow(contentPadding = PaddingValues(vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        items(groups.size) { cards.Content(it) }
    }
}

/**
 * A channel's card in the grid, its logo and name: OK opens the player with its id, a long OK or MENU its options,
 * and focus hands it to [onFocus] (GridContentBuilder needs it).
 */
@Composable
fun ChannelItemContent(item: ChannelItem, onOpenPlayer: (String) -> Unit, onOptions: (String) -> Unit, onFocus: (ChannelItem) -> Unit) {
    val focused = remember { mutableStateOf(false) }
    val optionsKeys = KeyHandlerLambda({ onOptions(item.id) }, remember { mutableStateOf(false) }, 0)
    val clickKeys = KeyHandlerLambda({ onOpenPlayer(item.id) }, remember { mutableStateOf(false) }, 1)
    val focusChanges = KeyHandlerLambda({ onFocus(item) }, focused, 2)
    val shape = MaterialTheme.shapes.medium
    Surface(
        Modifier.fillMaxWidth().height(100.dp).focusableItem(focused.value, shape, 1.05f).onFocusChanged { focusChanges(it) }
            .onPreviewKeyEvent { optionsKeys(it) as Boolean }.onKeyEvent { clickKeys(it) as Boolean }.focusable(),
        shape = shape,
        color = MaterialTheme.colorScheme.surfaceVariant,
    ) {
        Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.SpaceBetween) {
            item.logoUrl?.let { AsyncImage(it, null, Modifier.height(40.dp)) }
            Text(item.name, color = MaterialTheme.colorScheme.onSurfaceVariant, maxLines = 2, overflow = TextOverflow.Ellipsis)
        }
    }
}
