/*
 * Holds every argument of one b_2.p call for a single FeedItem, including its own style and both
 * flag words, and replays that call when invoked with a Composer. It takes the same argument list
 * FeedItemContent builds, but keeps a style where FeedItemContent passes null.
 */
package feed.screen

import focus.FocusState
import java.time.Instant
import model.FeedItem
import modifiers.Modifier
import runtime.ComposeHelpers
import runtime.Composer
import screens.ItemActionLambda
import screens.ItemCallbackLambda
import scroll.ScrollState

/**
 * Lambda for rendering feed items with full configuration.
 */
class FeedItemRenderer(
    private val item: FeedItem,
    private val index: Int,
    private val start: Instant,
    private val end: Instant,
    private val width: Float,
    private val height: Float,
    private val spacing: Float,
    private val gap: Float,
    private val showTime: Boolean,
    private val showDivider: Boolean,
    private val theme: ScrollState,
    private val header: FocusState?,
    private val onClick: Function1<*, *>,
    private val onAction: ItemCallbackLambda,
    private val onLongClick: ItemActionLambda,
    private val style: Modifier?,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Bit 0 of the stored changed flags is forced on before updateChangedFlags, and the
        // changed parameter is not read.
        val updatedChanged = ComposeHelpers.updateChangedFlags(changedFlags or 1)
        // The default flags pass through updateChangedFlags without any forced bit.
        val updatedFlags = ComposeHelpers.updateChangedFlags(defaultFlags)

        android.support.v4.media.session.b_2.p(
            item,
            index,
            start,
            end,
            width,
            height,
            spacing,
            gap,
            showTime,
            showDivider,
            theme,
            header,
            onClick,
            onAction,
            onLongClick,
            style,
            composer,
            updatedChanged,
            updatedFlags
        )
    }
}
