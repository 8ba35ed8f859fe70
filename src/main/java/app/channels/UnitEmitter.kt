/*
 * Emits a single empty list to the wrapped collector when run.
 */
package app.channels

import kotlinx.coroutines.flow.FlowCollector

class UnitEmitter<T>(private val collector: FlowCollector<List<T>>) {
    suspend fun run() = collector.emit(emptyList())
}
