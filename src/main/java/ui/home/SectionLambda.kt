package ui.home

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.data.dao.UiHelpers
import app.ui.ChannelItem
import app.ui.compose.IconsUtil
import app.ui.section.SectionModifier

class SectionLambda(
    private val kind: Int,
    private val items: List<Any>,
    private val onClick: (ChannelItem) -> Unit,
    private val textStyle: C0.s_2,
    private val onAction: (ChannelItem) -> Unit,
    private val widthDp: Float,
    private val paddingDp: Float,
    private val payload: Any,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(item: LazyItemScope, composer: Composer, nothing: Int) {
        // Kind 0 is the recently watched row and expects a String payload; any other kind is the
        // for-you row and expects a List payload, and either cast throws on another type.
        if (kind == 0) {
            IconsUtil.channelList(
                title = UiHelpers.getStringComposable(resourceId = R.string.recently_watched, composer = composer),
                channels = items,
                onChannelClick = onClick,
                categoryTextStyle = textStyle,
                onFeatureClick = onAction,
                action = payload as String,
                cardWidthDp = widthDp,
                modifier = SectionModifier.indexed(
                    value = Modifier.padding(bottom = paddingDp.dp),
                    index = 2,
                ),
            )
            // Returning here keeps one call from drawing both rows.
            return
        }

        IconsUtil.channelList(
            title = UiHelpers.getStringComposable(resourceId = R.string.for_you, composer = composer),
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
