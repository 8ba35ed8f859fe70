/*
 * Renders one category row of a lazy list. The entry at the given index supplies the row title and
 * its channels, and the row's see-all callback is the captured navigation target bound to that
 * title.
 */
package ui.home

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.nav.NavHostLambda
import app.ui.ChannelItem
import app.ui.compose.IconsUtil
import app.ui.section.SectionModifier

class CategoryItemLambda(
    private val categories: List<Any>,
    private val paddingDp: Float,
    private val count: Int,
    private val onClick: (ChannelItem) -> Unit,
    private val textStyle: (ChannelItem) -> Unit,
    private val onAction: (ChannelItem) -> Unit,
    private val title: String?,
    private val widthDp: Float,
    private val onItemClick: NavHostLambda,
) {
    @Composable
    operator fun invoke(item: LazyItemScope, index: Int) {
        // Each element must be a Map.Entry with a String key and a List value, or these casts
        // throw ClassCastException. The index must also lie within categories.
        val categoryEntry = categories[index] as Map.Entry<*, *>
        val categoryKey = categoryEntry.key as String
        val categoryValue = categoryEntry.value as List<Any>
        // The section index continues after count, so count 5 and row 2 give index 7. The item
        // scope passed to invoke is not used.
        IconsUtil.channelList(
            title = categoryKey,
            channels = categoryValue,
            onChannelClick = onClick,
            categoryTextStyle = textStyle,
            onFeatureClick = onAction,
            action = title,
            cardWidthDp = widthDp,
            modifier = SectionModifier.indexed(
                value = Modifier.padding(bottom = paddingDp.dp),
                index = count + index,
            ),
            onSeeAllClick = remember(onItemClick, categoryKey) {
                // Rebuilt only when the target or the category key changes, so each row keeps a
                // stable see-all callback.
                // ActionDispatcher's variant 11: the target called with the key.
                { onItemClick(categoryKey); Unit }
            },
        )
    }
}
