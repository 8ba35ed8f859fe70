package ui.home

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.hero.HeroSection
import app.ui.ChannelItem
import app.ui.section.SectionModifier

/**
 * Hero row of the home list, drawn for the currently selected channel.
 */
class HeroItemLambda(
    private val selectedState: MutableState<ChannelItem?>,
    private val onClick: (ChannelItem) -> Unit,
    private val heroFocus: h0.o_2,
    private val paddingDp: Float,
    private val showSpacer: Boolean,
    private val spacingDp: Float,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(item: LazyItemScope, composer: Composer, nothing: Int) {
        // Draws nothing until a channel is selected.
        val channelItem = selectedState.value ?: return
        // Index 0 matches the hero being the first list item. The height is set inside the bottom
        // padding, so the padding adds to spacingDp.
        HeroSection.heroContent(
            selectedChannel = channelItem,
            onPlayNow = onClick,
            trackFocusEvents = heroFocus,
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
