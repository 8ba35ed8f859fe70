/*
 * Draws the group card at one list index with a localized plural count label. Its width and height
 * are picked by the wide flag.
 */
package app.iptv.ui2

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import app.R
import app.channels.ChannelGroupItem
import app.fonts.Dimens

class QuantityItemContent(
    private val items: List<ChannelGroupItem>,
    private val isWide: Boolean,
    private val onClick: (ChannelGroupItem) -> Unit
) {
    @Composable
    fun Content(index: Int) {
        // The index must lie within the list, or this throws.
        val item = items[index]
        // The count is given twice: once to pick the plural form and once as the format argument,
        // so 1 and 5 get different wording.
        val quantity = pluralStringResource(R.plurals.media_item_count, item.count, item.count)
        val modifier = Modifier
            .width(if (isWide) Dimens.dimension35 else Dimens.dimension33)
            .height(if (isWide) Dimens.dimension36 else Dimens.dimension34)
        // Remembered per handler and item, so the card keeps the same click lambda across
        // recompositions until either changes.
        val onItemClick = remember(onClick, item) { { onClick(item) } }
        GroupCard(item.name, item.count, item.image, true, onItemClick, modifier, quantity)
    }
}
