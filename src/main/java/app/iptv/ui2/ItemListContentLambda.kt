/*
 * Draws one channel row as a selectable label, marked selected when its id equals selectedItemId;
 * a click hands that row's entry back through onItemSelected.
 */
package app.iptv.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import app.gesture.TrackOption as SelectableLabel
import app.ui.ChannelItem

/**
 * One row of the channel list; only the row at [focusedIndex] gets the focus requester.
 */
@Composable
internal fun LazyItemScope.itemListContent(
    items: List<ChannelItem>,
    index: Int,
    selectedItemId: String?,
    focusedIndex: Int,
    focusRequester: FocusRequester,
    onItemSelected: (ChannelItem) -> Unit,
) {
    // The caller must pass an index within items, since an out-of-range index throws here.
    val entry = items[index]
    SelectableLabel(
        label = entry.name,
        selected = entry.id == selectedItemId,
        onClick = { onItemSelected(entry) },
        focusRequester = if (index == focusedIndex) focusRequester else null,
    )
}
