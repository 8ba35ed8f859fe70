/*
 * Click handler for a filter chip: kind 0 sends the All filter to onSelect, and every other kind
 * sends the Favorites filter.
 */
package feed.screen

import callbacks.FilterCallback
import app.channels.model.GuideFilter.All as AllFilter
import app.channels.model.GuideFilter.Favorites as FavoritesFilter

/**
 * Lambda for handling tab selection callbacks.
 */
class TabSelectLambda(
    private val onSelect: FilterCallback,
    private val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        if (kind == 0) {
            onSelect.invoke(AllFilter)
        } else {
            onSelect.invoke(FavoritesFilter)
        }
    }
}
