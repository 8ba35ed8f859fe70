/*
 * Re-emits the repository's entries for the query on the repository's dispatcher and hands each
 * list to a forwarding collector that wraps a state collector.
 */
package app.channels

import app.channels.load.ForwardingCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ChannelFlowLoader(
    private val viewModel: PlayerViewModel,
    private val query: String
) {
    suspend fun run() {
        val useCase = viewModel.favoriteFlowUseCase
        val repository = useCase.repository
        flow {
            repository.getEntriesFlow(query).collect { entries ->
                emit(entries)
            }
        }.flowOn(repository.dispatcher)
            .collect(ForwardingCollector(2, ChannelStateCollector2(viewModel, 3), query))
    }
}
