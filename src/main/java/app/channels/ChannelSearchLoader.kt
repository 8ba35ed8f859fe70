/*
 * Runs one channel search by first flagging the state as searching and saving the query, then
 * building a Room flow of active channels whose name or group title contains the query. That flow
 * is combined with two repository streams, remapped, passed through catch and moved to the IO
 * dispatcher. It is then filtered with the current filters and joined with channel health before
 * the owner's state collector receives it. The call suspends for as long as the merged flow keeps
 * emitting.
 */
package app.channels

import app.channels.load.CatchErrorLambda
import app.channels.FetchList
import app.channels.load.MappingFlow
import app.channels.load.SaveSearchQuery
import app.data.dao.ChannelQueryTask
import app.database.query.RoomSqlQuery as SqlQuery
import com.galvatix.iptv.data.source.local.UmaDatabase_Impl
import domain.usecase.SearchResultsFlow
import domain.usecase.SearchParams
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.update

class ChannelSearchLoader(
    private val owner: ChannelSearchViewModel,
    private val query: String,
) {

  suspend fun search() {
    owner.mutableState.update { it.copy(isSearching = true) }

    val channelUseCase = owner.cacheRepository
    val searchUseCase = channelUseCase.repository
    // withContext suspends until the save finishes, so the query is stored before the search flow
    // is built.
    withContext(searchUseCase.dispatcher, SaveSearchQuery(query, searchUseCase, null))

    // Filters are read once here, so later filter changes do not affect this search.
    val filters = owner.mutableState.value.filters
    val params = SearchParams(query = query, filters = filters)

    val searchChannelsUseCase = owner.searchChannelsUseCase
    val searchRepo = searchChannelsUseCase.channelRepository
    val channelDao = searchRepo.localDataSource.channelDao

    val searchSql =
        """
        SELECT * FROM channels 
        WHERE (name LIKE '%' || ? || '%' 
           OR groupTitle LIKE '%' || ? || '%')
           AND isActive = 1
        ORDER BY name ASC
    """

    // Both placeholders are bound to the same query text
    val reqQuery = SqlQuery.acquire(2, searchSql)
    val firstBinding = 1
    reqQuery.bindString(firstBinding, query)

    val secondBinding = 2
    reqQuery.bindString(secondBinding, query)

    val tables = arrayOf("channels")
    val queryTask = ChannelQueryTask(channelDao, reqQuery, 7)
    // Room re-runs the query and emits again whenever the channels table changes.
    val initialDataFlow =
        androidx.room.CoroutinesRoom.createFlow(channelDao.database as UmaDatabase_Impl, false, tables, queryTask)
    val removalFlow = searchRepo.alternateStreams.observe()
    val combinedFlow = FetchList(searchRepo, null, 2)

    val combineFlows = initialDataFlow.combine(removalFlow, combinedFlow)
    val remapped =
        MappingFlow(2, combineFlows).catch(CatchErrorLambda(3, 3, null)).flowOn(searchRepo.ioDispatcher)

    val filteredFlow = SearchResultsFlow(remapped, searchChannelsUseCase, params, 0)
    val healthIntMap = owner.channelHealthDao.observeHealth()
    val mergedFlow = filteredFlow.combine(healthIntMap, UnitEmitter(3, 4, null))
    mergedFlow.collect(ChannelStateCollector(owner, 2))
  }
}
