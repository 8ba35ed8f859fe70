package feed.screen

import callbacks.ScrollPositionCallback
import kotlinx.coroutines.delay

/**
 * Collector that forwards each pair to the sink after a short delay.
 */
class DelayedPairCollector(
    private val sink: ScrollPositionCallback
) : suspend (Pair<Int, Int>) -> Unit {

    override suspend fun invoke(value: Pair<Int, Int>) {
        val index = value.first
        val offset = value.second
        // The wait is a cancellation point: if collection is cancelled during it, this pair never
        // reaches the sink.
        delay(100L)
        sink.invoke(index, offset)
    }
}
