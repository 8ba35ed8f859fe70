package app.iptv.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.channels.ChannelGroupItem
import app.channels.model.ChannelItem
import app.ui.compose.IconsUtil

/** The channel groups above the channel grid, a row of group cards; OK opens a group (GridContentBuilder needs it). */
@Composable
fun ChannelGroupsHeader(isWide: Boolean, items: List<ChannelItem>, groups: List<ChannelGroupItem>, onGroupClick: (ChannelGroupItem) -> Unit) {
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
fun ChannelItemContent(item: ChannelItem, onOpenPlayer: (String) -> Unit, onOptions: (String) -> Unit, onFocus: (ChannelItem) -> Unit) =
    IconsUtil.card(item.name, item.logoUrl, ChannelClickLambda(onOpenPlayer, item, 29), ChannelClickLambda(onOptions, item, 27), { onFocus(item) }, null, Modifier.fillMaxWidth())
