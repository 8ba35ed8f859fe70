package app.channels.load

import app.result.LoadResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlin.coroutines.Continuation

/** ChannelSearchLoader: each value of [upstream] as a successful result. */
fun MappingFlow(kind: Int, upstream: Flow<Any?>): Flow<Any?> = upstream.map { LoadResult.Success(it) }

/** ChannelSearchLoader: the history save as withContext's block ([continuation] is always null). */
fun SaveSearchQuery(query: String, repository: SearchRepository, continuation: Continuation<*>?): suspend CoroutineScope.() -> LoadResult<Unit> =
    { SaveSearchQuery(query, repository)() }
