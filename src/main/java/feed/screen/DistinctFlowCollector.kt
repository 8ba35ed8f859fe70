/*
 * Watches a list's first visible item index and scroll offset, and hands each position to the
 * ScrollPositionCallback through DelayedPairCollector.
 */
package feed.screen

import callbacks.ScrollPositionCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow

/**
 * Collector that observes distinct values from list scroll state.
 */
class DistinctFlowCollector(
    private val listState: LazyListState,
    private val sink: ScrollPositionCallback
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // snapshotFlow re-reads both values when they change, and distinctUntilChanged drops a
        // pair equal to the last one sent.
        val flow = snapshotFlow { listState.firstVisibleItemIndex to listState.firstVisibleItemScrollOffset }
            .distinctUntilChanged()

        // collectLatest cancels DelayedPairCollector's 100 ms wait when a newer pair arrives, so
        // the sink only gets positions that held for 100 ms.
        flow.collectLatest(DelayedPairCollector(sink))
    }
}
