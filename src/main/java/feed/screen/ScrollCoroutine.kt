package feed.screen

import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.lazy.LazyListState

/**
 * Coroutine that scrolls to the item just before the given index.
 */
class ScrollCoroutine(
    private val index: Int,
    private val listState: LazyListState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A negative index means no scroll. Index 0 stays at 0 instead of -1, and index 5 scrolls
        // to 4.
        if (index >= 0) {
            val targetIndex = maxOf(0, index - 1)
            listState.scrollToItem(targetIndex)
        }
    }
}
