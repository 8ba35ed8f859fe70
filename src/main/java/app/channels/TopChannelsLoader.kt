package app.channels

import app.channels.load.SearchHistoryFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class TopChannelsLoader(private val owner: ChannelSearchViewModel) {

  suspend fun load() {
    val favoriteUseCase = owner.scanRepository
    val channelUseCase = favoriteUseCase.repository
    // Only the upstream moves to that dispatcher; collection stays in the caller's context.
    val flow = flow(SearchHistoryFlow(channelUseCase, 10, null))
    flow.flowOn(channelUseCase.dispatcher).collect(ChannelStateCollector(owner, 0))
  }
}
