/*
 * Fills a lazy list with one row per FeedItem. Each invoke builds key and type lambdas over the
 * items and one FeedItemContent holding the shared layout, time, theme, header and callback
 * settings. It then registers items.size rows whose content is that FeedItemContent.
 */
package feed.screen

import actions.ItemActions
import app.hero.LazyItemLambda
import composables.ComposableLambda
import focus.FocusState
import java.time.Instant
import lists.ListScope
import model.FeedItem
import scroll.ScrollState

/**
 * Lambda for configuring and rendering the feed item list.
 */
class FeedListContent(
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
) : Function1<ListScope, Unit> {

    override fun invoke(lazyListScope: ListScope) {
        // The count comes from the same list FeedItemContent indexes, so every row index stays
        // below items.size.
        val itemCount = items.size

        // Per-item lambdas for the lazy list
        val keyLambda = LazyItemLambda(items, 23)
        val typeLambda = LazyItemLambda(items, 24)

        // One FeedItemContent serves every row; rows differ only in the index passed to it.
        val content = FeedItemContent(
            items = items,
            start = start,
            end = end,
            width = width,
            height = height,
            spacing = spacing,
            gap = gap,
            showTime = showTime,
            showDivider = showDivider,
            theme = theme,
            header = header,
            onClick = onClick,
            onAction = onAction,
            inset = inset
        )

        // The row content is wrapped in a ComposableLambda with a fixed key.
        lazyListScope.items(
            itemCount,
            keyLambda,
            typeLambda,
            ComposableLambda(-1091073711, content, true)
        )
    }
}
