/*
 * Fills the home screen's lazy list in a fixed order: hero, featured row, then the recently
 * watched, for-you and popular categories rows, then one row per category. The three middle rows
 * are added only when their lists are non-empty. Each item's content builds a fresh section object
 * from the captured values and invokes it with the item scope, so the same callbacks, widths and
 * padding reach every row.
 */
package ui.home

import androidx.compose.foundation.lazy.LazyListScope
import app.hero.LazyItemLambda
import app.nav.NavHostLambda

class HomeScreenLambda(
    private val recentlyWatched: List<Any>,
    private val forYou: List<Any>,
    private val popularCategories: List<Any>,
    private val categories: List<Any>,
    private val heroState: androidx.compose.runtime.MutableState<app.ui.ChannelItem?>,
    private val onSeeAll: (app.ui.ChannelItem) -> Unit,
    private val heroFocus: androidx.compose.ui.focus.FocusRequester,
    private val paddingDp: Float,
    private val showHero: Boolean,
    private val spacingDp: Float,
    private val featuredItems: List<Any>,
    private val textStyle: (app.ui.ChannelItem) -> Unit,
    private val onClick: (app.ui.ChannelItem) -> Unit,
    private val featuredState: androidx.compose.runtime.MutableState<app.ui.ChannelItem?>,
    private val featuredTitle: String?,
    private val widthDp: Float,
    private val recentTitle: String?,
    private val categoryAction: NavHostLambda,
    private val columns: Int,
    private val categoryTitle: String?,
) : Function1<LazyListScope, Unit> {
    override fun invoke(list: LazyListScope) {
        // The hero item is always added, even when heroState holds null, in which case its content
        // is empty.
        list.item(
            key = "hero",
            content = { HeroItemLambda(
                selectedState = heroState,
                onClick = onSeeAll,
                heroFocus = heroFocus,
                paddingDp = paddingDp,
                showSpacer = showHero,
                spacingDp = spacingDp,
            )(this) },
        )

        // onSeeAll becomes the row's item click and onClick its feature click, the same mapping
        // the later channel rows use.
        list.item(
            key = "featured",
            content = { FeaturedItemLambda(
                items = featuredItems,
                onItemClick = onSeeAll,
                textStyle = textStyle,
                onFeatureClick = onClick,
                selectedState = featuredState,
                title = featuredTitle,
                cardWidthDp = widthDp,
                paddingDp = paddingDp,
            )(this) },
        )

        // A skipped row adds no item at all, so no empty header is drawn and the following items
        // move up.
        if (recentlyWatched.isNotEmpty()) {
            // Kind 0 takes recentTitle as its payload, which SectionLambda casts to String?.
            list.item(
                key = "recently_watched",
                content = { SectionLambda(
                    kind = 0,
                    items = recentlyWatched,
                    onClick = onSeeAll,
                    textStyle = textStyle,
                    onAction = onClick,
                    widthDp = widthDp,
                    paddingDp = paddingDp,
                    payload = recentTitle,
                )(this) },
            )
        }

        if (forYou.isNotEmpty()) {
            // The payload here is the recentlyWatched list, and its emptiness picks section index
            // 3 or 2. With no recent row, for-you takes index 2.
            list.item(
                key = "for_you",
                content = { SectionLambda(
                    kind = 1,
                    items = forYou,
                    onClick = onSeeAll,
                    textStyle = textStyle,
                    onAction = onClick,
                    widthDp = widthDp,
                    paddingDp = paddingDp,
                    payload = recentlyWatched,
                )(this) },
            )
        }

        if (popularCategories.isNotEmpty()) {
            // columns is passed as count, which gives this row section index columns - 1.
            list.item(
                key = "popular_categories",
                content = { PopularCategoriesLambda(
                    categories = popularCategories,
                    onCategoryClick = categoryAction,
                    widthDp = widthDp,
                    paddingDp = paddingDp,
                    count = columns,
                )(this) },
            )
        }

        // Keys must be unique across the whole list, because Compose throws on duplicates. The
        // per-category keys and content types come from LazyItemLambda over the same list.
        list.items(
            count = categories.size,
            key = LazyItemLambda(
                items = categories,
                index = 25,
            ),
            contentType = LazyItemLambda(
                items = categories,
                index = 26,
            ),
            itemContent = { index -> CategoryItemLambda(
                categories = categories,
                paddingDp = paddingDp,
                count = columns,
                onClick = onSeeAll,
                textStyle = textStyle,
                onAction = onClick,
                title = categoryTitle,
                widthDp = widthDp,
                onItemClick = categoryAction,
            )(this, index) },
        )
    }
}
