package feed.screen

import model.FeedItem

/**
 * Selects the key for lazy list items.
 */
object ItemKeySelector : Function2<Int, Any, Any?> {
    override fun invoke(index: Int, item: Any): Any? {
        // Every item must be a FeedItem, otherwise this throws ClassCastException. The index is
        // not used.
        val feedItem = item as FeedItem
        return feedItem.key
    }
}
