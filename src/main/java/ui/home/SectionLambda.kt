/*
 * Draws one of two channel rows chosen by kind. Both share the same click handlers, card width and
 * bottom padding, and differ in title, in the action passed down and in the section index.
 */
package ui.home

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import app.R
import app.ui.ChannelItem
import app.ui.compose.IconsUtil
import app.ui.section.SectionModifier

class SectionLambda(
    private val kind: Int,
    private val items: List<Any>,
    private val onClick: (ChannelItem) -> Unit,
    private val textStyle: (ChannelItem) -> Unit,
    private val onAction: (ChannelItem) -> Unit,
    private val widthDp: Float,
    private val paddingDp: Float,
    private val payload: Any?,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // Kind 0 is the recently watched row and expects a String payload (the id to focus, or null); any other kind is the
        // for-you row and expects a List payload, and either cast throws on another type.
        if (kind == 0) {
            // The recently watched row always takes section index 2 and passes the payload on as
            // the row's action.
            IconsUtil.channelList(
                title = stringResource(R.string.recently_watched),
                channels = items,
                onChannelClick = onClick,
                categoryTextStyle = textStyle,
                onFeatureClick = onAction,
                action = payload as String?,
                cardWidthDp = widthDp,
                modifier = SectionModifier.indexed(
                    value = Modifier.padding(bottom = paddingDp.dp),
                    index = 2,
                ),
            )
            // Returning here keeps the for-you row from also being drawn.
            return
        }

        // The for-you row passes no action. It takes index 3 when the payload list has items, or 2
        // when it is empty, e.g. an empty recently watched list yields 2, the index the recent row
        // would have used.
        IconsUtil.channelList(
            title = stringResource(R.string.for_you),
            channels = items,
            onChannelClick = onClick,
            categoryTextStyle = textStyle,
            onFeatureClick = onAction,
            action = null,
            cardWidthDp = widthDp,
            modifier = SectionModifier.indexed(
                value = Modifier.padding(bottom = paddingDp.dp),
                index = if ((payload as List<*>).isNotEmpty()) 3 else 2,
            ),
        )
    }
}
