/*
 * Emits a single empty list to the given collector.
 */
package app.channels

import kotlinx.coroutines.flow.FlowCollector

class UnitEmitter2 {
    suspend fun run(collector: FlowCollector<Any>) {
        collector.emit(emptyList<Any>())
    }
}
