package app.channels

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import usecase.ChannelStatusFlow

// Emits a pair of empty lists when there are no channels, otherwise the status flow for the given channels.
class HealthTransform(
    private val flow: FlowCollector<Any>,
    private val channels: List<String>,
    private val repository: MainViewModel2,
) {
    suspend fun transform() {
        // An empty list emits one pair of empty lists and returns without subscribing to status
        // updates.
        if (channels.isEmpty()) {
            flow.emitAll(flowOf(emptyList<Any>() to emptyList<Any>()))
            return
        }

        // Bursts within 500 ms collapse into one update. onStart makes the first result come
        // without waiting for an update.
        val statusUpdates = repository.channelHealthDao.observeHealth().map { }
            .debounce(500L)
            .onStart { emit(Unit) }

        flow.emitAll(ChannelStatusFlow(statusUpdates, repository, channels, 1))
    }
}
