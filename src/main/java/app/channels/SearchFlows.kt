package app.channels

import app.channels.load.PlaylistRepository
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/** ChannelSearchLoader: the alternate streams as a flow of their current map. */
internal fun Map<String, List<String>>.observe(): Flow<Map<String, List<String>>> = flowOf(this)

/** ChannelSearchLoader: combines the found rows with the alternate streams; the rows go on as they are. */
internal fun FetchList(repo: PlaylistRepository, continuation: Continuation<*>?, arity: Int): suspend (Any?, Map<String, List<String>>) -> Any? =
    { rows, _ -> rows }

/** ChannelSearchLoader: pairs the latest results with the latest health rows, for ChannelStateCollector kind 2. */
internal fun UnitEmitter(kind: Int, arity: Int, continuation: Continuation<*>?): suspend (Any?, Any?) -> Pair<Any?, Any?> =
    { results, health -> results to health }
