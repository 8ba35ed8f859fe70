/*
 * Adds one lazy list row per channel, each drawn by itemListContent with the same selection, focus
 * and click values.
 */
package app.iptv.ui2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.focus.FocusRequester
import app.ui.ChannelItem

internal fun LazyListScope.channelListItems(
    channels: List<ChannelItem>,
    selectedItemId: String?,
    focusedIndex: Int,
    focusRequester: FocusRequester,
    onItemSelected: (ChannelItem) -> Unit,
) {
    // Rows are keyed by channel id, so the ids must be unique: Compose rejects a duplicate key
    // within one list.
    items(
        count = channels.size,
        key = { index -> channels[index].id },
        contentType = { null },
    ) { index ->
        itemListContent(channels, index, selectedItemId, focusedIndex, focusRequester, onItemSelected)
    }
}
