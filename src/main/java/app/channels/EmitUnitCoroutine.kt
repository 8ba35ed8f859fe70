/*
 * Emits a single empty list to the given collector, for any element type.
 */
package app.channels

import kotlinx.coroutines.flow.FlowCollector

 suspend fun <T> emitUnitCoroutine(collector: FlowCollector<List<T>>) {
    collector.emit(emptyList())
}
