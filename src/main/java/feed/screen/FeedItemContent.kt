/*
 * Renders one row of a lazy feed list. It folds whether scope and index changed into the flags and
 * skips the row when nothing changed and the composer allows it. Otherwise it calls b_2.p for
 * items[index] with the shared settings and callbacks bound to that item.
 */
package feed.screen

import actions.ItemActions
import focus.FocusState
import java.time.Instant
import lists.ItemScope
import model.FeedItem
import runtime.Composer
import screens.ItemActionLambda
import screens.ItemCallbackLambda
import scroll.ScrollState

/**
 * Lambda for rendering individual feed items in lazy list.
 */
class FeedItemContent(
    private val items: List<FeedItem>,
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
    private val onAction: Function2<*, *, *>,
    private val inset: ItemActions
) : Function4<ItemScope, Int, Composer, Int, Unit> {

    override fun invoke(scope: ItemScope, index: Int, composer: Composer, changed: Int) {
        var flags = changed
        // The bits in mask 6 carry the scope's state; when the caller left them at 0, the composer
        // is asked, giving 4 for changed or 2 for unchanged.
        if ((changed and 6) == 0) {
            flags = (if (composer.changed(scope)) 4 else 2) or changed
        }
        if ((flags and 0x30) == 0) {
            flags = flags or if (composer.changedInt(index)) 32 else 16
        }

        // Skipping needs bit 0 clear and the values 2, 16 and 128 set; for example, changed = 128
        // with scope and index unchanged becomes 130, then 146, so the group is skipped if
        // composer.skipping is true.
        if ((flags and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // index must be below items.size; FeedListContent registers exactly items.size rows
            // over this list.
            val item = items[index]
            composer.startReplaceableGroup(-648197275)

            // Show header focus state only for first item
            val headerState = if (index == 0) header else null

            // Create bound callbacks for this item
            val onClickBound = ItemCallbackLambda(4, onAction, item)
            val onActionBound = ItemActionLambda(9, inset, item)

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
                headerState,
                onClick,
                onClickBound,
                onActionBound,
                null,
                composer,
                (flags and 0x70) or 0x1208,
                0
            )

            // Pairs with the startReplaceableGroup above, so both must stay together in this
            // branch.
            composer.endReplaceableGroup(false)
        }
    }
}
