package app.channels

import app.channels.load.SearchHistoryFlow
import app.result.Failure
import app.result.LoadResult
import app.result.Success
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class TopChannelsLoader(private val owner: ChannelSearchViewModel) {

  suspend fun load() {
    val favoriteUseCase = owner.cacheRepository
    val channelUseCase = favoriteUseCase.repository
    // Only the upstream moves to that dispatcher; collection stays in the caller's context.
    // The ten newest searches, as their queries; a failure comes as Failure.
    val flow = SearchHistoryFlow(channelUseCase, 10)().map<_, LoadResult<List<String>>> { Success(it.mapNotNull { e -> e.query }) }
        .catch { emit(Failure(Exception(it.message, it))) }
    flow.flowOn(channelUseCase.dispatcher).collect(ChannelStateCollector(owner, 0))
  }
}
