/*
 * Shows the hero banner for the channel held in selectedState, passing through the watch-now focus
 * requester and click handler.
 */
package ui.home

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.focus.FocusRequester
import app.hero.heroContent
import app.ui.ChannelItem
import app.ui.section.SectionModifier

class HeroItemLambda(
    private val selectedState: MutableState<ChannelItem?>,
    private val onClick: (ChannelItem) -> Unit,
    private val heroFocus: FocusRequester,
    private val paddingDp: Float,
    private val showSpacer: Boolean,
    private val spacingDp: Float,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // With no selection the item emits nothing. Because the state is read here, the slot fills
        // in once the state is set and this content recomposes.
        val channelItem = selectedState.value ?: return
        // When showSpacer is true, the modifier also fixes the height to spacingDp after the
        // bottom padding. The section index is 0.
        heroContent(
            item = channelItem,
            onWatchNow = onClick,
            watchNowFocusRequester = heroFocus,
            modifier = SectionModifier.indexed(
                value = Modifier
                    .padding(bottom = paddingDp.dp)
                    .then(
                        if (showSpacer) Modifier.height(spacingDp.dp)
                        else Modifier,
                    ),
                index = 0,
            ),
        )
    }
}
