/*
 * Draws the featured channel row as a focusable list with section index 1 and bottom padding. It
 * hands the row a focus callback tied to selectedState.
 */
package ui.home

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.ChannelItem
import app.ui.compose.IconsUtil
import app.ui.section.SectionModifier
import app.iptv.ui2.StateSetter

class FeaturedItemLambda(
    private val items: List<Any>,
    private val onItemClick: (ChannelItem) -> Unit,
    private val textStyle: (ChannelItem) -> Unit,
    private val onFeatureClick: (ChannelItem) -> Unit,
    private val selectedState: MutableState<ChannelItem?>,
    private val title: String?,
    private val cardWidthDp: Float,
    private val paddingDp: Float,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // remember keeps one StateSetter across recompositions and builds a new one only when a
        // different state object is passed in.
        val onChannelFocus = remember(this.selectedState) { StateSetter(selectedState, 10) }
        // The click callbacks are passed through unchanged, and the item scope is not used.
        IconsUtil.focusableChannelList(
            channels = items,
            onChannelClick = onItemClick,
            categoryTextStyle = textStyle,
            onFeatureClick = onFeatureClick,
            onChannelFocus = onChannelFocus,
            title = title,
            cardWidthDp = cardWidthDp,
            modifier = SectionModifier.indexed(
                value = Modifier.padding(bottom = paddingDp.dp),
                index = 1,
            ),
        )
    }
}
