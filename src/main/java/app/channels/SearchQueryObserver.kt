/*
 * Watches the owner's query flow, waiting for 300 ms of quiet and dropping repeats before each
 * query reaches the owner's state collector.
 */
package app.channels

import app.channels.load.MappingCollector
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged

class SearchQueryObserver(private val owner: ChannelSearchViewModel) {

  suspend fun observe() {
    val debouncedFlow = owner.queryFlow.debounce(300).distinctUntilChanged()
    val assistedFactory = ChannelStateCollector(owner, 1)
    debouncedFlow.collect(MappingCollector(assistedFactory, 8))
  }
}
