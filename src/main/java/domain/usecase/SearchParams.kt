package domain.usecase

import app.result.LoadResult
import com.galvatix.iptv.data.source.local.entity.ChannelEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** ChannelSearchLoader: a search's query and the categories it keeps to (all when empty). */
data class SearchParams(val query: String, val filters: List<String>)

/** ChannelSearchLoader: the search's results, kept to the categories of [params] when it names any. */
@Suppress("UNCHECKED_CAST")
fun SearchResultsFlow(results: Flow<Any?>, useCase: ChannelFlowUseCase, params: SearchParams, kind: Int): Flow<Any?> =
    results.map { result ->
        if (result is LoadResult.Success<*> && params.filters.isNotEmpty())
            LoadResult.Success((result.data as List<ChannelEntity>).filter { it.groupTitle in params.filters })
        else result
    }
