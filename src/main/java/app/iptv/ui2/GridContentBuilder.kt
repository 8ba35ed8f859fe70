/*
 * Fills a lazy grid with an optional full-width header row listing channel groups, then one cell
 * per channel item. Group clicks go to the group handler, and each channel cell gets the open,
 * settings and back handlers.
 */
package app.iptv.ui2

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import app.channels.model.ChannelItem
import app.channels.ChannelGroupItem

class GridContentBuilder(
    private val channels: List<ChannelGroupItem>,
    private val items: List<ChannelItem>,
    private val isWide: Boolean,
    private val onChannelGroupClick: (ChannelGroupItem) -> Unit,
    private val onOpenPlayer: (String) -> Unit,
    private val onSettings: (String) -> Unit,
    private val onBack: (ChannelItem) -> Unit
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        // With no groups the header is left out, so the grid starts directly with channels.
        if (channels.isNotEmpty()) {
            // The header row takes the whole width of the grid
            scope.item(span = { GridItemSpan(maxLineSpan) }) {
                ChannelGroupsHeader(isWide, items, channels, onChannelGroupClick)
            }
        }
        // Keying by id keeps each cell's state with its item as the list changes. Ids must be
        // unique, since duplicate keys make the lazy grid throw.
        scope.items(items, key = { it.id }, contentType = { "channel" }) { item ->
            ChannelItemContent(item, onOpenPlayer, onSettings, onBack)
        }
    }
}
